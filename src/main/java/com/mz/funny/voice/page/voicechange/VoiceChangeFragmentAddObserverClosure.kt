/*
 * Reacts to each save-state event by closing the current save dialog and opening the next one.
 * While saving it shows a progress dialog; on success or failure it shows an ad video and a result
 * dialog whose action shares the voice.
 */
package com.mz.funny.voice.page.voicechange

import android.app.ProgressDialog
import com.mz.funny.voice.base.ui.registerObserver
import com.mz.funny.voice.common.sharevoice.ThirdRecordingMonitor
import com.mz.funny.voice.page.voicechange.dialog.VoiceSaveDialog
import com.mz.funny.voice.page.voicechange.model.ShareVoice

internal class VoiceChangeFragmentAddObserverClosure(private val fragment: VoiceChangeFragment) : (Pair<Int, String>) -> Unit {
    override fun invoke(pair: Pair<Int, String>) {
        fragment.saveVoiceTypeDialog?.dismiss()

        // Clearing the field first means at most one save dialog is tracked across events.
        fragment.saveVoiceTypeDialog = null

        fragment.saveVoiceTypeDialog = when (pair.first) {
            //保存中
            VOICE_SAVE_LOAD -> ProgressDialog.show(fragment.requireContext(), "保存变声录音", "保存中。。。").registerObserver(fragment.viewLifecycleOwner)
            //保存成功或失败
            else -> {
                fragment.adManager.showVideo {}

                // pair.second is the saved file path on success and empty on failure. The action
                // passes it to the monitor and then opens sharing. Because of the safe call, show
                // may return null, which leaves the field null.
                VoiceSaveDialog.show(
                    fragment.requireContext(),
                    pair.first,
                ) {
                    ThirdRecordingMonitor.getInstance().shareVoice(pair.second)

                    ShareVoice().shareVoice(fragment.requireActivity(), fragment.binding.flToolbar)
                }?.registerObserver(fragment.viewLifecycleOwner)
            }
        }
    }

}
