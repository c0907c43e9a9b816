/*
 * Shows the result of saving a processed voice, with a fail or success icon and title chosen from
 * type. Callers go through show, which builds the dialog only for the two known result codes and
 * returns null for any other code. The share button closes the dialog and then runs shareListener,
 * while the action button only closes it.
 */
package com.mz.funny.voice.page.voicechange.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater

import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.LayoutVoiceSaveDialogBinding
import com.mz.funny.voice.page.voicechange.VOICE_SAVE_FAIL
import com.mz.funny.voice.page.voicechange.VOICE_SAVE_SUCCESS

class VoiceSaveDialog(
    context: Context,
    private val type: Int,
    private val shareListener: () -> Unit,
) : Dialog(context) {

    companion object {
        /**
         * @param type 是保存成功还是失败
         *
         */
        @JvmStatic
        fun show(
            context: Context,
            type: Int,
            shareListener: () -> Unit,
        ): VoiceSaveDialog? {
            // 2：保存成功，3：保存失败
            if (type == VOICE_SAVE_FAIL
                || type == VOICE_SAVE_SUCCESS
            ) {
                // Calling show() triggers onCreate, where the layout is inflated, so nothing is
                // created for a rejected type.
                return VoiceSaveDialog(context, type, shareListener).apply { show() }
            } else {
                return null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutVoiceSaveDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // A transparent window background lets the layout's own shape replace the default dialog
        // frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only the fail code selects the fail image. Every other type, which in practice means the
        // success code, gets the success image.
        val resImage = when (type) {
            VOICE_SAVE_FAIL -> {
                R.drawable.ic_fail_save_voice
            }
            else -> {
                R.drawable.ic_success_save_voice
            }
        }
        binding.imageTypeVoiceSave.setImageResource(resImage)
        val textTitle = when (type) {
            VOICE_SAVE_FAIL -> {
                "保存失败"
            }
            else -> {
                "保存成功"
            }
        }
        binding.textTitleVoiceSave.text = textTitle
        binding.textActionVoiceSave.setOnClickListener {
            dismiss()
        }
        binding.textShareVoiceSave.setOnClickListener {
            // The dialog is dismissed before the listener runs, so it is already gone when the
            // share action starts.
            dismiss()
            shareListener()
        }
    }

}
