/*
 * Non-cancelable dialog with two buttons. Both dismiss it and report to an optional listener:
 * textAgree sends true and textDetermine sends false. setListener returns the dialog for chaining,
 * and the listener is read at click time, so it can be set before or after show.
 */
package com.mz.funny.voice.page

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.LayoutPrivacyDialogBinding

/**
 * 隐私协议弹窗
 */
class PrivacyDialog(context: Context) : Dialog(context) {

    fun interface OnPrivacyDialogClickListener {
        fun click(agree: Boolean)
    }

    /**
     * Inflated when the dialog is constructed; the view is attached in onCreate.
     */
    private val binding = LayoutPrivacyDialogBinding.inflate(layoutInflater)
    private var listener: OnPrivacyDialogClickListener? = null

    fun setListener(listener: OnPrivacyDialogClickListener): PrivacyDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back presses and outside touches do nothing, so one of the two buttons has to be
        // pressed.
        setCancelable(false)
        window?.setBackgroundDrawableResource(R.color.transparent)
        binding.textAgree.setOnClickListener {
            dismiss()
            // With no listener set, the dialog just closes.
            listener?.click(true)
        }
        binding.textDetermine.setOnClickListener {
            dismiss()
            listener?.click(false)
        }
    }
}
