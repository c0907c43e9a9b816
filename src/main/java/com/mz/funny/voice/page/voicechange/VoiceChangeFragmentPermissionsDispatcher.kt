/*
 * Runs startRecord only once RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are both held. Otherwise it
 * stores a pending request and asks the system. The result callback grants that request only if
 * every permission came back granted.
 */
@file:JvmName("VoiceChangeFragmentPermissionsDispatcher")

package com.mz.funny.voice.page.voicechange

import android.Manifest
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_STARTRECORD = 2

/**
 * One file-level slot shared by every fragment, so a new request overwrites an unanswered earlier
 * one.
 */
private var PENDING_STARTRECORD: GrantableRequest? = null

internal val PERMISSION_STARTRECORD = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun VoiceChangeFragment.startRecordWithPermissionCheck(isReStart: Boolean) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STARTRECORD)) {
        startRecord(isReStart)
    } else {
        PENDING_STARTRECORD = VoiceChangeFragmentStartRecordPermissionRequest(this, isReStart)
        requestPermissions(PERMISSION_STARTRECORD, REQUEST_STARTRECORD)
    }
}

fun VoiceChangeFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STARTRECORD -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_STARTRECORD?.grant()
            }
            // Cleared on both grant and denial, so a stale request never runs later.
            PENDING_STARTRECORD = null
        }
    }
}
