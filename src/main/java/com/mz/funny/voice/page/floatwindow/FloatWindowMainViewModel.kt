/*
 * ViewModel for the floating-window lists: it exposes LiveData for three lists of FloatModel plus
 * a download-status stream, and it runs database and network work in viewModelScope. setData hands
 * list loading to FloatWindowMainViewModelSetDataClosure, passing this view model and the type.
 * The share and un-collect actions change voice-packet counters in the database on the IO
 * dispatcher. saveVoicePacket makes sure a model has a local audio file, downloading it when
 * needed, saves the resulting path and duration, and then reports the caller's type and the model
 * through downloadStatusLiveData.
 */
package com.mz.funny.voice.page.floatwindow

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.liulishuo.okdownload.DownloadTask
import com.mz.funny.voice.base.wm.BaseViewModel
import com.mz.funny.voice.common.model.DownloadItem
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.repo.net.DownloadItemListener
import com.mz.funny.voice.utils.AudioUtil
import com.mz.funny.voice.utils.RecordFileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatWindowMainViewModel : BaseViewModel() {

    internal val _collectListLiveData = MutableLiveData<List<FloatModel>>()
    val collectListLiveData: LiveData<List<FloatModel>> = _collectListLiveData

    internal val _ringToneListLiveData = MutableLiveData<List<FloatModel>>()
    val ringToneListLiveData: LiveData<List<FloatModel>> = _ringToneListLiveData

    internal val _recordListLiveData = MutableLiveData<List<FloatModel>>()
    val recordListLiveData: LiveData<List<FloatModel>> = _recordListLiveData

    /**
     * The first value is the type given to saveVoicePacket and the second is the model. It is
     * posted when the file already exists, after a download completes and after a download fails,
     * so observers can only tell success apart by checking the model's localPath.
     */
    private val _downloadStatusLiveData = MutableLiveData<Pair<Int, FloatModel>>()
    val downloadStatusLiveData: LiveData<Pair<Int, FloatModel>> = _downloadStatusLiveData

    fun setData(type: Int) {
        viewModelScope.launch(block = FloatWindowMainViewModelSetDataClosure(this, type))
    }

    fun shareVoicePacket(floatModel: FloatModel) {
        // This counter update is a separate coroutine that is not awaited, so it runs alongside
        // the saveVoicePacket call below. If no voice packet is found, nothing is incremented.
        viewModelScope.launch(Dispatchers.IO) {
            var voicePacket = dbRepo.voicePacketDao().queryById(floatModel.mVoiceId)
            if (voicePacket != null) {
                voicePacket.shareCount += 1
                dbRepo.voicePacketDao().updateShare(
                    voicePacket.id,
                    voicePacket.shareCount
                )
            }
        }
        saveVoicePacket(floatModel, FloatWindowItemFragment.SHARE_SAVE_VOICE)
    }

    /**
     * This always un-collects: it subtracts one from the count, sets the state to 0 and stamps the
     * current time. The FloatModel row is deleted even when no voice packet is found.
     */
    fun updateCollect(floatModel: FloatModel) {
        viewModelScope.launch(Dispatchers.IO) {
            var voicePacket = dbRepo.voicePacketDao().queryById(floatModel.mVoiceId)
            if (voicePacket!= null) {
                voicePacket.collectCount -= 1
                voicePacket.collectState = 0
                dbRepo.voicePacketDao().updateCollect(
                    voicePacket.id,
                    voicePacket.collectState,
                    voicePacket.collectCount,
                    System.currentTimeMillis()
                )
            }

            dbRepo.floatModelDao().delete(floatModel)
        }
    }

    fun saveVoicePacket(floatModel: FloatModel,type : Int ) {
        viewModelScope.launch {
            // Drop a stored local path whose file no longer exists
            val localPath = withContext(Dispatchers.IO) {
                if (!TextUtils.isEmpty(floatModel.localPath) && !FileUtils.isFileExists(
                        floatModel.localPath
                    )
                ) {
                    floatModel.localPath = ""
                }
                // The result is the model's own field, which may have just been cleared. The model
                // object itself is changed, not a copy.
                return@withContext floatModel.localPath
            }
            if (localPath.isNullOrEmpty()) {
                withContext(Dispatchers.IO) {
                    val filePath = RecordFileUtil.getVoicePacketDir()
                    // If the directory, name or cloud URL is empty, nothing is downloaded and no
                    // status is posted, so observers get no reply for this call.
                    if (filePath.isNotEmpty() && !TextUtils.isEmpty(floatModel.mVoiceName) && !TextUtils.isEmpty(
                            floatModel.urlCloud
                        )
                    ) {
                        FileUtils.createOrExistsDir(filePath)
                        // Each download gets a unique name of the form "voice_" + current millis +
                        // ".mp3", so repeated saves never overwrite an earlier file.
                        netRepo.download(
                            DownloadItem(
                                floatModel.urlCloud,
                                File(filePath),
                                "voice_" + System.currentTimeMillis() + ".mp3"
                            ),
                            object : DownloadItemListener() {
                                override fun completed(task: DownloadTask) {
                                    super.completed(task)
                                    // The callback starts its own IO coroutine because it reads
                                    // the audio duration and writes to the database.
                                    viewModelScope.launch(Dispatchers.IO) {
                                        // If the task has no file, the coroutine returns early and
                                        // no status is posted.
                                        val localPath = task.file?.absolutePath ?: return@launch
                                        floatModel.voiceTime =
                                            AudioUtil.getAudioDuration(localPath)
                                        floatModel.localPath = localPath
                                        floatModel.mName = task.file!!.name
                                        floatModel.fileCreateTime =
                                            AudioUtil.getFileCreateTime(localPath)
                                        // Both rows are saved with the new path, so a later
                                        // saveVoicePacket finds the file and takes the else
                                        // branch.
                                        dbRepo.floatModelDao().update(floatModel)
                                        dbRepo.voicePacketDao().update(
                                            floatModel.mVoiceId,
                                            localPath,
                                            floatModel.voiceTime
                                        )
                                        _downloadStatusLiveData.postValue(Pair(type,floatModel))
                                    }
                                }

                                // On failure the model is posted unchanged, and its localPath
                                // stays empty.
                                override fun error(task: DownloadTask, e: java.lang.Exception) {
                                    super.error(task, e)
                                    _downloadStatusLiveData.postValue(Pair(type,floatModel))
                                }
                            })
                    }
                }
            } else {
                // The file already exists, so the status is posted at once without downloading.
                _downloadStatusLiveData.postValue(Pair(type,floatModel))
            }
        }
    }
}
