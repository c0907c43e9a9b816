/*
 * Plain stand-in for the ad service behind the app's AdManager: a rewarded video grants its
 * reward at once, the splash slot and interstitials show nothing.
 */
package com.mz.funny.voice.common.ad

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.mz.funny.voice.utils.HLog

class AdManager(private val activity: FragmentActivity) {

    fun showVideo(onReward: () -> Unit) {
        HLog.i("AdManager", "rewarded video for ${activity.javaClass.simpleName}: reward granted")
        onReward()
    }

    fun showSplash(container: ViewGroup, onClose: () -> Unit) {
        container.removeAllViews()
        onClose()
    }

    fun showInter() {}

    fun showInterAdForFloatVoicePlay() {}

    fun showInterAdForFloatMove() {}

    fun showInterAdForVoicePacketPlay() {}
}
