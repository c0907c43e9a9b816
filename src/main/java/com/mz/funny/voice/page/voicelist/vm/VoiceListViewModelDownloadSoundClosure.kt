/*
 * Listens to a download started by saveVoicePacket. On completion it writes the file's path and
 * duration into the bean, the packet row and any collect float row on IO. Meanwhile, on the
 * callback thread, it reports the path to the LiveData matching the type. On error it reports an
 * empty path, or for ring tone a FloatModel without a downloaded file.
 */
package com.mz.funny.voice.page.voicelist.vm

import androidx.lifecycle.viewModelScope
import com.liulishuo.okdownload.DownloadTask
import com.mz.funny.voice.page.floatwindow.FloatCategoryConstant
import com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketBean
import com.mz.funny.voice.repo.net.DownloadItemListener
import com.mz.funny.voice.utils.AudioUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoiceListViewModelDownloadSoundClosure internal constructor(
    private val viewModel: VoiceListViewModel,
    private val voicePacketBean: VoicePacketBean,
    private val type: String
) : DownloadItemListener() {

    override fun completed(task: DownloadTask) {
        super.completed(task)
        // Database writes are launched and not awaited, so observers can receive the path before
        // the rows are updated.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            task.file?.absolutePath?.let { path ->
                voicePacketBean.apply {
                    voiceTime = AudioUtil.getAudioDuration(path)
                    pathLocal = path
                }
                viewModel.dbRepo.voicePacketDao().update(voicePacketBean.id, path, voicePacketBean.voiceTime)
                // Only a voice that already has a collect float row gets its file fields
                // refreshed.
                viewModel.dbRepo.floatModelDao().queryFloatModel(voicePacketBean.id, FloatCategoryConstant.VOICE_FLOAT_COLLECT)?.apply {
                    this.voiceTime = AudioUtil.getAudioDuration(path)
                    this.localPath = path
                    mName = task.file!!.name
                    this.fileCreateTime = AudioUtil.getFileCreateTime(path)
                }?.also {
                    viewModel.dbRepo.floatModelDao().update(it)
                }
            }
        }
        // setValue requires this callback to arrive on the main thread.
        if (type == SHARE_SAVE_VOICE) {
            viewModel.voiceShareFileSuccessMutableLiveData.value = task.file?.absolutePath
        } else if (type == PLAY_SAVE_VOICE) {
            viewModel.voicePlayFileSuccessMutableLiveData.value = task.file?.absolutePath
        } else if (type == RING_TONE_SAVE_VOICE) {
            task.file?.absolutePath?.also {
                // pathLocal is set here too because the IO block may not have run yet, and
                // getFloatModel needs it.
                voicePacketBean.pathLocal = it
                viewModel.voiceRingToneFileSuccessMutableLiveData.value = viewModel.getFloatModel(voicePacketBean)
            }
        }
    }

    override fun error(task: DownloadTask, e: Exception) {
        super.error(task, e)
        // Collect requests get no reply on either outcome.
        if (type == SHARE_SAVE_VOICE) {
            viewModel.voiceShareFileSuccessMutableLiveData.value = ""
        } else if (type == PLAY_SAVE_VOICE) {
            viewModel.voicePlayFileSuccessMutableLiveData.value = ""
        } else if (type == RING_TONE_SAVE_VOICE) {
            viewModel.voiceRingToneFileSuccessMutableLiveData.value = viewModel.getFloatModel(voicePacketBean)
        }
    }
}
