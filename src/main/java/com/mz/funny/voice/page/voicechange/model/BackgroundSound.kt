/*
 * Maps background-sound ids 0 to 14, the positions in SOUND_RAW, to file paths under
 * files/background. Any other id gives null. Each read of soundMap rebuilds the whole map and
 * copies every raw resource whose .wav file is missing, so each getSoundPath call repeats that
 * work.
 */
package com.mz.funny.voice.page.voicechange.model

import com.mz.funny.voice.R
import com.mz.funny.voice.init.App
import java.io.File

/**
 * 背景音：id 0..14 -> 可播放的文件路径（随应用带的 res/raw 音频，文件不在时复制到 files/background）
 */
object BackgroundSound {

    private val SOUND_RAW = intArrayOf(
        R.raw.bg_rain, R.raw.bg_bus, R.raw.bg_night_club, R.raw.bg_construction_site, R.raw.bg_heartbeat,
        R.raw.bg_terror, R.raw.bg_scream, R.raw.bg_thunder, R.raw.bg_funny, R.raw.bg_classroom,
        R.raw.bg_cheerful, R.raw.bg_ocean_waves, R.raw.bg_train, R.raw.bg_fireworks, R.raw.bg_vegetable_market
    )

    val soundMap: Map<Int, String?>
        get() {
            val dir = File(App.app.filesDir, "background").apply { mkdirs() }
            return SOUND_RAW.withIndex().associate { (index, raw) ->
                val file = File(dir, "$index.wav")
                if (!file.exists()) {
                    // The resource is copied to a .part file and then renamed. This keeps a
                    // half-written copy from passing the exists check as a finished .wav.
                    val part = File(dir, "$index.part")
                    App.app.resources.openRawResource(raw).use { input -> part.outputStream().use { input.copyTo(it) } }
                    part.renameTo(file)
                }
                index to file.absolutePath
            }
        }

    fun getSoundPath(id: Int): String? = soundMap[id]
}
