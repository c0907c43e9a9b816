/*
 * Follows packet 20101 from the voice list through collect and uncollect. The test first plays the
 * row so the packet has a local path, then taps the heart. It then expects the first toast text,
 * collectState 1, a favourite row with the same cloud URL and a count one higher. It also expects
 * the row to show in MainActivity's float-window page. A second tap expects the other toast text,
 * state 0, no favourite row and the original count.
 */
package com.mz.funny.voice.browse

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import com.mz.funny.voice.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CollectVoiceTest : BrowseTestBase() {

    private fun packet() = dbGet { voicePacketDao().queryById(20101) }!!
    private fun favourite() = dbGet { floatModelDao().queryFloatModel(20101L, 1) }

    @Test
    fun heartCollectsIntoFavouritesAndBackWithCounts() {
        val voices = openVoiceList(1, "开黑语音").findViewById<RecyclerView>(R.id.recycler_voice)
        waitFor("voices stored") { dbGet { voicePacketDao().queryById(20101) } != null }
        val count = packet().collectCount
        voices.row(0).performClick()
        // Waiting for pathLocal ensures the heart is tapped only on a packet that already has a
        // local file.
        waitFor("played, so saved to a file") { packet().pathLocal.isNotEmpty() }

        voices.row(0).findViewById<View>(R.id.image_favorite).performClick()
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        waitFor("collected") { packet().collectState == 1 && favourite() != null }
        assertEquals(count + 1, packet().collectCount)
        assertEquals(packet().urlCloud, favourite()!!.urlCloud)
        // The extra opens MainActivity directly on the float-window page, and the favourite's name
        // is checked in that page's first row.
        val float = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("page_index_key", MainActivity.PAGE_FLOAT_WINDOW)).setup().get()
        val shown = float.findViewById<RecyclerView>(R.id.recycle_float_item_list).row(0)
        assertEquals("快来集合", shown.findViewById<TextView>(R.id.text_name_local_item).text.toString())

        voices.row(0).findViewById<View>(R.id.image_favorite).performClick()
        assertEquals("收藏失败", ShadowToast.getTextOfLatestToast())
        waitFor("uncollected") { packet().collectState == 0 && favourite() == null }
        assertEquals(count, packet().collectCount)
    }
}
