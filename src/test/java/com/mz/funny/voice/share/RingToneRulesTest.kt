/*
 * Tests RingToneManager.setRingTone from a plain FragmentActivity. Without the write-settings
 * app-op it asks for that permission. With the op granted, a new ringtone row replaces an older
 * one. canWrite sets the op through the AppOpsManager shadow; the second test also installs
 * MediaStand so writes to the media store succeed.
 */
package com.mz.funny.voice.share

import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.mz.funny.voice.common.ringtoneset.RingToneManager
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RingToneRulesTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Created for each test instance with placeholder text; every model below points to this file.
     */
    private val file = File(activity.filesDir, "voice.mp3").apply { writeText("mp3") }
    private val dao = RingToneManager.dbRepo.floatModelDao()

    private fun model(name: String, type: Int, group: String) =
        FloatModel(mName = name, localPath = file.path, voiceCategoryType = type, voiceCategory = group)

    private fun canWrite(mode: Int) {
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, mode)
    }

    @Test
    fun withoutWriteSettingsItAsksForThePermission() {
        canWrite(AppOpsManager.MODE_ERRORED)
        // MODE_ERRORED for this uid and package counts as not granted, so the write-settings
        // screen for this package is started for a result and no toast is shown.
        RingToneManager.setRingTone(activity, model("voice.mp3", 1, "收藏"))
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.action)
        assertEquals("package:" + activity.packageName, intent.dataString)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ringToneRowReplacesTheOlderOneForTheSameFile() {
        canWrite(AppOpsManager.MODE_ALLOWED)
        MediaStand.install()
        // An older type 2 row named old; after the call only voice.mp3 should be left in type 2,
        // in group 铃声 even though the model passed in had 收藏.
        runBlocking { dao.insert(model("old", 2, "铃声")) }
        RingToneManager.setRingTone(activity, model("voice.mp3", 1, "收藏"))
        var rows = emptyList<FloatModel>()
        // Up to 51 rounds of idling the looper, reading type 2 rows and sleeping 50 ms, because
        // the row is written some time after the call returns.
        for (i in 0..50) {
            ShadowLooper.idleMainLooper()
            rows = runBlocking { dao.queryVoiceAllByType(2) }
            if (rows.any { it.mName == "voice.mp3" }) break
            Thread.sleep(50)
        }
        assertEquals(listOf("voice.mp3"), rows.map { it.mName })
        assertEquals("铃声", rows[0].voiceCategory)
    }
}
