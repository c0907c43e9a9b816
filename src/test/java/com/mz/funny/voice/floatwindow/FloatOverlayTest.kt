/*
 * Drives the float-window tab of MainActivity under Robolectric: the on/off row, the overlay
 * permission round trip, the settings dialog, dragging and opening the overlay, and delayed
 * playback of tapped clips. Each test first fixes the overlay permission with ShadowSettings, then
 * starts MainActivity through startMain, then calls runServices. Robolectric only records the
 * FloatWindowService starts the app queues, so the overlay appears only once runServices has run
 * them. Results are read back from pre, from the VoiceChangeFloatWindow views that overlays()
 * finds in the shadow window manager, and from played, which FloatTestBase fills and resets.
 */
package com.mz.funny.voice.floatwindow

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import com.mz.funny.voice.common.floatwindow.VoiceChangeFloatWindow
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.utils.dp2px
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class FloatOverlayTest : FloatTestBase() {

    /**
     * Looked up on each call, so a check after a second startMain reads that activity's switch,
     * not the first one's.
     */
    private fun switchOf(main: MainActivity) = main.findViewById<Switch>(R.id.switch_float)

    @Test
    fun switchShowsOverlayWhenAllowedHidesItAndTheStateSurvivesARestart() {
        ShadowSettings.setCanDrawOverlays(true)
        val main = startMain().get()
        click(main.window.decorView, R.id.ll_float_open)
        assertTrue(switchOf(main).isChecked)
        // The !! holds because, with the permission granted, the click has queued at least one
        // service start; runServices returns the service built for the last one.
        val service = runServices()!!
        // Both shadow checks must pass: the service has not left the foreground and has posted a
        // notification, as a service begun through startForegroundService has to.
        assertTrue(shadowOf(service).isForegroundStopped.not() && shadowOf(service).lastForegroundNotification != null)
        assertEquals(1, overlays().size)

        // Calls the base class's after-test hook directly; it removes the window through
        // FloatWindowManager but leaves pre.isShowFloatWindow true, so the new MainActivity turns
        // the overlay on by itself.
        closeOverlay() // the process ends; the next start shows it again
        val again = startMain().get()
        assertTrue(switchOf(again).isChecked)
        runServices()
        assertEquals(1, overlays().size)

        // A second click on the same row is the off path: the flag is cleared and the service
        // command it queues removes the window.
        click(again.window.decorView, R.id.ll_float_open)
        runServices()
        assertFalse(pre.isShowFloatWindow)
        assertEquals(0, overlays().size)
    }

    @Test
    fun switchWithoutPermissionAsksForItAndTurnsOnOnlyWhenGranted() {
        ShadowSettings.setCanDrawOverlays(false)
        val controller = startMain()
        val main = controller.get()
        click(main.window.decorView, R.id.ll_float_open)
        // Without the permission the click opens the system overlay settings screen instead of
        // starting the service.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).nextStartedActivity.action)
        controller.pause().resume() // back without the permission
        // The switch stays off because the check made on returning still finds no permission.
        assertFalse(switchOf(main).isChecked)
        assertNull(shadowOf(app).nextStartedService)

        click(main.window.decorView, R.id.ll_float_open)
        ShadowSettings.setCanDrawOverlays(true)
        // The permission is granted while the settings screen would be showing; the switch and
        // flag turn on only on resume, and the overlay appears once the queued service is run.
        controller.pause().resume() // back with the permission
        assertTrue(switchOf(main).isChecked && pre.isShowFloatWindow)
        runServices()
        assertEquals(1, overlays().size)
    }

    @Test
    fun settingsAreSavedAndRestartTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true)
        // Set before start so the activity shows the overlay on launch and before is the window
        // shown without any settings change.
        pre.isShowFloatWindow = true
        val controller = startMain()
        val main = controller.get()
        runServices()
        val before = overlays().single()
        click(main.window.decorView, R.id.image_float_set)
        val dialog = ShadowDialog.getLatestDialog()
        // Pairs of seek bar id and progress; the assertions below expect icon size 100 to save
        // 1.0, alpha 0 to save 0.3, volume 50 to save 0.65, noise reduction 100 to save 1.0 and
        // delay 30 to save 2 seconds.
        val bars = listOf(R.id.seekbar_float_icon_size to 100, R.id.seekbar_float_alpha to 0,
            R.id.seekbar_float_sound_volume to 50, R.id.seekbar_float_reduce_noise to 100, R.id.seekbar_float_delay_time to 30)
        bars.forEach { (id, p) -> dialog.findViewById<SeekBar>(id).progress = p }
        click(dialog.window!!.decorView, R.id.tv_float_save_set)
        assertEquals(listOf(1f, 0.3f, 0.65f, 1f), listOf(pre.floatWindowIconSize, pre.floatWindowTransparent, pre.volume, pre.noiseReduction))
        assertEquals(2, pre.delayTimeInSecond)
        runServices()
        val after = overlays().single()
        // Saving queues a service start that adds a new window object instead of updating the old
        // one, and the new one carries the saved alpha.
        assertNotSame(before, after)
        assertEquals(0.3f, after.findViewById<View>(R.id.float_window_min).alpha)

        click(main.window.decorView, R.id.image_float_set)
        // Recreating while the dialog is open must bring it back showing and with its save button,
        // so the restored dialog is the settings dialog again.
        controller.recreate() // the screen turns while the settings are open
        assertTrue(ShadowDialog.getLatestDialog().run { isShowing && findViewById<View>(R.id.tv_float_save_set) != null })
    }

    /**
     * Down time and event time are both 0, and with no offset getX and getRawX give the same value
     * for these events.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun overlayIconOpensThePanelWithTheThreeListsAndItsButtonsWork() {
        ShadowSettings.setCanDrawOverlays(true)
        // The position is kept as an "x_y" string: "30_40" is expected to place the window at x
        // 30, y 40, and icon size 0.5 to make the icon 40 dp wide.
        pre.apply { isShowFloatWindow = true; floatWindowIconSize = 0.5f; floatWindowTransparent = 0.6f; floatWindowPosition = "30_40" }
        clip(1, "fav", 0); clip(2, "ring", 0); clip(3, "rec", 0)
        val main = startMain().get()
        runServices()
        val w = overlays().single()
        val icon = w.findViewById<View>(R.id.float_window_min)
        val params = w.layoutParams as WindowManager.LayoutParams
        assertEquals(listOf(30, 40, 40f.dp2px()), listOf(params.x, params.y, icon.layoutParams.width))
        assertEquals(0.6f, icon.alpha)

        // The expected new position 200_300 is the move point less the down point (205 − 5, 305 −
        // 5), not the old 30_40 plus the movement; the main looper is idled before the up so work
        // posted during the move runs first.
        touch(w, MotionEvent.ACTION_DOWN, 5f, 5f); touch(w, MotionEvent.ACTION_MOVE, 205f, 305f)
        shadowOf(Looper.getMainLooper()).idle()
        touch(w, MotionEvent.ACTION_UP, 205f, 305f)
        assertEquals(listOf(200, 300), listOf(params.x, params.y))
        assertEquals("200_300", pre.floatWindowPosition)
        assertEquals(View.VISIBLE, icon.visibility) // a drag does not open the panel

        // Down and up at one point with no move in between counts as a tap, which shows the panel.
        touch(w, MotionEvent.ACTION_DOWN, 5f, 5f); touch(w, MotionEvent.ACTION_UP, 5f, 5f)
        val panel = w.findViewById<View>(R.id.float_window_max)
        assertEquals(View.VISIBLE, panel.visibility)
        val rcv = panel.findViewById<RecyclerView>(R.id.float_window_rcv)
        // Reads the name text of each row currently laid out in the panel list.
        fun shown() = (0 until rcv.childCount).map { rcv.getChildAt(it).findViewById<TextView>(R.id.tv_voice).text.toString() }
        // With clips of types 1, 2 and 3, the panel opens on the type 1 clip, the favourite button
        // switches to the type 2 clip and the local button to the type 3 clip; waitFor is used
        // because the rows do not appear within one looper pass.
        waitFor { shown() == listOf("fav") }
        click(panel, R.id.text_favorite_voice_item)
        waitFor { shown() == listOf("ring") }
        click(panel, R.id.text_local_voice_item)
        waitFor { shown() == listOf("rec") }

        click(panel, R.id.ll_float_layout_change_height)
        // The height button is expected to set the panel's outer view to 245 dp.
        assertEquals(245f.dp2px(), panel.findViewById<View>(R.id.outer).layoutParams.height)

        // The home-key broadcast goes out first, so the enter-app button is checked in the state
        // after the user leaves with the home key; it must still start MainActivity.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        click(panel, R.id.float_window_enter_app)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The icon is found under the panel's outer view; clicking it hides the panel and shows
        // the icon again.
        click(panel.findViewById(R.id.outer), R.id.float_window_min)
        assertEquals(View.VISIBLE, icon.visibility)
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun tappingClipsDuringTheCountdownPlaysTheLastTappedOnceEvenIfTheListChanges() {
        ShadowSettings.setCanDrawOverlays(true)
        // A 1 s delay makes the countdown long enough for the taps below to fall inside it.
        pre.apply { isShowFloatWindow = true; delayTimeInSecond = 1 }
        // Two type 1 clips and one type 2 clip; only second is kept, as it is the clip the test
        // expects to hear.
        clip(1, "first", 1); val second = clip(1, "second", 0); clip(2, "ring", 0)
        startMain()
        runServices()
        val w = overlays().single()
        w.changeState(false)
        val rcv = w.findViewById<RecyclerView>(R.id.float_window_rcv)
        waitFor { rcv.childCount == 2 }
        // Row 0, then row 1 twice: only the last tapped clip should play, and only once, even
        // though row 1 was tapped twice.
        rcv.getChildAt(0).performClick()
        rcv.getChildAt(1).performClick()
        rcv.getChildAt(1).performClick()
        assertEquals(View.VISIBLE, w.findViewById<View>(R.id.float_window_countdown).visibility)
        click(w, R.id.text_favorite_voice_item) // the ring list takes the rows during the countdown
        // played grows when a media player is given a data source, through the provider installed
        // in FloatTestBase.
        waitFor { played.isNotEmpty() }
        // Real time well past the 1 s countdown and the 1 s clip is let pass and the looper idled,
        // so any second or stale playback would be in played before the check.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(DataSource.toDataSource(second.localPath)), played)
    }
}
