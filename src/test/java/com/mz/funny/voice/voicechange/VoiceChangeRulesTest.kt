/*
 * Tests voice-change rules without the UI. It covers the lock state of effects read through
 * VoiceChangerVM, recording across pause and stop with AudioRecorder, the play time per effect,
 * mixing a looped background into a voice and the naming of saved files. The wav helper writes 16
 * kHz files from given 16-bit samples, and results are read back with readWav.
 */
package com.mz.funny.voice.voicechange

import com.dravoria.voicechanger.MainActivity
import com.mz.funny.voice.common.change.Audio
import com.mz.funny.voice.common.change.AudioEditUtil
import com.mz.funny.voice.common.recorder.AudioRecorder
import com.mz.funny.voice.init.App
import com.mz.funny.voice.page.voicechange.VoiceChangerVM
import com.mz.funny.voice.page.voicechange.model.SaveChangerVoice
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.DbRepository
import com.mz.funny.voice.repo.db.table.changermodel.ChangerModel
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.RecordFileUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class VoiceChangeRulesTest {

    /**
     * Each Int is cut to a 16-bit little-endian sample, and the header gets the data length in
     * bytes, two per sample; five samples give 10 data bytes.
     */
    private fun wav(name: String, vararg samples: Int) = File(App.app.filesDir, name).apply {
        val data = ByteBuffer.allocate(samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        samples.forEach { data.putShort(it.toShort()) }
        writeBytes(Audio.wavHeader(16000, data.capacity().toLong()) + data.array())
    }

    @Test
    fun lockStateComesFromTheDbAndAnActiveKeyUnlocksEverything() {
        clearChangerModels()
        val dao = AppRepository.getInstance().getRepo(DbRepository::class.java).changerModelDao()
        runBlocking {
            dao.insert(ChangerModel(101, 1, "醉酒", 1)) // 默认未锁
            dao.insert(ChangerModel(102, 1, "山洞", 0)) // 默认锁定
            dao.insert(ChangerModel(103, 1, "x", 0))
            dao.insert(ChangerModel(103, 1, "外星人", 1)) // 添加或修改: the later row wins
            assertEquals("外星人", dao.queryChangerModel(103)!!.modelName)
        }
        val vm = VoiceChangerVM()
        vm.getPeopleSoundEffects()
        // The effect list is posted after loading, so the test waits for the first value.
        waitUntil { vm.voiceChangeLists.value != null }
        assertEquals(listOf(false, true, false, true), vm.voiceChangeLists.value!!.take(4).map { it.lockStatus })

        val pre = AppRepository.getInstance().getRepo(PreRepository::class.java)
        pre.activeKey = "key"
        // try/finally clears the key even when an assertion fails, since the preference outlives
        // the test.
        try {
            val before = vm.voiceChangeLists.value
            vm.getPeopleSoundEffects()
            // Waits for a new list object rather than a non-null one, since the first list is
            // still set.
            waitUntil { vm.voiceChangeLists.value !== before }
            assertTrue(vm.voiceChangeLists.value!!.none { it.lockStatus })
            // Row 101, inserted with lockState 1, is expected to hold 0 after the keyed reload, so
            // the reload writes to the table too.
            assertEquals(0, runBlocking { dao.queryChangerModel(101)!!.lockState })
        } finally {
            pre.activeKey = ""
        }
    }

    @Test
    fun aSecondTakeAfterPauseAndStopHoldsOnlyItself() {
        val file = File(App.app.filesDir, "take.wav")
        val recorder = AudioRecorder(file)
        feedMic(10, 1)
        recorder.start()
        waitUntil { recorder.recordTime.millis == 1000L }
        // isPaused is set before stop so the first take ends from the paused state, the case this
        // test covers.
        recorder.isPaused = true
        recorder.stop()
        feedMic(10, 2)
        recorder.start()
        waitUntil { recorder.recordTime.millis >= 2000 }
        recorder.stop()
        assertEquals(32000, readWav(file).second.size)
    }

    @Test
    fun playSoundTimeFollowsTheEffect() {
        // onCreate before and onDestroy after bracket the getPlaySoundTime calls; index 0 is
        // expected to return the 9000 passed in.
        val engine = MainActivity(App.app, "", 9000) {}
        engine.onCreate()
        assertEquals(listOf(9000L, 18000, 9003, 5400, 10000, 13500, 4500, 5000, 16075, 18000),
            listOf(0, 1, 2, 4, 8, 10, 11, 16, 22, 123).map { engine.getPlaySoundTime(it) })
        engine.onDestroy()
    }

    @Test
    fun mixAddsTheLoopedBackgroundToTheVoiceAtTheirVolumes() {
        val out = Audio().apply { path = File(App.app.filesDir, "mix.wav").path }
        AudioEditUtil.mixAudioWithSame(Audio.createAudioFromFile(wav("voice.wav", 1000, 2000, 3000, 4000, 32000)),
            Audio.createAudioFromFile(wav("bg.wav", 100, -100)), out, 0f, 0.5f, 0.2f)
        val (rate, samples) = readWav(File(out.path))
        assertEquals(16000, rate)
        assertEquals(listOf(520, 980, 1520, 1980, 16020), samples.map { it.toInt() })
    }

    @Test
    fun savedFileIsNamedAfterTheEffectAndTheBackgroundIfAny() {
        // 1600 samples of 300 at 16 kHz make a 0.1 s recording.
        val recording = wav("record.wav", *IntArray(1600) { 300 })
        val engine = MainActivity(App.app, recording.path, 100) {}
        // Background index -1 means none and 0 is the rain background; both files go to the
        // record-change directory, named after the effect, then the background if any, then a
        // 14-digit stamp.
        val plain = File(runBlocking { SaveChangerVoice(0, -1, recording.path, engine).save() })
        val withRain = File(runBlocking { SaveChangerVoice(0, 0, recording.path, engine).save() })
        assertEquals(RecordFileUtil.getRecordChangeDir(), plain.parent)
        assertTrue(plain.name.matches(Regex("原声_\\d{14}\\.wav")))
        assertTrue(withRain.name.matches(Regex("原声_雨声_\\d{14}\\.wav")))
        // With no background the saved file is a byte-for-byte copy of the recording; with one it
        // keeps the same 1600 samples.
        assertEquals(recording.readBytes().toList(), plain.readBytes().toList())
        assertEquals(1600, readWav(withRain).second.size)
    }
}
