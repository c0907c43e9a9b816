/*
 * Completion listener that restarts playback, so audio loops endlessly.
 */
package com.mz.funny.voice.page.voicechange

import android.media.MediaPlayer

internal object VoiceChangerVMMediaPlayerClosure : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mp.start()
    }
}
