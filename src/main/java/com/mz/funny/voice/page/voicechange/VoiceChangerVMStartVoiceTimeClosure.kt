/*
 * An RxJava predicate that is true once the remaining seconds reach zero or drop below it.
 */
package com.mz.funny.voice.page.voicechange

import io.reactivex.functions.Predicate

internal object VoiceChangerVMStartVoiceTimeClosure : Predicate<Long> {
    override fun test(remainingSeconds: Long): Boolean {
        return remainingSeconds <= 0
    }
}
