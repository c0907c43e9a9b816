/*
 * Robolectric tests of the first-start flow. The first test checks that agreeing in the privacy
 * dialog leads through SplashPermissionActivity and SplashActivity to MainActivity. It then checks
 * that MainActivity's four pages are reached by the four bottom tabs and that a later start goes
 * straight to SplashActivity. The second test checks that refusing opens a second dialog, which
 * can go back to the privacy dialog or confirm and finish the activity. Robolectric does not
 * launch activities on its own, so each step builds the next activity from the intent the previous
 * one started.
 */
package com.mz.funny.voice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.mz.funny.voice.page.PrivacyDialog
import com.mz.funny.voice.page.RefusePrivacyDialog
import com.mz.funny.voice.page.SplashActivity
import com.mz.funny.voice.page.SplashInitActivity
import com.mz.funny.voice.page.SplashPermissionActivity
import com.mz.funny.voice.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Removes the recorded intent from the shadow, so the same intent is never returned twice. A
     * null result means nothing was started.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        // Idling the main looper after the click lets the dialog swap or finish happen before the
        // next assertion.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun firstRunAgreeLeadsToMainScreenWithFourTabs() {
        // Permissions are granted before any screen starts. The refusal test grants none, because
        // it never gets past the privacy dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val init = Robolectric.buildActivity(SplashInitActivity::class.java).setup().get()
        assertTrue(ShadowDialog.getLatestDialog() is PrivacyDialog)
        click(R.id.text_agree)

        val permissionIntent = next(init)
        assertEquals(SplashPermissionActivity::class.java.name, permissionIntent.component!!.className)
        val permission = Robolectric.buildActivity(SplashPermissionActivity::class.java, permissionIntent).setup().get()
        val splashIntent = next(permission)
        assertEquals(SplashActivity::class.java.name, splashIntent.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        val mainIntent = next(splash)
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.pager_main)
        assertEquals(4, pager.adapter!!.itemCount)
        val tabs = listOf(R.id.main_bottom_tab_funny_voice, R.id.main_bottom_tab_change_voice,
            R.id.main_bottom_tab_float_window, R.id.main_bottom_tab_mine)
        // Going from last to first, each click on tab i must move the pager to page i.
        for (i in tabs.indices.reversed()) {
            main.findViewById<View>(tabs[i]).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(i, pager.currentItem)
        }

        // a second start skips the privacy dialog
        val again = Robolectric.buildActivity(SplashInitActivity::class.java).setup().get()
        // The agreement saved earlier in this test carries over, so this start skips both the
        // dialog and the permission screen.
        assertEquals(SplashActivity::class.java.name, next(again).component!!.className)
    }

    @Test
    fun refusingPrivacyOffersBackOrExit() {
        val init = Robolectric.buildActivity(SplashInitActivity::class.java).setup().get()
        // In the privacy dialog text_determine refuses. In the refusal dialog text_agree_back
        // returns and text_determine_confim exits.
        click(R.id.text_determine)
        assertTrue(ShadowDialog.getLatestDialog() is RefusePrivacyDialog)
        click(R.id.text_agree_back)
        assertTrue(ShadowDialog.getLatestDialog() is PrivacyDialog)
        click(R.id.text_determine)
        click(R.id.text_determine_confim)
        assertTrue(init.isFinishing)
    }
}
