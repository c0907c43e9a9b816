/*
 * Opens the voice share popup for an activity. While the voiceShareHelpFirst preference is false,
 * a tips dialog appears first, and its click callback opens the same popup. The WeChat and QQ
 * callbacks only send analytics: a voice packet event carrying the name when it is non-empty,
 * otherwise a generic sound-share event, and nothing at all when isSendEvent is false. Both UI
 * paths return early for finishing or destroyed activities.
 */
package com.mz.funny.voice.page.voicechange.model

import android.app.Activity
import android.view.View
import com.mz.funny.voice.common.sharevoice.ShareTipsDialog
import com.mz.funny.voice.common.sharevoice.ShareVoiceWindow
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.AnalyticsConfig

class ShareVoice {

    fun shareVoice(activity: Activity, view: View, name: String = "", isSendEvent: Boolean = true) {
        if (!AppRepository.getInstance().getRepo(PreRepository::class.java).voiceShareHelpFirst) {
            showFirstShareHelp(activity, view, name, isSendEvent)
        } else {
            shareVoiceWindow(activity, view, name, isSendEvent)
        }
    }

    private fun shareVoiceWindow(activity: Activity, view: View, name: String, isSendEvent: Boolean) {
        // This check runs again when the tips dialog's callback fires, because the activity may
        // have closed while the dialog was open.
        if (activity.isFinishing || activity.isDestroyed) return
        val shareVoiceWindow =
            ShareVoiceWindow(activity, object : ShareVoiceWindow.VoiceShare {
                // The QQ handler below repeats this logic, so both share targets report the same
                // event names.
                override fun openWeiXin() {
                    if (isSendEvent) {
                        if (name.isNotEmpty()) {
                            AnalyticsConfig.sendEvent("voicepacket_share1_click", name)
                        } else {
                            AnalyticsConfig.sendEvent("mine_soundshare_click")
                        }
                    }
                }

                override fun openQQ() {
                    if (isSendEvent) {
                        if (name.isNotEmpty()) {
                            AnalyticsConfig.sendEvent("voicepacket_share1_click", name)
                        } else {
                            AnalyticsConfig.sendEvent("mine_soundshare_click")
                        }
                    }
                }
            })
        shareVoiceWindow.show(view)
    }

    private fun showFirstShareHelp(
        activity: Activity,
        view: View,
        name: String,
        isSendEvent: Boolean
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        // The listener keeps the original view, name and flag, so the popup opens with the same
        // arguments after the tips dialog.
        val cb = View.OnClickListener { shareVoiceWindow(activity, view, name, isSendEvent) }
        ShareTipsDialog.show(activity, cb)
    }
}
