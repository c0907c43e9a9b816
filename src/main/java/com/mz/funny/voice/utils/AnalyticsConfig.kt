/*
 * Sends analytics events to the HLog debug log under one tag, so events appear only when HLog
 * debugging has been switched on.
 */
package com.mz.funny.voice.utils

object AnalyticsConfig {
    private const val TAG = "AnalyticsConfig"

    fun sendEvent(eventId: String) {
        HLog.d(TAG, "eventId=$eventId")
    }

    fun sendEvent(eventId: String, extra: String) {
        HLog.d(TAG, "eventId=$eventId,extra=$extra")
    }
}
