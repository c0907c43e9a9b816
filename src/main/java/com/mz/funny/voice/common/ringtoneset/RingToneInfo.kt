/*
 * Holds a ringtone's file path and title, either of which may be null.
 */
package com.mz.funny.voice.common.ringtoneset

data class RingToneInfo(val path: String?, val title: String?)
