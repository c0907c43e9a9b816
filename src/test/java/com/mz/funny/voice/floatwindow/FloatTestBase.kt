/*
 * Shared fixture for the float-window tests. Before each test, resetState clears float_model rows
 * of types 1 to 3 and turns the overlay flag off. It also makes every MediaPlayer data source look
 * like a 1 s clip while recording it in played. After each test, closeOverlay dismisses the
 * window. Tests then build state with clip, start MainActivity with startMain, run the queued
 * FloatWindowService starts with runServices and read windows with overlays(), using waitFor or
 * click to let main-looper work settle between steps.
 */
package com.mz.funny.voice.floatwindow

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.mz.funny.voice.R
import com.mz.funny.voice.common.floatwindow.FloatWindowManager
import com.mz.funny.voice.common.floatwindow.FloatWindowService
import com.mz.funny.voice.common.floatwindow.VoiceChangeFloatWindow
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.DbRepository
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.repo.preference.PreRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource

/** Shared set-up for the float window tests: MainActivity on tab 2, float_model rows, host answers. */
abstract class FloatTestBase {
    /**
     * Getters, so each access reaches the application and repository current at that moment.
     */
    val app get() = RuntimeEnvironment.getApplication()
    val dao get() = AppRepository.getInstance().getRepo(DbRepository::class.java).floatModelDao()
    val pre get() = AppRepository.getInstance().getRepo(PreRepository::class.java)
    val played = mutableListOf<DataSource>()

    @Before
    fun resetState() {
        // done by SplashPermissionActivity on the launch path, which these tests skip
        Utils.init(app)
        // Rows are removed one by one inside runBlocking because the DAO calls are suspend
        // functions; types 1 to 3 cover every list the tests here fill.
        runBlocking { (1..3).forEach { t -> dao.queryVoiceAllByType(t).forEach { dao.delete(it) } } }
        pre.isShowFloatWindow = false
        // host answer: every data source is a playable 1 s clip
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun closeOverlay() = FloatWindowManager.getInstance().dismissWindow()

    /**
     * The file is named after the clip, so clips sharing a name share a file; exists = false
     * writes nothing, and a non-empty url leaves localPath empty with urlCloud set instead.
     */
    fun clip(type: Int, name: String, sort: Int, exists: Boolean = true, url: String = ""): FloatModel {
        val file = File(app.filesDir, "$name.wav")
        if (exists) file.writeBytes(ByteArray(64))
        val model = FloatModel(mName = name, localPath = if (url.isEmpty()) file.path else "",
            voiceCategoryType = type, voiceCategory = "", urlCloud = url, sortType = sort)
        runBlocking { dao.insert(model) }
        return model
    }

    fun rows(type: Int) = runBlocking { dao.queryVoiceAllByType(type) }

    fun startMain() = Robolectric.buildActivity(MainActivity::class.java,
        Intent().putExtra("page_index_key", MainActivity.PAGE_FLOAT_WINDOW)).setup()

    /**
     * Up to 400 rounds, each idling the main looper and then sleeping 10 ms, so background work
     * gets about 4 s to post its result; the test fails if the condition never holds.
     */
    fun waitFor(cond: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun names(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.recycle_float_item_list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_name_local_item).text.toString() }
    }

    /** Host side of ContextCompat.startForegroundService: run each started FloatWindowService command. */
    fun runServices(): FloatWindowService? {
        // Drains every queued start intent, building a new service for each and delivering the
        // command with startId 1; returns the last service, or null when nothing was queued.
        var service: FloatWindowService? = null
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return service
            service = Robolectric.buildService(FloatWindowService::class.java, intent).create().startCommand(0, 1).get()
        }
    }

    fun overlays(): List<VoiceChangeFloatWindow> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
            .views.filterIsInstance<VoiceChangeFloatWindow>()
}
