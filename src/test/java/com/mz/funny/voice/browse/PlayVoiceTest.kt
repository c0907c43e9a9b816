package com.mz.funny.voice.browse

import android.media.MediaPlayer
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import com.mz.funny.voice.utils.RecordFileUtil
import com.mz.funny.voice.utils.SoundPlayerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayVoiceTest : BrowseTestBase() {

    /**
     * Reads SoundPlayerUtils' private player field to inspect its shadow state.
     */
    private val player: ShadowMediaPlayer
        get() = shadowOf(SoundPlayerUtils::class.java.getDeclaredField("player").apply { isAccessible = true }.get(SoundPlayerUtils) as MediaPlayer)

    private fun savedPath(id: Long) = dbGet { voicePacketDao().queryById(id)!!.pathLocal }

    /**
     * "Playing the saved file" means the file exists, the player has started, and its source is
     * exactly that path.
     */
    private fun playsFile(path: String) = path.isNotEmpty() && File(path).isFile &&
        player.state == ShadowMediaPlayer.State.STARTED && player.dataSource == DataSource.toDataSource(path)

    @Test
    fun tapDownloadsOnceThenPlaysTheSavedFileWithProgress() {
        val voices = openVoiceList(0, "魔性笑声").findViewById<RecyclerView>(R.id.recycler_voice)
        voices.row(0).performClick()
        waitFor("download and play") { playsFile(savedPath(10101)) }
        val path = savedPath(10101)
        // Downloads land in the voice packet directory.
        assertEquals(RecordFileUtil.getVoicePacketDir(), File(path).parent)
        waitFor("progress") {
            val bar = voices.row(0).findViewById<ProgressBar>(R.id.progress_voice_packet_play)
            bar.visibility == View.VISIBLE && bar.progress > 0
        }

        // A second tap must reuse the saved file, so the directory's file count stays the same.
        val files = File(RecordFileUtil.getVoicePacketDir()).list()!!.size
        voices.row(0).performClick()
        waitFor("second play") { playsFile(path) }
        assertEquals(path, savedPath(10101))
        assertEquals(files, File(RecordFileUtil.getVoicePacketDir()).list()!!.size)
    }

    @Test
    fun savedFileGoneIsDownloadedAgain() {
        val voices = openVoiceList(0, "魔性笑声").findViewById<RecyclerView>(R.id.recycler_voice)
        voices.row(1).performClick()
        waitFor("first download") { playsFile(savedPath(10102)) }
        val first = savedPath(10102)
        // The DB still holds the old path, so the next tap must notice the file is gone and
        // download it to a new path.
        File(first).delete()

        voices.row(1).performClick()
        waitFor("second download") { savedPath(10102) != first && playsFile(savedPath(10102)) }
        assertNotEquals(first, savedPath(10102))
    }

    @Test
    fun voiceMissingOnServerEndsInPlayErrorToast() {
        val voices = openVoiceList(0, "经典台词").findViewById<RecyclerView>(R.id.recycler_voice)
        voices.row(2).performClick() // "失效的语音": listed, its file is not on the server
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == "网络异常，播放失败" }
        // A failed download leaves no saved path behind.
        assertTrue(savedPath(10203).isEmpty())
    }
}
