/*
 * Robolectric tests that drive the voice changer tab of MainActivity end to end: recording from a
 * fed microphone, pausing, resetting, listing effects and backgrounds, playing them, unlocking by
 * rewarded video and saving the mix. Setup clears the changer_model rows, records every
 * MediaPlayer the app creates and gives the background sounds known durations before the activity
 * is built. The helpers keep this order: grant permissions, feed the mic, tap record, wait on the
 * timer text, then save to reach the change mode lists. All waiting goes through waitUntil, so
 * real recording threads run while the main looper's clock advances.
 */
package com.mz.funny.voice.voicechange

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import com.mz.funny.voice.init.App
import com.mz.funny.voice.page.floatwindow.FloatCategoryConstant
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.page.voicechange.VoiceChangeFragment
import com.mz.funny.voice.page.voicechange.VoiceChangerVM
import com.mz.funny.voice.page.voicechange.adapter.VoiceChangeListVH
import com.mz.funny.voice.page.voicechange.dialog.VoiceSaveDialog
import com.mz.funny.voice.page.voicechange.fragment.VoiceChangeListFragment
import com.mz.funny.voice.page.voicechange.model.BackgroundSound
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.DbRepository
import com.mz.funny.voice.utils.RecordFileUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VoiceChangeTest {
    private lateinit var main: MainActivity
    private lateinit var fragment: VoiceChangeFragment
    /**
     * Filled by the create listener in setup, so tests can ask which player is playing which data
     * source.
     */
    private val players = mutableListOf<MediaPlayer>()
    /**
     * Read afresh on each use, so it always follows the fragment's current binding.
     */
    private val b get() = fragment.binding
    /**
     * The timer text in the fixed "00:00:SS" form, so plain string comparison orders it by time:
     * "00:00:02" > "00:00:01".
     */
    private val time get() = b.textRecordTime.text.toString()

    @Before
    fun openVoiceChangerTab() {
        // Lock states written by an earlier test, such as the unlock test, would otherwise still
        // be set when the lists load.
        clearChangerModels()
        // Set before the activity is built, so players created during setup are caught too.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        for (i in 0 until 15)
            // ShadowMediaPlayer only plays data sources with media info registered; each of the 15
            // background paths gets 500 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BackgroundSound.getSoundPath(i)), ShadowMediaPlayer.MediaInfo(500, 0))
        // The intent extra selects page 1, the voice changer tab; setup() takes the activity
        // through create, start and resume.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("page_index_key", 1)).setup().get()
        fragment = main.supportFragmentManager.fragments.filterIsInstance<VoiceChangeFragment>().single()
        ShadowChoreographer.setPaused(true) // animations follow the clock instead of running to their end at once
    }

    private fun grant() = shadowOf(App.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private fun tapRecord() = b.imageRecordAction.getChildAt(0).performClick()
    /**
     * The cast fails for any view that is not an ImageView; createdFromResId lets an icon be
     * compared with its drawable resource.
     */
    private fun icon(v: View) = shadowOf((v as android.widget.ImageView).drawable).createdFromResId

    // 录到 seconds 秒后暂停、完成，进入变声页
    private fun record(seconds: Int) {
        grant()
        // Gives exactly the recorded seconds of audio at ten times real speed, so the timer stops
        // there; seconds must be 0 to 9 for the timer text below to match.
        feedMic(10, seconds)
        tapRecord()
        waitUntil { time == "00:00:0$seconds" }
        tapRecord()
        b.btRecordSave.performClick()
        waitUntil { lists().isNotEmpty() }
    }

    /**
     * Waits by wall clock through waitUntil, so the looper and the recorder keep running during
     * the pause.
     */
    private fun pause(ms: Long) = (System.currentTimeMillis() + ms).let { end -> waitUntil { System.currentTimeMillis() > end } }

    private fun lists() = fragment.childFragmentManager.fragments.filterIsInstance<VoiceChangeListFragment>()
    private fun list(page: Int): RecyclerView {
        b.tabVoiceChangeMode.findViewById<View>(if (page == 0) R.id.text_human_sound_tab else R.id.text_background_sound_tab).performClick()
        // The size check comes first so the index is only read once that list fragment exists; a
        // list also counts as ready only once its view exists and its adapter has items.
        waitUntil { lists().size > page && lists()[page].view != null && lists()[page].binding.recyclerVoiceChange.adapter!!.itemCount > 0 }
        return lists()[page].binding.recyclerVoiceChange
    }

    private fun item(list: RecyclerView, position: Int): VoiceChangeListVH {
        // Makes a fresh holder of view type 0 and binds it, so item bindings and click listeners
        // can be read without laying out the list.
        val adapter = list.adapter as RecyclerView.Adapter<VoiceChangeListVH>
        return adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }
    }

    @Test
    fun recordAsksPermissionsThenRecordsPausesResumesAndStops() {
        feedMic(10)
        tapRecord()
        // Without the permission, the first tap only asks for RECORD_AUDIO.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).lastRequestedPermission.requestedPermissions[0])
        grant()
        tapRecord()
        waitUntil { time >= "00:00:01" }
        tapRecord()
        assertEquals(View.VISIBLE, b.btRecordSave.visibility)
        // The timer must not move over 600 ms while paused.
        pause(300)
        val paused = time
        pause(300)
        assertEquals(paused, time)
        tapRecord()
        assertEquals(View.INVISIBLE, b.btRecordSave.visibility)
        waitUntil { time > paused }
        tapRecord()
        b.btRecordSave.performClick()

        val (rate, samples) = readWav(File(RecordFileUtil.getRecordAudioFile()))
        assertEquals(16000, rate)
        // The run records at least two seconds, so there are 32000 or more samples; feedMic fills
        // every byte with 0x10, so each little-endian sample reads 0x1010.
        assertTrue(samples.size >= 32000 && samples.all { it == 0x1010.toShort() })
        assertEquals(View.VISIBLE, b.llChangeMode.visibility)
        assertEquals("00:00:00", time)
    }

    @Test
    fun recordingStopsByItselfAfter30Seconds() {
        grant()
        // Never stopped by a tap: at forty times speed, thirty seconds of audio arrive in about
        // 750 ms, and the tolerance of 30 to 34 seconds allows for overshoot.
        feedMic(40)
        tapRecord()
        waitUntil { b.llChangeMode.visibility == View.VISIBLE }
        assertTrue(readWav(File(RecordFileUtil.getRecordAudioFile())).second.size / 16000 in 30..34)
    }

    @Test
    fun resetDiscardsTheRecording() {
        record(1)
        // Reset after saving must bring back the mic icon and hide save; the second half checks
        // reset during a paused recording.
        b.btRecordReset.performClick()
        waitUntil { b.llChangeMode.visibility == View.GONE }
        assertEquals(View.INVISIBLE, b.btRecordSave.visibility)
        assertEquals(R.drawable.baseline_mic, icon(b.imageRecordAction.getChildAt(0)))
        feedMic(10, 1)
        tapRecord()
        waitUntil { time == "00:00:01" }
        tapRecord()
        b.btRecordReset.performClick()
        assertEquals("00:00:00", time)
        assertEquals(View.INVISIBLE, b.btRecordReset.visibility)
        assertEquals(View.GONE, b.llChangeMode.visibility)
    }

    @Test
    fun effectsAndBackgroundsAreListedWithNamesIconsAndLocks() {
        record(1)
        val voices = list(0)
        assertEquals(24, voices.adapter!!.itemCount)
        for (i in 0 until 24) with(item(voices, i).itemBinding) {
            assertEquals(main.getString(RecordFileUtil.VOICE_CHANGE_NAME[i]), textVoiceChangeName.text)
            assertEquals(RecordFileUtil.VOICE_CHANGE_ICON[i], icon(imageVoiceChangeIcon))
            assertEquals(RecordFileUtil.VOICE_CHANGE_LOCK[i], ivSoundEffectLock.visibility == View.VISIBLE)
        }
        val backgrounds = list(1)
        assertEquals(16, backgrounds.adapter!!.itemCount)
        // Position 0 of the backgrounds is the original sound with no background, so name, icon
        // and lock index i show at position i + 1.
        for (i in 0 until 15) with(item(backgrounds, i + 1).itemBinding) {
            assertEquals(main.getString(RecordFileUtil.VOICE_BACKGROUND_NAME[i]), textVoiceChangeName.text)
            assertEquals(RecordFileUtil.VOICE_BACKGROUND_ICON[i], icon(imageVoiceChangeIcon))
            assertEquals(RecordFileUtil.VOICE_BACKGROUND_LOCK[i], ivSoundEffectLock.visibility == View.VISIBLE)
            // More than 44 bytes means the sound file holds data after a WAV header.
            assertTrue(File(BackgroundSound.getSoundPath(i)!!).length() > 44)
        }
    }

    @Test
    fun pickingAnEffectAndABackgroundPlaysThemUntilPlayIsTappedAgain() {
        record(2)
        // Taken from the fragment's ViewModel store, so it is the engine the fragment plays
        // through.
        val engine = ViewModelProvider(fragment)[VoiceChangerVM::class.java].voiceChangeControl!!
        item(list(0), 1).itemView.performClick()  // 醉酒: 两倍时长
        // The effect doubles the two recorded seconds, so the timer shows four.
        waitUntil { time == "00:00:04" }
        assertTrue(engine.isPlaying)
        val rain = DataSource.toDataSource(BackgroundSound.getSoundPath(0))
        // Registered again at 60 s, so the background is still playing when checked instead of
        // ending after 500 ms.
        ShadowMediaPlayer.addMediaInfo(rain, ShadowMediaPlayer.MediaInfo(60_000, 0))
        item(list(1), 1).itemView.performClick()  // 雨声
        waitUntil { time == "00:00:04" && engine.isPlaying && players.any { it.isPlaying && shadowOf(it).dataSource == rain } }
        assertEquals(R.drawable.baseline_stop_black, icon(b.imageRecordAction.getChildAt(0)))
        item(list(1), 0).itemView.performClick()  // 原声: 背景音停下
        waitUntil { engine.isPlaying && players.none { it.isPlaying } }
        tapRecord()
        // Stopping puts the timer back to the recorded length of two seconds.
        waitUntil { time == "00:00:02" && !engine.isPlaying && players.none { it.isPlaying } }
        assertEquals(R.drawable.baseline_play_arrow_black, icon(b.imageRecordAction.getChildAt(0)))
    }

    @Test
    fun aLockedEffectIsUnlockedByTheRewardedVideo() {
        record(1)
        val voices = list(0)
        assertEquals(View.VISIBLE, item(voices, 2).itemBinding.ivSoundEffectLock.visibility) // 山洞
        item(voices, 2).itemView.performClick()
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast())
        // A freshly bound holder shows the new lock state.
        assertEquals(View.GONE, item(voices, 2).itemBinding.ivSoundEffectLock.visibility)
        val dao = AppRepository.getInstance().getRepo(DbRepository::class.java).changerModelDao()
        waitUntil { runBlocking { dao.queryChangerModel(102) }?.lockState == 0 }
    }

    @Test
    fun saveWritesTheMixedEffectAsARecordingRow() {
        record(1)
        val recorded = readWav(File(RecordFileUtil.getRecordAudioFile())).second.size
        item(list(0), 11).itemView.performClick() // 快速: 一半时长
        item(list(1), 14).itemView.performClick() // 烟花
        // Cleared so the final assertion shows that saving set it.
        FloatCategoryConstant.updateRecord = false
        b.btRecordSave.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is VoiceSaveDialog }
        assertEquals("保存成功", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_title_voice_save).text)

        // The name joins effect and background names with a 14-digit stamp; single() requires
        // exactly one such file.
        val saved = File(RecordFileUtil.getRecordChangeDir()).listFiles { f -> f.name.matches(Regex("快速_烟花_\\d{14}\\.wav")) }!!.single()
        // The faster effect halves the length, so the sample count is half the recording's.
        assertEquals(recorded / 2, readWav(saved).second.size)
        val dao = AppRepository.getInstance().getRepo(DbRepository::class.java).floatModelDao()
        waitUntil { runBlocking { dao.queryFloatModel(saved.path, 3) }?.voiceCategory == "录音" }
        assertTrue(FloatCategoryConstant.updateRecord)
    }
}
