package com.mz.funny.voice.page.voicelist.vm

import androidx.lifecycle.viewModelScope
import com.liulishuo.okdownload.DownloadTask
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
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            task.file?.absolutePath?.let {
                voicePacketBean.apply {
                    voiceTime = AudioUtil.getAudioDuration(it)
                    pathLocal = it
                }
                viewModel.dbRepo.voicePacketDao().update(voicePacketBean.id, it, voicePacketBean.voiceTime)
                viewModel.dbRepo.floatModelDao().queryFloatModel(voicePacketBean.id, 1)?.apply {
                    this.voiceTime = AudioUtil.getAudioDuration(it)
                    this.localPath = it
                    mName = task.file!!.name
                    this.fileCreateTime = AudioUtil.getFileCreateTime(it)
                }?.also {
                    viewModel.dbRepo.floatModelDao().update(it)
                }
            }
        }
        if (type == "share_save_voice") {
            viewModel.voiceShareFileSuccessMutableLiveData.value = task.file?.absolutePath
        } else if (type == "play_save_voice") {
            viewModel.voicePlayFileSuccessMutableLiveData.value = task.file?.absolutePath
        } else if (type == RING_TONE_SAVE_VOICE) {
            task.file?.absolutePath?.also {
                voicePacketBean.pathLocal = it
                viewModel.voiceRingToneFileSuccessMutableLiveData.value = viewModel.getFloatModel(voicePacketBean)
            }
        }
    }

    override fun error(task: DownloadTask, e: Exception) {
        super.error(task, e)
        if (type == "share_save_voice") {
            viewModel.voiceShareFileSuccessMutableLiveData.value = ""
        } else if (type == "play_save_voice") {
            viewModel.voicePlayFileSuccessMutableLiveData.value = ""
        } else if (type == RING_TONE_SAVE_VOICE) {
            viewModel.voiceRingToneFileSuccessMutableLiveData.value = viewModel.getFloatModel(voicePacketBean)
        }
    }
}
