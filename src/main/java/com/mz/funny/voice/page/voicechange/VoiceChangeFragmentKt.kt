@file:JvmName("VoiceChangeFragmentKt")

package com.mz.funny.voice.page.voicechange

//保存状态变化值
const val VOICE_SAVE_LOAD = 1
const val VOICE_SAVE_SUCCESS = 2
const val VOICE_SAVE_FAIL = 3

private const val TAG = "VoiceChangeFragment"
