/*
 * Non-cancelable follow-up dialog. Each button dismisses it and calls exit: textDetermineConfim
 * passes true and textAgreeBack passes false.
 */
package com.mz.funny.voice.page

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.LayoutPrivacyDialogRefuseBinding

/**
 * 拒绝隐私协议弹窗：true 退出，false 返回同意
 */
class RefusePrivacyDialog(context: Context, private val exit: (Boolean) -> Unit) : Dialog(context) {

    private val binding = LayoutPrivacyDialogRefuseBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The dialog cannot be closed by back or an outside touch, so it closes only through a
        // button, and each button calls exit.
        setCancelable(false)
        window?.setBackgroundDrawableResource(R.color.transparent)
        binding.textDetermineConfim.setOnClickListener {
            dismiss()
            exit(true)
        }
        binding.textAgreeBack.setOnClickListener {
            dismiss()
            exit(false)
        }
    }
}
