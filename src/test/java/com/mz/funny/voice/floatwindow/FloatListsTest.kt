/*
 * Robolectric tests of the float-window lists in MainActivity, seeded through clip with a list
 * type, a name and a sort value. Type 1 shows by default, and types 2 and 3 follow the ringtone
 * and record tabs. Each tab is expected to list rows by descending sort value. A row with no file
 * and no url argument is expected to be dropped. Further tests cover tapping to play and stop,
 * dragging to reorder with the new order saved, removing a favourite, and renaming a recording
 * through a dialog.
 */
package com.mz.funny.voice.floatwindow

import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import com.mz.funny.voice.page.floatwindow.adapter.MainFloatListAdapter
import com.mz.funny.voice.repo.AppRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class FloatListsTest : FloatTestBase() {

    @Test
    fun tabsShowTheirRowsInSortOrderAndDropRowsWithoutFile() {
        // fav_high has no file but does have a cloud URL, and it is still listed, above fav_low
        // because its sort value is higher.
        clip(1, "fav_low", 0); clip(1, "fav_high", 1, exists = false, url = "http://127.0.0.1:8099/a.mp3")
        // ring_gone has no file and no url argument, and the assertions expect it missing from
        // both the screen and rows(2).
        clip(2, "ring_a", 2); clip(2, "ring_gone", 1, exists = false); clip(2, "ring_b", 0)
        clip(3, "rec_a", 0); clip(3, "rec_b", 1)
        val main = startMain().get()
        waitFor { names(main) == listOf("fav_high", "fav_low") }
        click(main.window.decorView, R.id.tv_float_ringtone)
        waitFor { names(main) == listOf("ring_a", "ring_b") }
        assertEquals(listOf("ring_a", "ring_b"), rows(2).map { it.mName })
        click(main.window.decorView, R.id.tv_float_record)
        waitFor { names(main) == listOf("rec_b", "rec_a") }
    }

    @Test
    fun tappingARowPlaysItAndTappingAgainStops() {
        val fav = clip(1, "fav", 1, exists = false, url = "http://127.0.0.1:8099/fav.mp3")
        val main = startMain().get()
        waitFor { names(main) == listOf("fav") }
        val list = main.findViewById<RecyclerView>(R.id.recycle_float_item_list)
        val adapter = list.adapter as MainFloatListAdapter
        click(list.getChildAt(0), R.id.ll_float_item)
        waitFor { adapter.playingItem == 0 }
        // fav has no local file, so the player is expected to get the cloud URL.
        assertEquals(listOf(DataSource.toDataSource(fav.urlCloud)), played)
        click(list.getChildAt(0), R.id.ll_float_item)
        // No wait here: playingItem must already be -1 right after the second click.
        assertEquals(-1, adapter.playingItem)
    }

    @Test
    fun draggingARowSavesTheNewSortOrder() {
        clip(1, "a", 2); clip(1, "b", 1); clip(1, "c", 0)
        val main = startMain().get()
        waitFor { names(main) == listOf("a", "b", "c") }
        val list = main.findViewById<RecyclerView>(R.id.recycle_float_item_list)
        // The list must carry exactly one ItemTouchHelper, or single() throws.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        val h = list.getChildAt(0).height.toFloat()
        // The down event gives the helper a touch to track once startDrag is called. Moves of one
        // and 1.7 row heights then carry the first row below the second before release.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, h / 2, 0))
        helper.startDrag(list.getChildViewHolder(list.getChildAt(0)))
        for (y in listOf(h, h * 1.7f)) list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10f, h * 1.7f, 0))
        waitFor { rows(1).map { it.mName } == listOf("b", "a", "c") }
        // After the drag child 2 is c, so removing it should leave b then a.
        click(list.getChildAt(2), R.id.bt_change_local_item) // the rows shown again keep the new order
        waitFor { names(main) == listOf("b", "a") }
    }

    @Test
    fun unfavouritingRemovesTheRow() {
        clip(1, "keep", 1); clip(1, "drop", 0)
        val main = startMain().get()
        waitFor { names(main) == listOf("keep", "drop") }
        val list = main.findViewById<RecyclerView>(R.id.recycle_float_item_list)
        // Child 1 is drop, the row with the lower sort value. On the favourites tab this button
        // removes its row.
        click(list.getChildAt(1), R.id.bt_change_local_item)
        waitFor { rows(1).map { it.mName } == listOf("keep") && names(main) == listOf("keep") }
    }

    @Test
    fun renamingARecordingKeepsTheRowWithTheRenamedFile() {
        val old = clip(3, "take1", 0)
        val main = startMain().get()
        click(main.window.decorView, R.id.tv_float_record)
        waitFor { names(main) == listOf("take1") }
        // On the record tab the same button opens a rename dialog, with its EditText in the custom
        // panel.
        click(main.findViewById<RecyclerView>(R.id.recycle_float_item_list).getChildAt(0), R.id.bt_change_local_item)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText("hello.wav")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The renamed file must stay in the old file's directory under the typed name.
        val renamed = File(File(old.localPath).parent, "hello.wav").path
        waitFor { rows(3).single().localPath == renamed }
        // The old path must be gone, so the rename must move the file, not copy it.
        assertFalse(File(old.localPath).exists())
        val kept = runBlocking { AppRepository.getInstance().getRecordChangeData() }
        assertEquals(listOf("hello.wav"), kept.map { it.mName })
        // Posted UI work is drained first, because this last check uses no waitFor.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(names(main) == listOf("hello.wav"))
    }
}
