package com.mz.funny.voice.page.voicechange

import io.reactivex.functions.Predicate

internal object VoiceChangerVMStartVoiceTimeClosure2 : Predicate<Long> {
    override fun test(t: Long): Boolean {
        return t <= 0
    }
}
