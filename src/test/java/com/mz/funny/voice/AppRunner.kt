/*
 * A Robolectric walkthrough that starts the local ContentServer on the port of
 * BuildConfig.BASE_URL and grants the runtime permissions. It then drives the app from
 * SplashInitActivity to MainActivity: it accepts the privacy dialog, follows each started activity
 * in turn and clicks every bottom tab. Along the way it prints the visible text of each screen. It
 * asserts nothing and fails only when a lookup or a !! finds nothing.
 */
package com.mz.funny.voice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mz.funny.voice.page.SplashInitActivity
import com.mz.funny.voice.server.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URI

/**
 * Starts the app from its launcher activity with the content-server stand-in and prints each screen.
 * Run: mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {

    /**
     * Runs queued main-looper work thirty times with a 100 ms sleep each time, about three
     * seconds, so results posted from background threads reach the UI.
     */
    private fun settle() = repeat(30) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(100)
    }

    private fun texts(view: View, out: MutableList<String>) {
        // Hidden views and their subtrees are skipped, so the printout holds only visible text,
        // depth-first in child order.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun print(title: String, root: View) {
        val out = mutableListOf<String>()
        texts(root, out)
        println("== $title\n" + out.joinToString(" | "))
    }

    private fun follow(from: Activity): Activity {
        // Takes the intent the shadow recorded, then builds the started activity with it through
        // create, start and resume. If nothing was started the intent is null and this throws.
        val intent: Intent = shadowOf(from).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
    }

    @Test
    fun run() {
        val server = ContentServer.start(URI(BuildConfig.BASE_URL).port, File("stubs/server/data"))
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
            var activity: Activity = Robolectric.buildActivity(SplashInitActivity::class.java).setup().get()
            val dialog = ShadowDialog.getLatestDialog()
            print("SplashInitActivity: privacy dialog", dialog.window!!.decorView)
            dialog.findViewById<View>(R.id.text_agree).performClick()
            // Loops until MainActivity appears, so any number of intermediate screens is followed
            // and printed.
            while (activity.javaClass.simpleName != "MainActivity") {
                activity = follow(activity)
                if (activity.javaClass.simpleName != "MainActivity") print(activity.javaClass.simpleName, activity.window.decorView)
            }
            val tabs = listOf(R.id.main_bottom_tab_funny_voice, R.id.main_bottom_tab_change_voice,
                R.id.main_bottom_tab_float_window, R.id.main_bottom_tab_mine)
            for (tab in tabs) {
                activity.findViewById<View>(tab).performClick()
                settle()
                val pager = activity.findViewById<ViewPager2>(R.id.pager_main)
                // ViewPager2 keeps its pages in an inner RecyclerView at child 0, and the current
                // page's view is looked up there by position.
                val page = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem)!!
                print("MainActivity tab " + activity.resources.getResourceEntryName(tab), page)
            }
        } finally {
            // Stopped in finally so the port is freed even when the walk throws.
            server.stop()
        }
    }
}
