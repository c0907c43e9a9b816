/*
 * Callback contract for playback events raised by SoundPlayerUtils: start with total duration,
 * periodic remaining time, completion and error.
 */
package com.mz.funny.voice.utils

interface OnSoundPlayListener {
    fun onError()
    fun onPlayRemainDuration(time: Long)
    fun onComplete()
    fun onStart(time: Long)
}
