package com.mz.funny.voice.page.voicechange

import android.media.MediaPlayer

internal object VoiceChangerVMMediaPlayerClosure1x2 : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mp.start()
    }
}
