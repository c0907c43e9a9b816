/*
 * Permission dispatch helpers for SplashPermissionActivity, following the PermissionsDispatcher
 * pattern. Each check calls the activity method at once when the permissions are already held;
 * otherwise it asks the system, tagging the request with a code. The activity forwards the result
 * to onRequestPermissionsResult, which maps the code back to the granted or denied callback.
 */
@file:JvmName("SplashPermissionActivityPermissionsDispatcher")

package com.mz.funny.voice.page

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Request codes 0 and 1 must stay distinct, because they are the only key used to route results.
 */
private const val REQUEST_REQUESTREADPHONE = 0

internal fun SplashPermissionActivity.requestReadPhoneWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_REQUESTREADPHONE)) {
        requestReadPhone()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_REQUESTREADPHONE, REQUEST_REQUESTREADPHONE)
    }
}

private const val REQUEST_REQUESTWRITE = 1

internal fun SplashPermissionActivity.requestWriteWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_REQUESTWRITE)) {
        requestWrite()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_REQUESTWRITE, REQUEST_REQUESTWRITE)
    }
}

internal fun SplashPermissionActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // A request code other than these two matches no branch and is ignored.
    when (requestCode) {
        REQUEST_REQUESTREADPHONE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestReadPhone()
            } else {
                onPermissionReadPhoneDenied()
            }
        }
        REQUEST_REQUESTWRITE -> {
            // Both storage permissions must be granted to reach requestWrite; a single refusal
            // goes to onPermissionWriteDenied.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestWrite()
            } else {
                onPermissionWriteDenied()
            }
        }
    }
}

private val PERMISSION_REQUESTREADPHONE = arrayOf(android.Manifest.permission.READ_PHONE_STATE)

private val PERMISSION_REQUESTWRITE = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE)
