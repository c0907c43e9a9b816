/*
 * Wraps an AudioRecorder that writes to the record file path, and keeps a RecordStatus that is set
 * after each recorder call. Pause and resume only toggle the recorder's paused flag.
 * subscribeTimer polls the recorder's elapsed time every 100 ms and delivers it on the main thread
 * until the returned Disposable is disposed.
 */
package com.mz.funny.voice.common.recorder

import com.mz.funny.voice.utils.RecordFileUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 录音到 RecordFileUtil.getRecordAudioFile()，带状态和计时
 */
class AudioRecorderExt {

    /**
     * The target file is fixed when this object is created.
     */
    private val recorder = AudioRecorder(File(RecordFileUtil.getRecordAudioFile()))

    var recordStatus = RecordStatus.NO_INIT
        private set

    fun startRecord() {
        recorder.start()
        // The status is set after start returns, so if start throws the status stays as it was.
        recordStatus = RecordStatus.RECORDING
    }

    fun pauseRecord() {
        recorder.isPaused = true
        recordStatus = RecordStatus.PAUSE
    }

    fun resumeRecord() {
        recorder.isPaused = false
        recordStatus = RecordStatus.RECORDING
    }

    fun stopRecord() {
        recorder.stop()
        recordStatus = RecordStatus.STOPPED
    }

    // 在主线程回调已录时长
    fun subscribeTimer(onTime: (AudioRecorder.RecordTime) -> Unit): Disposable =
        Flowable.interval(100, TimeUnit.MILLISECONDS)
            .map { recorder.recordTime }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onTime(it) }
}
