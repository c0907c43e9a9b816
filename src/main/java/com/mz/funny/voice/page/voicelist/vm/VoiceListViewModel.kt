package com.mz.funny.voice.page.voicelist.vm

//永久收藏语音
private const val COLLECT_SAVE_VOICE = "collect_save_voice"
//本地播放语音
private const val PLAY_SAVE_VOICE = "play_save_voice"
//复制语音分享链接
private const val SHARE_SAVE_VOICE = "share_save_voice"
//设置来电铃声
const val RING_TONE_SAVE_VOICE = "ring_tone_save_voice"
