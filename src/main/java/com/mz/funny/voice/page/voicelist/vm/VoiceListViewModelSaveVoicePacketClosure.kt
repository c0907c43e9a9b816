/*
 * Resolves the local file for a bean, in the suspend block that saveVoicePacket launches. A stale
 * local path is cleared first. Then, on IO and only when the bean's row exists, it either starts a
 * download or posts the stored path to the LiveData chosen by type. A missing row, or a download
 * skipped for missing folder, name or URL, produces no reply at all.
 */
package com.mz.funny.voice.page.voicelist.vm

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketBean
import com.mz.funny.voice.utils.RecordFileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VoiceListViewModelSaveVoicePacketClosure(
    private val viewModel: VoiceListViewModel,
    private val voicePacketBean: VoicePacketBean,
    private val type: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 防止保存时，发现文件在本地不存在，本地文件删除了
        val pathLocal = voicePacketBean.pathLocal
        // Clearing the path sends a deleted file down the download branch instead of returning a
        // path that no longer exists.
        if (!TextUtils.isEmpty(pathLocal) && !FileUtils.isFileExists(pathLocal)) {
            voicePacketBean.pathLocal = ""
        }
        withContext(Dispatchers.IO) {
            viewModel.dbRepo.voicePacketDao().queryById(voicePacketBean.id)?.apply {
                if (TextUtils.isEmpty(voicePacketBean.pathLocal)) {
                    val folder = RecordFileUtil.getVoicePacketDir()
                    // The directory is created before downloadSound so the downloader has a target
                    // folder.
                    if (folder.isNotEmpty() && !TextUtils.isEmpty(voicePacketBean.name) && !TextUtils.isEmpty(voicePacketBean.urlCloud)) {
                        FileUtils.createOrExistsDir(folder)
                        viewModel.downloadSound(voicePacketBean, folder, type)
                    }
                } else {
                    // Posts the row's own pathLocal, not the bean's, and uses postValue since this
                    // runs on IO.
                    if (type == SHARE_SAVE_VOICE) {
                        viewModel.voiceShareFileSuccessMutableLiveData.postValue(this.pathLocal)
                    } else if (type == PLAY_SAVE_VOICE) {
                        viewModel.voicePlayFileSuccessMutableLiveData.postValue(this.pathLocal)
                    } else if (type == RING_TONE_SAVE_VOICE) {
                        viewModel.voiceRingToneFileSuccessMutableLiveData.postValue(viewModel.getFloatModel(voicePacketBean))
                    }
                }
            }
        }
    }
}
