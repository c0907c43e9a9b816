/*
 * Opens MainActivity on its default tab and checks the server-fed content: seven first-level
 * classes with a known first name, and a recommend list of eight rows. The second row's name is
 * not fixed, so it is checked only against the four second-level names.
 */
package com.mz.funny.voice.browse

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import com.mz.funny.voice.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FunnyVoiceTabTest : BrowseTestBase() {

    @Test
    fun tabShowsFirstClassesAndHotAndRecommendListsFromServer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val firstClass = main.findViewById<RecyclerView>(R.id.recycler_first_class)
        assertEquals(7, firstClass.adapter!!.itemCount)
        assertEquals("搞笑配音", firstClass.row(0).findViewById<TextView>(R.id.text_first_class_item).text)

        val recommend = main.findViewById<RecyclerView>(R.id.recycler_recommend)
        // title "hot" + 3 picked + title "recommend" + 3 picked
        waitFor("hot and recommend lists") { recommend.adapter!!.itemCount == 8 }
        assertEquals("热门语音", recommend.row(0).findViewById<TextView>(R.id.text_title_voice_recommend).text)
        val name = recommend.row(1).findViewById<TextView>(R.id.text_category_name).text.toString()
        assertTrue(name in listOf("魔性笑声", "经典台词", "开黑语音", "胜利欢呼"))
        // each picked category resolved through the server index into the DB cache
        assertTrue(dbGet { voiceCategoryDao().queryByCategory("0_搞笑配音")!!.size + voiceCategoryDao().queryByCategory("1_游戏日常")!!.size } >= 2)
    }
}
