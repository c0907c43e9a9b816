/*
 * Pending start-record request holding the fragment weakly, so nothing runs once the fragment is
 * gone. grant starts recording with the saved restart flag, and proceed asks again.
 */
package com.mz.funny.voice.page.voicechange

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class VoiceChangeFragmentStartRecordPermissionRequest(
    target: VoiceChangeFragment,
    private val isReStart: Boolean
) : GrantableRequest {

    private val weakTarget: WeakReference<VoiceChangeFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_STARTRECORD, REQUEST_STARTRECORD)
    }

    /**
     * Nothing to undo on denial.
     */
    override fun cancel() {

    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.startRecord(isReStart)
    }

}
