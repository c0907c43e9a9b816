/*
 * Mixes the samples of one WAV into another with a volume per track. The second track starts at a
 * given time and loops. The result is written as a new mono 16-bit WAV the same length as the
 * first track.
 */
package com.mz.funny.voice.common.change

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

object AudioEditUtil {

    /**
     * 把 audio2（格式与 audio1 相同）从 startTime 秒起循环混入 audio1，写到 outAudio.path，长度同 audio1
     * @param volume1 audio1 的音量
     * @param volume2 audio2 的音量
     */
    @JvmStatic
    fun mixAudioWithSame(audio1: Audio, audio2: Audio, outAudio: Audio, startTime: Float, volume1: Float, volume2: Float) {
        val (sampleRate, pcm1) = audio1.readWav()
        val pcm2 = audio2.readWav().second
        // The offset is in samples. For example, 1.5 s at 44100 Hz starts the mix at sample 66150.
        // audio1's rate is used for both inputs.
        val offset = (startTime * sampleRate).toInt()
        val out = ByteBuffer.allocate(pcm1.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in pcm1.indices) {
            var sample = pcm1[i] * volume1
            // The modulo makes audio2 repeat. An empty audio2 leaves audio1 scaled on its own.
            if (i >= offset && pcm2.isNotEmpty()) sample += pcm2[(i - offset) % pcm2.size] * volume2
            // Sums are clamped to the 16-bit range before truncating, so loud peaks clip instead
            // of wrapping around.
            out.putShort(sample.coerceIn(Short.MIN_VALUE.toFloat(), Short.MAX_VALUE.toFloat()).toInt().toShort())
        }
        File(outAudio.path).writeBytes(Audio.wavHeader(sampleRate, out.capacity().toLong()) + out.array())
    }
}
