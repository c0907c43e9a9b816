/*
 * Tests the mine tab of MainActivity against a local ContentServer that serves the files under
 * stubs/server/data on the port taken from BuildConfig.BASE_URL, so the app's requests reach it.
 * startServer and stopServer wrap each test and reset the stored key, VIP date and ad-config time,
 * because preferences outlive a single test. Tests open the tab through mine() and act on the
 * newest dialog through click. They poll with waitFor, which idles the main looper between sleeps
 * while the app talks to the server.
 */
package com.mz.funny.voice.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.R
import com.mz.funny.voice.common.vip.VipAccountBindDialog
import com.mz.funny.voice.page.PrivacyDialog
import com.mz.funny.voice.page.RefusePrivacyDialog
import com.mz.funny.voice.page.SplashInitActivity
import com.mz.funny.voice.page.about.AboutActivity
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.page.privacy.PrivacyActivity
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.server.ContentServer
import com.mz.funny.voice.utils.timeToday
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MineTest {

    private lateinit var server: ContentServer
    private val pre get() = AppRepository.getInstance().getRepo(PreRepository::class.java)

    @Before
    fun startServer() {
        server = ContentServer.start(URI(BuildConfig.BASE_URL).port, File("stubs/server/data"))
        pre.activeKey = "" // the stored flags outlive a test
        pre.vipLastTime = ""
        // 0 makes the app treat the ad config as never fetched, so the next start asks for it.
        pre.lastAdConfigTime = 0L
    }

    @After
    fun stopServer() {
        server.stop()
        pre.activeKey = "" // no key left for other tests
    }

    /** MainActivity from the app's start, on the mine tab (3). */
    private fun mine(): MainActivity {
        // Built without the page extra, so the activity starts on its default tab before the mine
        // tab is clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_bottom_tab_mine).performClick()
        ShadowLooper.idleMainLooper()
        return main
    }

    /**
     * Unlike FloatTestBase's waitFor it does not fail on timeout, so callers assert afterwards;
     * each round sleeps 20 ms, then runs main-looper tasks due in the next 50 ms, until done()
     * holds or ms pass (8 s by default).
     */
    private fun waitFor(ms: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Clicks inside whichever dialog is newest, so callers must have opened the right dialog
     * first.
     */
    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun newUserPurchaseEndsInFailureWithoutKey() {
        val main = mine()
        main.findViewById<View>(R.id.ll_open_vip).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is VipAccountBindDialog)
        click(R.id.ll_bind_wechat) // WeChat absent: the SDK cannot log in
        // After the failed WeChat login the bind dialog is dismissed, and the SDK logs a failed
        // send under its own tag.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("sendReq failed") })

        main.findViewById<View>(R.id.ll_open_vip).performClick()
        // Switches the bind dialog to the account form, where the fields below live.
        click(R.id.text_bind_switch)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_name).setText("tester")
        dialog.findViewById<EditText>(R.id.edit_pwd).setText("secret")
        click(R.id.text_bind_active) // login on the server, then the Alipay pre-order
        // The server login and pre-order take a round trip to the stub server, so the toast is
        // awaited rather than read at once.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("开通失败，未支付", ShadowToast.getTextOfLatestToast())
        assertEquals("", pre.activeKey)
        assertEquals("开通会员", main.findViewById<TextView>(R.id.tv_mine_open_vip).text.toString())
    }

    @Test
    fun mineRowShowsVipOnlyWithKey() {
        // A key together with today's VIP date skips the day's key check, so the key survives the
        // start and the row shows the VIP text; a click then only toasts and opens no dialog.
        pre.activeKey = "key-from-test"
        pre.vipLastTime = timeToday()
        val main = mine()
        assertEquals("成功开通VIP", main.findViewById<TextView>(R.id.tv_mine_open_vip).text.toString())
        main.findViewById<View>(R.id.ll_open_vip).performClick()
        assertEquals("您已经开通VIP,请勿重复点击", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun startReadsAdConfigForChannelAndRefusedKeyIsCleared() {
        // vipLastTime is empty after startServer, so the start checks the key as well as fetching
        // the ad config; the wait ends only when both have happened, and the key check stamps
        // today's date.
        pre.closeAd = true
        pre.activeKey = "key-from-test"
        mine()
        waitFor { pre.lastAdConfigTime != 0L && pre.activeKey.isEmpty() }
        assertFalse(pre.closeAd) // yyb: openAd 1; the other channels' 0 are not taken
        assertEquals("", pre.activeKey)
        assertEquals(timeToday(), pre.vipLastTime)
    }

    @Test
    fun adConfigHourlyAndKeyDailyThrottles() {
        // Thirty minutes ago is inside the hourly window and today's VIP date inside the daily
        // one, so the start should ask for neither.
        val last = System.currentTimeMillis() - 30 * 60 * 1000
        pre.lastAdConfigTime = last
        pre.closeAd = true
        pre.activeKey = "key-from-test"
        pre.vipLastTime = timeToday()
        mine()
        // A condition that never holds turns this into a fixed 1.5 s wait in which any request
        // would have finished.
        waitFor(1500) { false } // nothing is asked for
        assertEquals(last, pre.lastAdConfigTime)
        assertTrue(pre.closeAd)
        assertEquals("key-from-test", pre.activeKey)
    }

    @Test
    fun privacyRowsOpenTheirPages() {
        val main = mine()
        // Each row starts an intent; PrivacyActivity is built from it to check that its WebView
        // loaded a URL ending in that row's page.
        for ((row, page) in listOf(R.id.ll_privacy to "privacy-policy", R.id.ll_user_privacy to "user-agreement")) {
            main.findViewById<View>(row).performClick()
            val intent = shadowOf(main).nextStartedActivity
            val web = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
            assertTrue(shadowOf(web.webView).lastLoadedUrl.endsWith(page))
        }
    }

    @Test
    fun feedbackAndAboutWithUpdateCheck() {
        val main = mine()
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_check_new).visibility)
        // Feedback and the update check are seen only through log lines under the tags read below.
        main.findViewById<View>(R.id.ll_user_feedback).performClick()
        assertEquals("openFeedBackPage", ShadowLog.getLogsForTag("ALiBaBaManager").last().msg)
        main.findViewById<View>(R.id.ll_about_us).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        assertEquals("1.0.5", about.findViewById<TextView>(R.id.text_version).text.toString())
        assertTrue(ShadowLog.getLogsForTag("DomesticSdk").any { it.msg.startsWith("checkNewVersion") })
    }

    @Test
    fun withdrawConsentExitsAndNextStartAsksAgain() {
        // The stored first flag is set false before start, so a later start that asks again does
        // so even though first was false.
        pre.first = false
        val main = mine()
        main.findViewById<View>(R.id.ll_close_privacy).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is PrivacyDialog)
        // Declining in the privacy dialog leads to the refusal dialog, whose confirm button
        // finishes MainActivity.
        click(R.id.text_determine)
        assertTrue(ShadowDialog.getLatestDialog() is RefusePrivacyDialog)
        click(R.id.text_determine_confim)
        assertTrue(main.isFinishing)

        val init = Robolectric.buildActivity(SplashInitActivity::class.java).setup().get()
        assertTrue(ShadowDialog.getLatestDialog() is PrivacyDialog)
        assertNull(shadowOf(init).nextStartedActivity)
    }
}
