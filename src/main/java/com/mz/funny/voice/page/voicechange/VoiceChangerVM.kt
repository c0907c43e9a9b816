/*
 * Drives a voice-changer screen: it feeds a recorded file into a VoiceControl engine, plays the
 * chosen voice effect alongside an optional background track on a MediaPlayer, and counts down the
 * remaining play time for the UI. Results leave through LiveData wrapped in one-shot SingleEvent
 * objects: play status as (status, time) pairs where 0 means playing and 1 stopped, the formatted
 * time text, unlock results and save results. setAudioSourcePath must run before any playback,
 * since clickPlay, stopPlay and the timer path use voiceChangeControl with !!. Effect and
 * background lists are built on the IO dispatcher by merging static tables from RecordFileUtil
 * with lock states kept in the database, and onCleared tears down the timer, the engine and the
 * player.
 */
package com.mz.funny.voice.page.voicechange

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.dravoria.voicechanger.MainActivity
import com.dravoria.voicechanger.VoiceControl
import com.mz.funny.voice.R
import com.mz.funny.voice.base.wm.BaseViewModel
import com.mz.funny.voice.base.wm.SingleEvent
import com.mz.funny.voice.init.App
import com.mz.funny.voice.page.floatwindow.FloatCategoryConstant
import com.mz.funny.voice.page.voicechange.fragment.VoiceChangeListFragment
import com.mz.funny.voice.page.voicechange.model.BackgroundSound
import com.mz.funny.voice.page.voicechange.model.ChangerModelItem
import com.mz.funny.voice.repo.db.table.changermodel.ChangerModel
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.utils.AudioUtil
import com.mz.funny.voice.utils.HLog
import com.mz.funny.voice.utils.RecordFileUtil
import com.tencent.bugly.crashreport.BuglyLog
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model holding the player, the effect engine and the selected voice and background ids,
 * which start at -1, meaning nothing chosen.
 */
class VoiceChangerVM : BaseViewModel() {
    internal val TAG = "VoiceChangerVM"

    // 变音列表
    private val voiceChangeListLiveData = MutableLiveData<List<ChangerModelItem>>()
    val voiceChangeLists: LiveData<List<ChangerModelItem>> get() = voiceChangeListLiveData

    // 背景音列表
    private val backgroundListLiveData = MutableLiveData<List<ChangerModelItem>>()
    val backgroundChangeLists: LiveData<List<ChangerModelItem>> get() = backgroundListLiveData

    /**
     * 0 播放状态
     * 1 播放时间
     */
    private val playStatusLiveData = MutableLiveData<SingleEvent<Pair<Int, Long>>>()
    /**
     * Status 0 is posted with the effect's play time in milliseconds when playback starts, and
     * status 1 with 0 when it stops or fails; code reading the current value treats a missing
     * value as 1.
     */
    val playStatus: LiveData<SingleEvent<Pair<Int, Long>>> get() = playStatusLiveData

    private val voiceTimeLiveData = MutableLiveData<SingleEvent<String>>()
    /**
     * Shows the full source length while idle and the remaining seconds while playing.
     */
    val voiceTime: LiveData<SingleEvent<String>> get() = voiceTimeLiveData

    // 解锁类型
    private val unlockTypeMutableLiveData = MutableLiveData<SingleEvent<Pair<Int, Int>>>()
    val unlockType: LiveData<SingleEvent<Pair<Int, Int>>> = unlockTypeMutableLiveData

    internal val saveVoiceTypeLiveData = MutableLiveData<SingleEvent<Pair<Int, String>>>()
    /**
     * Read-only view of saveVoiceTypeLiveData, whose backing field is internal so it can be posted
     * from outside this class within the module.
     */
    val saveVoiceType: LiveData<SingleEvent<Pair<Int, String>>> = saveVoiceTypeLiveData

    internal var sourcePath: String = ""
    internal var sourceTime: Long = 0L
    /**
     * Stored as the list id minus 100, so voice item 103 is kept as 3; -1 means none and is played
     * as effect 0.
     */
    internal var voiceChangeId = -1
    /**
     * Kept exactly as listed; -1 matches the normal entry that getBgSoundEffects puts first.
     */
    internal var backgroundChangeId = -1
    /**
     * Seconds left in the countdown, decremented once per tick by the timer in startVoiceTime.
     */
    private val mRecordTimeCounter = AtomicLong()
    private var timeDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    internal var voiceChangeControl: VoiceControl? = null
    /**
     * Plays only the background track; the voice effect itself is played through
     * voiceChangeControl.
     */
    private val mediaPlayer: MediaPlayer

    init {
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setFlags(2)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build()
            )
            // The background track plays at 0.2 of full volume on both channels.
            setVolume(0.2f, 0.2f)
            setOnErrorListener { _, what, extra ->
                HLog.e(TAG, "media play error!!, what:$what, extra:$extra")
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener for it.
                true
            }
            setOnCompletionListener(VoiceChangerVMMediaPlayerClosure)
        }
    }

    /**
     * Null or empty paths are ignored. The engine is built and started only on the first valid
     * call; later calls only hand it the new record time through setRecordTime.
     */
    fun setAudioSourcePath(path: String?, recordTime: Long) {
        if (!path.isNullOrEmpty()) {
            sourcePath = path
            sourceTime = recordTime
            if (voiceChangeControl == null) {
                voiceChangeControl = MainActivity(App.app, sourcePath, sourceTime,
                    object : MainActivity.VoicePlayStopListener {
                        override fun stop(recordType: Int) {
                            HLog.i(TAG, "fMOD voice change success -- $recordType")
                        }
                    })
                voiceChangeControl?.onCreate()
                voiceChangeControl?.onStart()
            } else {
                voiceChangeControl?.setRecordTime(recordTime)
            }
            // recordTime is in milliseconds; 75000 ms becomes 75 s and convertTime formats it as 0
            // h, 1 min, 15 s.
            voiceTimeLiveData.postValue(SingleEvent(convertTime(recordTime / 1000)))
        }
    }

    /**
     * Voice ids carry the +100 offset added in getPeopleSoundEffects, which is removed here; any
     * other type changes neither id and counts as a reselect.
     */
    fun setSelectId(type: Int, id: Int) {
        var isSelect = true
        when (type) {
            VoiceChangeListFragment.CHANGE_TYPE_VOICE -> {
                isSelect = voiceChangeId == (id - 100)
                voiceChangeId = id - 100
            }
            VoiceChangeListFragment.CHANGE_TYPE_BACKGROUND -> {
                isSelect = backgroundChangeId == id
                backgroundChangeId = id
            }
        }

        // Picking the current item again while playing does nothing; a new item, or any pick while
        // stopped, restarts playback with the current pair of ids.
        val currentStatus = playStatusLiveData.value?.peekContent()?.first ?: 1
        if (isSelect && currentStatus != 1)
            return

        HLog.i(TAG, "select id -- change:$voiceChangeId, background:$backgroundChangeId")
        clickPlay(false)
    }

    /**
     * Runs on the IO dispatcher. isChecked true while playing stops everything; every other case
     * restarts the background track, the effect and the countdown.
     */
    fun clickPlay(isChecked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no voice picked the id is negative, so effect 0 is played instead.
            val id = if (voiceChangeId < 0) 0 else voiceChangeId
            val bgSoundPath = BackgroundSound.getSoundPath(backgroundChangeId)
            try {
                val currentStatus = playStatusLiveData.value?.peekContent()?.first ?: 1
                if (currentStatus == 0 && isChecked) {
                    if (mediaPlayer.isPlaying)
                        mediaPlayer.stop()
                    // This class passes -1 to callPlaySound to stop the effect, here and in
                    // stopPlay.
                    voiceChangeControl!!.callPlaySound(-1)
                    timeDisposable?.dispose()
                    timeDisposable = null
                    voiceTimeLiveData.postValue(SingleEvent(convertTime(sourceTime / 1000)))
                    playStatusLiveData.postValue(SingleEvent(Pair(1, 0L)))
                    return@launch
                }

                // The playing status is posted before the player and engine start, carrying the
                // effect's play time in milliseconds.
                playStatusLiveData.postValue(SingleEvent(Pair(0, voiceChangeControl!!.getPlaySoundTime(id))))
                if (mediaPlayer.isPlaying)
                    mediaPlayer.stop()
                if (!TextUtils.isEmpty(bgSoundPath)) {
                    // reset returns MediaPlayer to its idle state, the only state in which
                    // setDataSource is accepted; an empty path leaves the background silent.
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(bgSoundPath)
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                }

                voiceChangeControl!!.callPlaySound(id)
                // The countdown works in seconds, so the engine's millisecond time is divided by
                // 1000.
                startVoiceTime(voiceChangeControl!!.getPlaySoundTime(id) / 1000)
            } catch (e: Exception) {
                // Any failure, including a null engine hitting one of the !! calls, restores the
                // idle time text and status 1 so the UI shows stopped.
                HLog.e(TAG, "call play sound error!!", e)
                timeDisposable?.dispose()
                voiceTimeLiveData.postValue(SingleEvent(convertTime(sourceTime / 1000)))
                playStatusLiveData.postValue(SingleEvent(Pair(1, 0L)))

                BuglyLog.e(TAG, "call play sound error, voiceId-$id, bgPath-$bgSoundPath")
            }
        }
    }

    /**
     * Same stop sequence as the isChecked branch of clickPlay, but run on the calling thread
     * instead of a coroutine.
     */
    fun stopPlay() {
        timeDisposable?.dispose()
        timeDisposable = null
        voiceChangeControl!!.callPlaySound(-1)
        if (mediaPlayer.isPlaying)
            mediaPlayer.stop()

        voiceTimeLiveData.postValue(SingleEvent(convertTime(sourceTime / 1000)))
        playStatusLiveData.postValue(SingleEvent(Pair(1, 0L)))
    }

    /**
     * Stops the background track and the countdown and resets the UI to idle before the save work
     * starts; the effect engine is not told to stop here.
     */
    fun saveRecord() {
        FloatCategoryConstant.updateRecord = true
        if (mediaPlayer.isPlaying)
            mediaPlayer.stop()
        timeDisposable?.dispose()
        timeDisposable = null
        playStatusLiveData.postValue(SingleEvent(Pair(1, 0L)))
        voiceTimeLiveData.postValue(SingleEvent(convertTime(sourceTime / 1000)))

        // The save work runs as a coroutine built from this view model instance.
        viewModelScope.launch(block = VoiceChangerVMSaveRecordClosure(this))
    }

    /**
     * Counts down from playTime seconds, one tick per second on a new thread, and posts the
     * formatted value on each tick.
     */
    private fun startVoiceTime(playTime: Long) {
        try {
            HLog.i(TAG, "start voice timer -- ${mRecordTimeCounter.get()}:$playTime")
            // Any earlier timer is disposed first so two countdowns never post over each other.
            timeDisposable?.dispose()
            voiceTimeLiveData.postValue(SingleEvent(convertTime(playTime)))
            mRecordTimeCounter.set(playTime)
            // Example: playTime 3 shows 3 at once, then 2, 1 and so on each second until the
            // takeUntil predicate ends the stream; completion then posts status 1 and stops the
            // background.
            timeDisposable = Flowable.interval(1000, TimeUnit.MILLISECONDS)
                .map { mRecordTimeCounter.decrementAndGet() }
                .takeUntil(VoiceChangerVMStartVoiceTimeClosure)
                .map { time -> convertTime(time) }
                .subscribeOn(Schedulers.newThread())
                .subscribe({
                    voiceTimeLiveData.postValue(SingleEvent(it))
                },
                {
                    HLog.e(TAG, "voice timer error", it)
                    // On error only the background track is stopped; the play status is left as it
                    // was.
                    if (mediaPlayer.isPlaying)
                        mediaPlayer.stop()
                },
                {
                    HLog.i(TAG, "voice timer complete")
                    playStatusLiveData.postValue(SingleEvent(Pair(1, 0L)))
                    if (mediaPlayer.isPlaying)
                        mediaPlayer.stop()
                })
        } catch (exception: Exception) {
            HLog.e(TAG, "startVoiceTime error !!", exception)
        }
    }

    /**
     * Voice items get ids index + 100, so index 2 gives 102, the offset that setSelectId removes
     * again.
     */
    fun getPeopleSoundEffects() {
        viewModelScope.launch(Dispatchers.IO) {
            val voiceChangeList = mutableListOf<ChangerModelItem>()
            for (index in RecordFileUtil.VOICE_CHANGE_NAME.indices) {
                val changerModelItem = ChangerModelItem(
                    index + 100,
                    RecordFileUtil.VOICE_CHANGE_NAME[index],
                    RecordFileUtil.VOICE_CHANGE_ICON[index],
                    RecordFileUtil.VOICE_CHANGE_LOCK[index]
                )

                val changerModelDao = dbRepo.changerModelDao()
                val changerModel = changerModelDao.queryChangerModel(changerModelItem.id)
                if (null != changerModel) {
                    changerModelItem.lockStatus = changerModel.lockState == 1
                    // A non-empty activeKey unlocks every item and writes the unlocked state back
                    // to its row.
                    if (!TextUtils.isEmpty(preRepo.activeKey)) {
                        changerModelItem.lockStatus = false
                        changerModelDao.updateLockState(changerModelItem.id, 0)
                    }
                } else {
                    // The first time an item is seen, a row of type 1 is inserted with its default
                    // lock state, cleared when activeKey is set.
                    val name = App.app.getString(changerModelItem.nameRes)
                    if (!TextUtils.isEmpty(preRepo.activeKey)) {
                        changerModelItem.lockStatus = false
                    }
                    changerModelDao.insert(
                        ChangerModel(
                            changerModelItem.id,
                            1,
                            name,
                            if (changerModelItem.lockStatus) 1 else 0
                        )
                    )
                }
                voiceChangeList.add(changerModelItem)
            }
            // Posted once, after every item has been checked against the database.
            voiceChangeListLiveData.postValue(voiceChangeList)
        }
    }

    /**
     * Same merge as for voices, but with a normal entry at id -1 first, which is never stored, and
     * new rows inserted with type 2.
     */
    fun getBgSoundEffects() {
        viewModelScope.launch(Dispatchers.IO) {
            val bgChangeList = mutableListOf<ChangerModelItem>()
            bgChangeList.add(
                ChangerModelItem(
                    -1,
                    R.string.voice_normal,
                    R.drawable.ic_normal_change,
                    false
                )
            )
            // Each soundMap key serves both as the item id and as the index into the background
            // name, icon and lock tables.
            for (index in BackgroundSound.soundMap.keys) {
                val changerModelItem = ChangerModelItem(
                    index, RecordFileUtil.VOICE_BACKGROUND_NAME[index],
                    RecordFileUtil.VOICE_BACKGROUND_ICON[index],
                    RecordFileUtil.VOICE_BACKGROUND_LOCK[index]
                )

                val changerModelDao = dbRepo.changerModelDao()
                val changerModel = changerModelDao.queryChangerModel(changerModelItem.id)
                if (null != changerModel) {
                    changerModelItem.lockStatus = changerModel.lockState == 1
                    if (!TextUtils.isEmpty(preRepo.activeKey)) {
                        changerModelItem.lockStatus = false
                        changerModelDao.updateLockState(changerModelItem.id, 0)
                    }
                } else {
                    val name = App.app.getString(changerModelItem.nameRes)
                    if (!TextUtils.isEmpty(preRepo.activeKey)) {
                        changerModelItem.lockStatus = false
                    }
                    changerModelDao.insert(
                        ChangerModel(
                            changerModelItem.id,
                            2,
                            name,
                            if (changerModelItem.lockStatus) 1 else 0
                        )
                    )
                }
                bgChangeList.add(changerModelItem)
            }
            backgroundListLiveData.postValue(bgChangeList)
        }
    }

    /**
     * The in-memory item is unlocked at once and the database row in the background; the event is
     * set through value, so this must be called on the main thread.
     */
    fun unlockSoundEffects(voiceChangeItem: ChangerModelItem, recordType: Int) {
        // 修改变成解锁状态
        saveUnlockSoundEffectsData(voiceChangeItem)
        unlockTypeMutableLiveData.value = SingleEvent(Pair(recordType, 4)) // 4 是解锁类型
    }

    // 保存用户解锁数据
    private fun saveUnlockSoundEffectsData(voiceChangeItem: ChangerModelItem) {
        voiceChangeItem.lockStatus = false
        viewModelScope.launch(Dispatchers.IO) {
            val changerModelDao = dbRepo.changerModelDao()
            changerModelDao.updateLockState(voiceChangeItem.id, 0)
        }
    }

    /**
     * Takes seconds; 3725 gives 1 h, 2 min and 5 s, formatted with the record_time_format string
     * resource.
     */
    private fun convertTime(time: Long): String {
        val hour: Long = (time / 3600)
        val minute = (time % 3600) / 60
        val second = (time % 3600) % 60

        return String.format(
            Locale.getDefault(),
            App.app.getString(R.string.record_time_format),
            hour, minute, second
        )
    }

    /**
     * Adds an existing file to float category 3 with the category's current row count as its
     * sortType, so with 4 rows already it gets 4; null, empty or missing paths are skipped.
     */
    internal suspend fun saveFloatDao(path: String?) {
        if (!path.isNullOrEmpty()) {
            if (FileUtils.isFileExists(path)) {
                val floatDao = dbRepo.floatModelDao()
                val size = floatDao.getCount(3) ?: 0
                val file = File(path)

                floatDao.insert(
                    FloatModel(
                        voiceCategoryType = 3,
                        mName = file.name,
                        voiceTime = AudioUtil.getAudioDuration(file.absolutePath),
                        fileCreateTime = AudioUtil.getFileCreateTime(file.absolutePath),
                        localPath = path,
                        voiceCategory = "录音",
                        sortType = size
                    )
                )
            }
        }
    }

    /**
     * The timer is disposed before the player is released because its callbacks call stop on
     * mediaPlayer.
     */
    override fun onCleared() {
        super.onCleared()
        HLog.i(TAG, "ON CLEARED --- ")
        disposables.clear()
        timeDisposable?.dispose()
        timeDisposable = null
        voiceChangeControl?.apply {
            onStop()
            onDestroy()
        }
        if (mediaPlayer.isPlaying)
            mediaPlayer.stop()
        mediaPlayer.release()
    }
}
