/*
 * Taps first-level class 0 and checks the category screen: its title, and two second-level rows
 * whose names match the expected pair in any order. The same names must be stored in the database
 * under the key 0_ plus the class name.
 */
package com.mz.funny.voice.browse

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoiceCategoryScreenTest : BrowseTestBase() {

    @Test
    fun tappingFirstClassListsItsSecondLevelCategories() {
        val screen = openCategory(0)
        assertEquals("搞笑配音", screen.findViewById<TextView>(R.id.text_title).text)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_voice_category)
        waitFor("second-level categories") { list.adapter!!.itemCount == 2 }
        val names = (0 until 2).map { list.row(it).findViewById<TextView>(R.id.text_category_name).text.toString() }
        assertEquals(setOf("魔性笑声", "经典台词"), names.toSet())
        assertEquals(names.toSet(), dbGet { voiceCategoryDao().queryByCategory("0_搞笑配音")!!.map { it.childName }.toSet() })
    }
}
