/*
 * Captures microphone audio as 16 kHz mono 16-bit PCM on a background thread and writes it into a
 * WAV file. start writes a header with a zero data size, then appends each chunk read while not
 * paused. stop clears running and joins the thread, which then rewrites the header with the final
 * byte count and releases the recorder. isPaused, running and dataBytes are volatile because both
 * the caller's thread and the recording thread touch them.
 */
package com.mz.funny.voice.common.recorder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.mz.funny.voice.common.change.Audio
import java.io.File
import java.io.RandomAccessFile
import kotlin.concurrent.thread

/**
 * 录音：AudioRecord 采集 16bit 单声道 PCM，写成 WAV 文件；暂停时丢弃采到的数据
 */
class AudioRecorder(private val file: File) {

    class RecordTime(val millis: Long = 0L) {
        val hours get() = millis / 3600_000
        val minutes get() = millis / 60_000 % 60
        val seconds get() = millis / 1000 % 60
    }

    @Volatile
    var isPaused = false

    @Volatile
    private var running = false

    @Volatile
    private var dataBytes = 0L
    private var recordThread: Thread? = null

    // 已录音频时长
    val recordTime get() = RecordTime(dataBytes * 1000 / (SAMPLE_RATE * 2))

    @SuppressLint("MissingPermission")
    fun start() {
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        running = true
        isPaused = false
        dataBytes = 0L
        audioRecord.startRecording()
        recordThread = thread(name = "AudioRecorder") {
            RandomAccessFile(file, "rw").use { out ->
                out.setLength(0)
                out.write(Audio.wavHeader(SAMPLE_RATE, 0))
                val buffer = ByteArray(bufferSize)
                while (running) {
                    val read = audioRecord.read(buffer, 0, buffer.size)
                    // Paused reads still drain the recorder but are dropped, so the paused span
                    // adds nothing to the file or to recordTime.
                    if (read > 0 && !isPaused) {
                        out.write(buffer, 0, read)
                        dataBytes += read
                    }
                }
                // The header sizes are correct only after the loop ends, so the file is a complete
                // WAV only once stop has returned.
                out.seek(0)
                out.write(Audio.wavHeader(SAMPLE_RATE, dataBytes))
            }
            audioRecord.stop()
            audioRecord.release()
        }
    }

    fun stop() {
        running = false
        recordThread?.join()
        recordThread = null
    }

    companion object {
        const val SAMPLE_RATE = 16000
    }
}
