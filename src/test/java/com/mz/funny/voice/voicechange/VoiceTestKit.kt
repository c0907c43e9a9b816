package com.mz.funny.voice.voicechange

import android.os.Looper
import com.mz.funny.voice.init.App
import com.mz.funny.voice.repo.db.AppDatabase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/**
 * Feeds Robolectric's audio input with [seconds] of samples of 0x1010 (16 kHz mono 16 bit),
 * [speed] times faster than real time, then nothing.
 */
fun feedMic(speed: Int, seconds: Int = 1000) {
    // 32000 bytes per second: 16000 samples of 2 bytes.
    var left = seconds * 32000
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInByteArray(b: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
            val n = minOf(size, left)
            // Sleeps for the bytes' real-time length divided by speed, at least 320 bytes' worth:
            // 3200 bytes at speed 10 sleep 10 ms.
            Thread.sleep(maxOf(n, 320) / 32L / speed)
            // Every byte 0x10, so each little-endian sample reads 0x1010.
            b.fill(0x10, offset, offset + n)
            left -= n
            return n
        }
    })
}

/** Lets real threads run while the main looper's clock follows the wall clock. */
fun waitUntil(what: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!what()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        // The main looper moves the same 20 ms, so its timers keep pace with the worker threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** The app's database outlives a test in the same JVM: start the changer_model rows afresh. */
fun clearChangerModels() =
    AppDatabase.getInstance(App.app).openHelper.writableDatabase.execSQL("DELETE FROM changer_model")

/** Sample rate and 16-bit samples of a WAV file, read by hand. */
fun readWav(file: File): Pair<Int, ShortArray> {
    val b = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
    check(String(file.readBytes(), 0, 4) == "RIFF" && b.getInt(4) == file.length().toInt() - 8)
    // Both size fields must match the file length, so only a plain 44-byte header passes.
    check(b.getInt(40) == file.length().toInt() - 44)
    val samples = ShortArray(b.getInt(40) / 2)
    b.position(44)
    b.asShortBuffer().get(samples)
    return b.getInt(24) to samples
}
