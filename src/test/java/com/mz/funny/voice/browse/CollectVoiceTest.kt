package com.mz.funny.voice.browse

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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

        voices.row(0).findViewById<View>(R.id.image_favorite).performClick()
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        waitFor("collected") { packet().collectState == 1 && favourite() != null }
        assertEquals(count + 1, packet().collectCount)
        assertEquals(packet().urlCloud, favourite()!!.urlCloud)

        voices.row(0).findViewById<View>(R.id.image_favorite).performClick()
        assertEquals("收藏失败", ShadowToast.getTextOfLatestToast())
        waitFor("uncollected") { packet().collectState == 0 && favourite() == null }
        assertEquals(count, packet().collectCount)
    }
}
