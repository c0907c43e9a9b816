/*
 * Tests the share and ring buttons on the first row of a voice list, plus the ring button on the
 * float tab's list, using the data BrowseTestBase provides. Share should download the voice once,
 * count each share and show a tip dialog only until it is ticked off. Ring needs an active key, a
 * media store (MediaStand) and the write-settings op; it then adds a type 2 row in group 铃声.
 * clearFlags resets the key and the share-help flag after each test.
 */
package com.mz.funny.voice.share

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.RingtoneManager
import android.os.Process
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.R
import com.mz.funny.voice.browse.BrowseTestBase
import com.mz.funny.voice.common.vip.OpenVipDialogFragment
import com.mz.funny.voice.common.vip.VipAccountBindDialog
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.page.voicelist.VoiceListActivity
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.repo.preference.PreRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ShareRingTest : BrowseTestBase() {

    private val preRepo = AppRepository.getInstance().getRepo(PreRepository::class.java)

    /** Funny-voice tab -> first category -> its voice list 经典台词 (voice 10201 on row 0). */
    private fun voiceList(): ActivityController<VoiceListActivity> = voiceListController(0, "经典台词")

    private fun VoiceListActivity.clickRow(id: Int) =
        findViewById<RecyclerView>(R.id.recycler_voice).row(0).findViewById<View>(id).performClick()

    @After
    fun clearFlags() {
        preRepo.activeKey = ""
        preRepo.voiceShareHelpFirst = false
    }

    /**
     * Reads the row again on each call; !! fails the test if voice 10201 is not stored.
     */
    private fun voice() = dbGet { voicePacketDao().queryById(10201) }!!

    /** A media store, and the right to write system settings. */
    private fun allowRingtones() {
        MediaStand.install()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @Test
    fun shareDownloadsOnceCountsShowsTipsThenWindowAndPlaysIntoOtherAppsRecording() {
        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer the app creates is collected, so the check at the end can find the one
        // playing the shared file.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val controller = voiceList()
        val list = controller.get()
        // The row must exist before shareCount is read as the starting count.
        waitFor("voice in db") { dbGet { voicePacketDao().queryById(10201) } != null }
        val shares = voice().shareCount

        list.clickRow(R.id.image_share)
        val tips = ShadowDialog.getLatestDialog()
        // Ticking "don't show again" and then the action button opens the share popup.
        tips.findViewById<View>(R.id.check_not_show).performClick()
        tips.findViewById<View>(R.id.text_action).performClick()
        val window = shadowOf(list.application).latestPopupWindow
        assertTrue(window.isShowing)
        window.contentView.findViewById<View>(R.id.tv_voice_share_weixin).performClick()
        // With no WeChat installed a toast says so, yet the download and the share count still
        // happen.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        waitFor("download") { voice().pathLocal.isNotEmpty() }
        val path = voice().pathLocal
        assertEquals(shares + 1, voice().shareCount)

        // "don't show again" ticked: the window comes straight away, and the file is not fetched again
        list.clickRow(R.id.image_share)
        // The latest dialog is still the first tip dialog, so none was shown this time, while a
        // new popup window was.
        assertSame(tips, ShadowDialog.getLatestDialog())
        assertTrue(shadowOf(list.application).latestPopupWindow !== window)
        waitFor("second share") { voice().shareCount == shares + 2 }
        // The second share keeps the stored path, so the file was not downloaded again.
        assertEquals(path, voice().pathLocal)

        // the user is in WeChat, which starts recording: the voice plays into it
        controller.pause().stop()
        val audio = shadowOf(list.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        // The recording is registered as another package's microphone source, and the true
        // argument reports it to listeners.
        audio.setActiveRecordingConfigurations(
            listOf(audio.createActiveRecordingConfiguration(MediaRecorder.AudioSource.MIC, 1, "com.tencent.mm")), true)
        assertTrue(players.any { it.isPlaying && shadowOf(it).dataSource == DataSource.toDataSource(path) })
    }

    @Test
    fun ringButtonWithoutActiveKeyOpensVipPurchase() {
        val list = voiceList().get()
        list.clickRow(R.id.image_ring)
        // With no key, ring opens the VIP fragment tagged vip_show; its open button leads to the
        // account bind dialog, and nothing is downloaded or toasted.
        waitFor("vip dialog") { list.supportFragmentManager.findFragmentByTag("vip_show") != null }
        val vip = list.supportFragmentManager.findFragmentByTag("vip_show") as OpenVipDialogFragment
        vip.requireView().findViewById<View>(R.id.iv_open_vip).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is VipAccountBindDialog)
        assertEquals("", dbGet { voicePacketDao().queryById(10201) }?.pathLocal ?: "")
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ringButtonWithActiveKeySetsTheVoiceAsRingtoneAndListsIt() {
        allowRingtones()
        val list = voiceList().get()
        preRepo.activeKey = "test-key" // after the main screen's licence check, which refuses every key
        list.clickRow(R.id.image_ring)
        // Ringtone setup ends in a type 2 row; the toast, group, path and default ringtone uri are
        // checked once it exists.
        waitFor("ringtone row") { dbGet { floatModelDao().queryVoiceAllByType(2) }.isNotEmpty() }
        assertEquals("设置来电铃声成功！", ShadowToast.getTextOfLatestToast())
        val row = dbGet { floatModelDao().queryVoiceAllByType(2) }.single()
        assertEquals("铃声", row.voiceCategory)
        assertEquals(voice().pathLocal, row.localPath)
        assertEquals("content://media/", RingtoneManager.getActualDefaultRingtoneUri(list, RingtoneManager.TYPE_RINGTONE).toString().take(16))
    }

    @Test
    fun ringOnAFavouriteWhoseFileIsGoneFetchesItAgainThenSetsIt() {
        allowRingtones()
        // Type 1 rows are cleared so the inserted favourite is row 0 of the list.
        dbGet { floatModelDao().queryVoiceAllByType(1).forEach { floatModelDao().delete(it) } }
        // localPath /gone.mp3 names no file, so ring has to fetch urlCloud from the stub server
        // first.
        dbGet { floatModelDao().insert(FloatModel(mName = "gone.mp3", mVoiceName = "哈哈哈", mVoiceId = 10101,
            localPath = "/gone.mp3", voiceCategoryType = 1, voiceCategory = "收藏",
            urlCloud = BuildConfig.BASE_URL + "/funnyvoice/0_搞笑配音/魔性笑声/1.wav")) }
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("page_index_key", MainActivity.PAGE_FLOAT_WINDOW)).setup().get()
        preRepo.activeKey = "test-key"
        main.findViewById<RecyclerView>(R.id.recycle_float_item_list).row(0)
            .findViewById<View>(R.id.bt_ringtone_local_item).performClick()
        waitFor("ringtone row") { dbGet { floatModelDao().queryVoiceAllByType(2) }.isNotEmpty() }
        assertEquals("设置来电铃声成功！", ShadowToast.getTextOfLatestToast())
        // The ringtone row's path must equal the favourite's refreshed localPath, showing that the
        // fetched file is the one that was set.
        assertEquals(dbGet { floatModelDao().queryFloatModel(10101L, 1) }!!.localPath,
            dbGet { floatModelDao().queryVoiceAllByType(2) }.single().localPath)
    }
}
