/*
 * Shared setup and helpers for the browse tests. Before each test it starts the local
 * ContentServer on the BASE_URL port, serving stubs/server/data. It also makes each MediaPlayer
 * source report 2000 ms, registers the OkDownload provider and free disk space, and swaps a fresh
 * AppDatabase into the DbRepository. The helpers poll the main looper until a condition holds and
 * lay out RecyclerView rows so their views exist. They also walk from the main screen to the
 * category screen and the voice list the way a user taps through them.
 */
package com.mz.funny.voice.browse

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.okdownload.OkDownloadProvider
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.R
import com.mz.funny.voice.init.App
import com.mz.funny.voice.page.categoryvoice.VoiceCategoryActivity
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.page.voicelist.VoiceListActivity
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.AppDatabase
import com.mz.funny.voice.repo.db.DbRepository
import com.mz.funny.voice.server.ContentServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.net.URI
import java.time.Duration

/** Content server stand-in on BuildConfig.BASE_URL, media-player answers, waits, and the app's click path. */
abstract class BrowseTestBase {
    lateinit var server: ContentServer
    val db get() = AppDatabase.getInstance(App.app)

    @Before
    fun startServer() {
        server = ContentServer.start(URI(BuildConfig.BASE_URL).port, File("stubs/server/data"))
        // Each data source reports a 2000 ms duration and no preparation delay, so playback in
        // tests prepares without real media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        Robolectric.setupContentProvider(OkDownloadProvider::class.java) // what the manifest's provider gets on a device
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000) // free space OkDownload checks
        // a fresh DB in this test's files dir, also behind the DbRepository every singleton already holds
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DbRepository::class.java.getDeclaredField("appDatabase").apply { isAccessible = true }
            .set(AppRepository.getInstance().getRepo(DbRepository::class.java), db)
    }

    @After
    fun stopServer() = server.stop()

    fun waitFor(what: String, cond: () -> Boolean) {
        // Gives up after 20 s. Each round advances the main looper's clock by 50 ms and sleeps 20
        // ms so that background threads can post their results.
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * runBlocking on Dispatchers.IO lets a test call suspend DAO methods in line and get their
     * result back.
     */
    fun <T> dbGet(block: suspend AppDatabase.() -> T): T = runBlocking(Dispatchers.IO) { db.block() }

    fun RecyclerView.row(position: Int): View {
        waitFor("row $position") { (adapter?.itemCount ?: 0) > position }
        // Measuring and laying out at 1080 by 4000 px makes the RecyclerView bind holders for the
        // positions that fit. Without it findViewHolderForAdapterPosition returns null and the !!
        // throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Launcher's main screen -> first-level category [first] -> its category screen. */
    fun openCategory(first: Int): VoiceCategoryActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<RecyclerView>(R.id.recycler_first_class).row(first).performClick()
        // The category screen is built from the intent that the row click made the main screen
        // record.
        return Robolectric.buildActivity(VoiceCategoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** ... -> second-level category named [second] -> its voice list. */
    fun openVoiceList(first: Int, second: String): VoiceListActivity = voiceListController(first, second).get()

    /** The same, by name: the category screen's order depends on whether the main screen cached it first. */
    fun voiceListController(first: Int, second: String): ActivityController<VoiceListActivity> {
        val category = openCategory(first)
        val list = category.findViewById<RecyclerView>(R.id.recycler_voice_category)
        waitFor("second-level categories") { list.adapter!!.itemCount == 2 }
        (0 until 2).map { list.row(it) }.first { it.findViewById<TextView>(R.id.text_category_name).text == second }.performClick()
        return Robolectric.buildActivity(VoiceListActivity::class.java, shadowOf(category).nextStartedActivity).setup()
    }
}
