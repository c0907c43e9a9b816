/*
 * Shows a tips dialog before sharing. Its checkbox writes its state to the voiceShareHelpFirst
 * preference on every toggle. The action button closes the dialog and then passes the click to the
 * caller's listener.
 */
package com.mz.funny.voice.common.sharevoice

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.mz.funny.voice.databinding.LayoutShareTipsDialogBinding
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository

/**
 * 第一次分享时的提示弹窗，"不再提示"后直接弹出分享窗口
 */
object ShareTipsDialog {

    @JvmStatic
    fun show(activity: Activity, listener: View.OnClickListener) {
        val binding = LayoutShareTipsDialogBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        // Unchecking writes false again, so the stored value follows the box's last state.
        binding.checkNotShow.setOnCheckedChangeListener { _, isChecked ->
            AppRepository.getInstance().getRepo(PreRepository::class.java).voiceShareHelpFirst = isChecked
        }
        binding.textAction.setOnClickListener {
            // The dialog is dismissed before the listener runs, so whatever the listener opens
            // does not sit under this dialog.
            dialog.dismiss()
            listener.onClick(it)
        }
        dialog.show()
    }
}
