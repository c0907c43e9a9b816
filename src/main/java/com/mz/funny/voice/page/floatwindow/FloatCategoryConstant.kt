package com.mz.funny.voice.page.floatwindow

/**
 *  悬浮播放里的一些常量
 */
object FloatCategoryConstant {

    //右上角三个item标识
    const val VOICE_FLOAT_COLLECT = 1       //收藏
    /**
     * These values are the same as the type constants in FloatWindowFragment.
     */
    const val VOICE_FLOAT_RINGTONE = 2      //铃声
    const val VOICE_FLOAT_RECORD = 3        //录音

    //悬浮窗内右上角的列表category
    const val VOICE_FLOAT_COLLECT_NAME = "收藏"       //收藏
    const val VOICE_FLOAT_RINGTONE_NAME = "铃声"     //铃声
    const val VOICE_FLOAT_RECORD_NAME = "录音"       //录音

    /**
     * These flags live only in memory and are shared process-wide. They are back to false after
     * the process restarts.
     */
    var updateCollect: Boolean = false     //标识是否更改过收藏列表
    var updateRecord: Boolean = false      //标识是否更改过录音列表
    var updateRingTone: Boolean = false   //标识是否更改过铃声列表

}
