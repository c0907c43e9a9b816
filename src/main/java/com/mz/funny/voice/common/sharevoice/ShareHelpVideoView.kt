package com.mz.funny.voice.common.sharevoice

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * 分享提示弹窗里的教程视频
 */
class ShareHelpVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr)
