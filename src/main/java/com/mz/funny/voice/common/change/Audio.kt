/*
 * Holds the path of a 16-bit PCM WAV file and reads it back as a sample rate plus samples. readWav
 * skips the 12-byte RIFF header and walks the chunks. It takes the rate from the fmt chunk and
 * stops at the first data chunk. wavHeader builds a 44-byte mono 16-bit header. For 8000 Hz and
 * 1000 data bytes it writes a RIFF size of 1036 and a byte rate of 16000.
 */
package com.mz.funny.voice.common.change

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 一段 WAV 音频（16bit PCM）
 */
class Audio {
    var path: String = ""

    // 读出 WAV 的采样率和 PCM 数据
    internal fun readWav(): Pair<Int, ShortArray> {
        // Reads the whole file into memory. RIFF fields are little-endian, and the short view
        // below inherits this order.
        val buffer = ByteBuffer.wrap(File(path).readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        var sampleRate = 0
        buffer.position(12)
        while (buffer.remaining() >= 8) {
            val id = String(ByteArray(4).also { buffer.get(it) }, Charsets.US_ASCII)
            // Clamping to the bytes that remain keeps a truncated file from reading past its end.
            val size = minOf(buffer.int, buffer.remaining())
            // The rate sits 4 bytes into the fmt body, after the format and channel fields. It is
            // read by absolute index, so the position does not move.
            if (id == "fmt ") sampleRate = buffer.getInt(buffer.position() + 4)
            if (id == "data") {
                // A 1000-byte data chunk gives 500 samples. An odd trailing byte is dropped.
                val samples = ShortArray(size / 2)
                buffer.asShortBuffer().get(samples)
                return sampleRate to samples
            }
            // Chunks are padded to an even length, so an odd size skips one extra byte.
            buffer.position(buffer.position() + size + size % 2)
        }
        // If no data chunk is found, the rate from fmt may still be set, but the samples are
        // empty.
        return sampleRate to ShortArray(0)
    }

    companion object {
        /**
         * Stores only the absolute path; nothing is read until readWav runs.
         */
        @JvmStatic
        fun createAudioFromFile(file: File) = Audio().apply { path = file.absolutePath }

        // 单声道 16bit WAV 文件头
        fun wavHeader(sampleRate: Int, dataBytes: Long): ByteArray =
            ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt((36 + dataBytes).toInt()).put("WAVEfmt ".toByteArray())
                .putInt(16).putShort(1).putShort(1).putInt(sampleRate).putInt(sampleRate * 2)
                .putShort(2).putShort(16).put("data".toByteArray()).putInt(dataBytes.toInt())
                .array()
    }
}
