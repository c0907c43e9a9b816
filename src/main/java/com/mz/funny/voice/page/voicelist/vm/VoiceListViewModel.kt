/*
 * Backs the voice list screen. It loads one category's voice items into LiveData, and it handles
 * the play, collect, share and ring-tone actions on a VoicePacketBean. Play-download, collect and
 * share each call saveVoicePacket, and so can ring-tone requests. That method answers at once when
 * the bean has no cloud URL. Otherwise it launches a closure that reuses the local file or
 * downloads it, and the result lands in the share, play or ring-tone LiveData chosen by the type
 * string. Collect toggles are copied into the float-window model table, playback progress is
 * polled by a Timer into voicePlayProgress, and onCleared stops the timer and the player.
 */
package com.mz.funny.voice.page.voicelist.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.base.wm.BaseViewModel
import com.mz.funny.voice.common.model.DownloadItem
import com.mz.funny.voice.common.model.VoiceItemBean
import com.mz.funny.voice.page.floatwindow.FloatCategoryConstant
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryItem
import com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketBean
import com.mz.funny.voice.utils.AudioUtil
import com.mz.funny.voice.utils.HLog
import com.mz.funny.voice.utils.SoundPlayerUtils
import java.io.File
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//永久收藏语音
private const val COLLECT_SAVE_VOICE = "collect_save_voice"
//本地播放语音
internal const val PLAY_SAVE_VOICE = "play_save_voice"
//复制语音分享链接
internal const val SHARE_SAVE_VOICE = "share_save_voice"
//设置来电铃声
const val RING_TONE_SAVE_VOICE = "ring_tone_save_voice"

class VoiceListViewModel : BaseViewModel() {

    private val tag = "VoiceListViewModel"

    /**
     * Internal rather than private so the closure classes in this package can post the loaded
     * category.
     */
    internal val _voiceCategoryLiveData = MutableLiveData<VoiceCategoryItem>()

    val voiceCategoryLiveData: LiveData<VoiceCategoryItem> = _voiceCategoryLiveData

    /**
     * Holds the merged list of beans; the loader closure posts it before it writes the list to the
     * database.
     */
    internal val _voiceItemListLiveData = MutableLiveData<List<VoicePacketBean>>()

    val voiceItemListLiveData: LiveData<List<VoicePacketBean>> = _voiceItemListLiveData

    /**
     * Carries the resolved local path for a share; an empty string means no file could be
     * produced.
     */
    internal val voiceShareFileSuccessMutableLiveData: MutableLiveData<String> = MutableLiveData()
    val voiceShareFileSuccess: LiveData<String> = voiceShareFileSuccessMutableLiveData

    internal val voicePlayFileSuccessMutableLiveData: MutableLiveData<String> = MutableLiveData()
    val voicePlayFileSuccess: LiveData<String> = voicePlayFileSuccessMutableLiveData

    /**
     * Carries a FloatModel for a ring-tone request, even when no local file exists (localPath is
     * then left unset).
     */
    internal val voiceRingToneFileSuccessMutableLiveData: MutableLiveData<FloatModel> = MutableLiveData()
    val voiceRingToneFileSuccess: LiveData<FloatModel> = voiceRingToneFileSuccessMutableLiveData

    /**
     * Receives the player's progress every 200 ms while a track plays, and is reset to 0 on every
     * start or cancel.
     */
    private val voicePlayProgressMutableLiveData = MutableLiveData<Int>()
    val voicePlayProgress: LiveData<Int> = voicePlayProgressMutableLiveData

    /**
     * Holds the current polling task; it is replaced on every startTiming and cancelled on stop,
     * completion or onCleared.
     */
    internal var timerTask: TimerTask? = null
    /**
     * Created lazily and reused across tracks; only onCleared cancels the Timer itself.
     */
    private var timer: Timer? = null

    private val random = Random()


    fun setIntentData(firstCategory: String, secondCategory: String) {
        HLog.i(tag, "set intent data -> first:$firstCategory, second:$secondCategory")
        // Each call launches a new load; earlier loads are not cancelled.
        viewModelScope.launch(block = VoiceListViewModelSetIntentDataClosure(this, firstCategory, secondCategory))
    }

    //人工造数据统一到这里
    internal suspend fun transformPacketBean(
        voiceItem: VoiceItemBean,
        firstCategory: String,
        secondCategory: String
    ): VoicePacketBean {
        // Merges a network item with its stored row so that collect state, local path and duration
        // survive a reload. Counts missing from the database get a random value from 500 to 9999.
        return try {
            val id = voiceItem.index.toLong()
            val name = voiceItem.name
            // The item's path is concatenated as is, with no separator added.
            val url = "${BuildConfig.BASE_URL}/funnyvoice${voiceItem.path}"
            val bean = dbRepo.voicePacketDao().queryById(id)
            val collectState: Int = bean?.collectState ?: 0
            val audioLength =
                bean?.voiceTime ?: 0L
            val localPath = bean?.pathLocal ?: ""
            // -1 stands for "no stored update time" when the row does not exist yet.
            var collectUpdateTime: Long = bean?.collectStateUpdateTime ?: -1
            VoicePacketBean(
                id,
                name,
                audioLength,
                url,
                localPath,
                collectState,
                collectUpdateTime,
                bean?.collectCount ?: getRandom(),
                bean?.shareCount ?: getRandom(),
                secondCategory
            )
        } catch (e: Exception) {
            // Any failure yields a sentinel with id -1L, which the loader filters out of the list.
            e.printStackTrace()
            VoicePacketBean(
                -1L,
                "",
                0L,
                "",
                "",
                0,
                0L,
                0,
                0,
                ""
            )
        }
    }

    fun playDownloadVoicePacket(voicePacketBean: VoicePacketBean) {
        // Progress polling and the current sound are stopped before the file is resolved; the path
        // then arrives on voicePlayFileSuccess.
        cancelTiming()
        //停止音频播放
        SoundPlayerUtils.stopMusic()
        saveVoicePacket(voicePacketBean, PLAY_SAVE_VOICE)
    }

    fun playVoicePacket(path: String) {
        SoundPlayerUtils.playMusic(path)
        // Polling starts only after playMusic, so the first tick reads the new track's progress.
        startTiming()
    }

    fun updateCollect(voicePacketBean: VoicePacketBean) {
            // The toggle is done in memory on the caller's thread first, so the IO write and
            // saveVoicePacket both see the new state. For example, state 1 with count 10 becomes
            // state 0 with count 9.
            if (voicePacketBean.collectState == 1) {
                //若当前为收藏状态，则修改为未收藏状态
                voicePacketBean.collectState = 0
                voicePacketBean.collectCount--
            } else {
                //若当前为未收藏状态，则修改为收藏状态
                voicePacketBean.collectState = 1
                voicePacketBean.collectCount++
            }
        // Not awaited. The float table is updated before the packet row, while saveVoicePacket
        // below runs concurrently.
        viewModelScope.launch(Dispatchers.IO) {
            updateFloatCollectStatus(voicePacketBean)
            dbRepo.voicePacketDao().updateCollect(
                voicePacketBean.id,
                voicePacketBean.collectState,
                voicePacketBean.collectCount,
                System.currentTimeMillis()
            )

        }
        //收藏后保存语音
        saveVoicePacket(voicePacketBean, COLLECT_SAVE_VOICE)
    }


    /**
     * When a voice is uncollected, its collect float row is deleted. When it is collected, the row
     * is upserted, and a new row's sortType is the current row count, so it sorts after the
     * existing ones.
     */
    suspend fun updateFloatCollectStatus(voicePacketBean: VoicePacketBean) {
        if (voicePacketBean.collectState != 1) {
            dbRepo.floatModelDao().queryFloatModel(voicePacketBean.id, FloatCategoryConstant.VOICE_FLOAT_COLLECT)?.also {
                dbRepo.floatModelDao().delete(it)
            }
        } else {
            var insert = false
            var bean = dbRepo.floatModelDao().queryFloatModel(voicePacketBean.id, FloatCategoryConstant.VOICE_FLOAT_COLLECT)
            if (bean == null) {
                insert = true
                bean = FloatModel(
                    mVoiceName = voicePacketBean.name,
                    mVoiceId = voicePacketBean.id,
                    voiceCategoryType = FloatCategoryConstant.VOICE_FLOAT_COLLECT,
                    voiceCategory = FloatCategoryConstant.VOICE_FLOAT_COLLECT_NAME,
                    urlCloud = voicePacketBean.urlCloud,
                    sortType = dbRepo.floatModelDao().getCount(FloatCategoryConstant.VOICE_FLOAT_COLLECT) ?: 0
                )
            }

            // Local file details are copied only if the file is actually on disk; otherwise the
            // row keeps only the cloud URL.
            if (voicePacketBean.pathLocal.isNotEmpty() && FileUtils.isFileExists(voicePacketBean.pathLocal)) {
                val file = File(voicePacketBean.pathLocal)
                val audioDuration = AudioUtil.getAudioDuration(file.absolutePath)
                val createTime = AudioUtil.getFileCreateTime(file.absolutePath)
                bean.localPath = voicePacketBean.pathLocal
                bean.fileCreateTime = createTime
                bean.mName = file.name
                bean.voiceTime = audioDuration
            }

            // Existing rows are updated in place, so their sortType and earlier file fields are
            // kept.
            if (insert) {
                dbRepo.floatModelDao().insert(bean)
            } else {
                dbRepo.floatModelDao().update(bean)
            }
        }

    }

    /**
     * 1. 增加分享的计数数量
     * 2. 获取分享之后回调的路径地址，进行分享下载
     */
    fun shareVoicePacket(voicePacketBean: VoicePacketBean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The count is bumped and persisted on IO; saveVoicePacket below does not wait for it.
            voicePacketBean.shareCount++
            dbRepo.voicePacketDao().updateShare(voicePacketBean.id, voicePacketBean.shareCount)
        }
        saveVoicePacket(voicePacketBean, SHARE_SAVE_VOICE)
    }

    fun saveVoicePacket(voicePacketBean: VoicePacketBean, type: String) {
        // With no cloud URL, share and play get an empty path, and ring tone gets a FloatModel
        // built from whatever local path the bean has. Collect gets no reply.
        if (TextUtils.isEmpty(voicePacketBean.urlCloud)) {
            if (SHARE_SAVE_VOICE == type) {
                voiceShareFileSuccessMutableLiveData.value = ""
            } else if (PLAY_SAVE_VOICE == type) {
                voicePlayFileSuccessMutableLiveData.value = ""
            } else if (RING_TONE_SAVE_VOICE == type) {
                voiceRingToneFileSuccessMutableLiveData.value = getFloatModel(voicePacketBean)
            }
            return
        }
        // Otherwise the file is resolved off the caller's thread by the save closure.
        viewModelScope.launch(block = VoiceListViewModelSaveVoicePacketClosure(this, voicePacketBean, type))
    }


    internal fun downloadSound(voicePacketBean: VoicePacketBean, voicePacketDirectory: String, type: String) {
        // The millisecond timestamp gives each download a fresh file name; the result is handled
        // by the listener closure with the same bean and type.
        netRepo.download(
            DownloadItem(
                voicePacketBean.urlCloud,
                File(voicePacketDirectory),
                "voice_${System.currentTimeMillis()}.mp3"
            ),
            VoiceListViewModelDownloadSoundClosure(this, voicePacketBean, type)
        )
    }

    /**
     * Builds an unsaved FloatModel in the collect category. Unlike updateFloatCollectStatus, it
     * fills the local fields whenever pathLocal is non-empty, without checking that the file
     * exists.
     */
    internal fun getFloatModel(voicePacketBean: VoicePacketBean): FloatModel {
        var floatModel = FloatModel(
            mVoiceName = voicePacketBean.name,
            mVoiceId = voicePacketBean.id,
            voiceCategoryType = FloatCategoryConstant.VOICE_FLOAT_COLLECT,
            voiceCategory = FloatCategoryConstant.VOICE_FLOAT_COLLECT_NAME,
            urlCloud = voicePacketBean.urlCloud
        )
        if (!voicePacketBean.pathLocal.isNullOrEmpty()) {
            var file = File(voicePacketBean.pathLocal)
            val audioDuration =
                AudioUtil.getAudioDuration(file.absolutePath)
            val createTime = AudioUtil.getFileCreateTime(file.absolutePath)
            floatModel.localPath = voicePacketBean.pathLocal
            floatModel.fileCreateTime = createTime
            floatModel.mName = file.name
            floatModel.voiceTime = audioDuration
        }
        return floatModel
    }


    private fun startTiming() {
        // The previous task is cancelled so only one poller runs; the Timer thread is kept.
        timerTask?.cancel()
        voicePlayProgressMutableLiveData.value = 0
        if (null == timer) {
            timer = Timer()
        }
        timerTask = object : TimerTask() {
            override fun run() {
                HLog.e("progress", SoundPlayerUtils.getProgress().toString())
                // postValue is needed because this runs on the Timer thread.
                voicePlayProgressMutableLiveData.postValue(SoundPlayerUtils.getProgress())

                // value is the last delivered progress, never null since startTiming sets 0. A
                // positive last value followed by a player reading of 0, say 80 then 0, is treated
                // as completion and stops polling.
                if (voicePlayProgressMutableLiveData.value!! > 0
                    && SoundPlayerUtils.getProgress() == 0
                ) {
                    HLog.e("progress", "complete")
                    timerTask?.cancel()
                }
            }
        }
        // The first poll fires after 100 ms, then every 200 ms.
        timer?.schedule(timerTask, 100, 200)
    }

    private fun cancelTiming() {
        // Stops polling without creating or cancelling the Timer.
        timerTask?.cancel()
        voicePlayProgressMutableLiveData.value = 0
    }

    private fun getRandom(): Int {
        // nextInt(9500) gives 0..9499, so the result lies in 500..9999.
        return random.nextInt(9500) + 500
    }

    override fun onCleared() {
        // The Timer is cancelled as well as the task so its thread ends with the ViewModel.
        super.onCleared()
        timerTask?.cancel()
        timer?.cancel()
        SoundPlayerUtils.stopMusic()
    }
}
