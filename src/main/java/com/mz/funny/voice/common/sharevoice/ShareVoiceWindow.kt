/*
 * A bottom popup offering two messaging apps and a cancel row. Each app row tries to launch its
 * app by package name, then tells the VoiceShare callback which row was chosen and dismisses the
 * popup. The callback runs even when the app is missing and only the tip toast was shown. The
 * popup is focusable and closes on an outside touch.
 */
package com.mz.funny.voice.common.sharevoice

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import com.mz.funny.voice.databinding.WindowShareVoiceBinding

/**
 * 分享语音弹窗：打开微信 / QQ，在对方按住说话时播放语音（见 [ThirdRecordingMonitor]）
 */
class ShareVoiceWindow(private val activity: Activity, private val voiceShare: VoiceShare) :
    PopupWindow(activity) {

    interface VoiceShare {
        fun openWeiXin()
        fun openQQ()
    }

    private val binding = WindowShareVoiceBinding.inflate(activity.layoutInflater)

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        binding.tvVoiceShareWeixin.setOnClickListener {
            openApp("com.tencent.mm", "请先安装微信")
            voiceShare.openWeiXin()
            dismiss()
        }
        binding.tvVoiceShareQq.setOnClickListener {
            openApp("com.tencent.mobileqq", "请先安装QQ")
            voiceShare.openQQ()
            dismiss()
        }
        binding.tvVoiceShareCancel.setOnClickListener { dismiss() }
    }

    fun show(view: View) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, and that is the case that shows the tip.
     */
    private fun openApp(packageName: String, tips: String) {
        val intent = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (intent == null) {
            Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show()
        } else {
            activity.startActivity(intent)
        }
    }
}
