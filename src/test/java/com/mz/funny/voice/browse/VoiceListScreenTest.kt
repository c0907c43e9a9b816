/*
 * Opens one second-level category under class 1 and checks the voice list screen: the header name,
 * the popularity text, three laid-out rows and the first row's name.
 */
package com.mz.funny.voice.browse

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoiceListScreenTest : BrowseTestBase() {

    @Test
    fun tappingSecondLevelShowsHeaderAndVoicesStoredInDb() {
        val screen = openVoiceList(1, "胜利欢呼")
        val voices = screen.findViewById<RecyclerView>(R.id.recycler_voice)
        waitFor("voices laid out on screen") { voices.childCount == 3 }
        assertEquals("胜利欢呼", screen.findViewById<TextView>(R.id.text_name_voice).text)
        // The popularity must be digits, a dot, two digits and W, for example 1.23W.
        assertTrue(screen.findViewById<TextView>(R.id.text_popular_count).text.matches(Regex("\\d+\\.\\d\\dW")))
        assertEquals("赢了", voices.getChildAt(0).findViewById<TextView>(R.id.text_name).text)
        val stored = dbGet { voicePacketDao().queryByCategory("胜利欢呼") }
        // Packets are expected in descending id order. The last one's cloud URL joins BASE_URL,
        // the class key, the child name and 1.wav.
        assertEquals(listOf(20203L, 20202L, 20201L), stored.map { it.id })
        assertEquals("${BuildConfig.BASE_URL}/funnyvoice/1_游戏日常/胜利欢呼/1.wav", stored.last().urlCloud)
    }
}
