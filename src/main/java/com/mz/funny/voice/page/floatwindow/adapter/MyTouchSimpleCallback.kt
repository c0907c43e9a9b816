/*
 * Lets the user reorder the main float list by dragging rows up or down; swiping is off. setData
 * must run first, handing over the adapter's live list, the adapter and the activity whose
 * lifecycle scope runs the database writes. Each drag step renumbers sortType for the moved row
 * and every row it passes, saves each one, swaps the rows and notifies the adapter. When the drag
 * ends, clearView asks for an interstitial ad.
 */
package com.mz.funny.voice.page.floatwindow.adapter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.DbRepository
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.utils.HLog
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Drag directions are UP and DOWN; the swipe directions are 0.
 */
class MyTouchSimpleCallback:ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN,0
){

    private var list = mutableListOf<FloatModel>()
    private var adapter:MainFloatListAdapter?=null
    private var activity:FragmentActivity?=null
    val dbRepo = AppRepository.getInstance().getRepo(DbRepository::class.java)

    fun setData(data:List<FloatModel>,adapter:MainFloatListAdapter,activity: FragmentActivity){
        // the adapter's own list, so that a move also reorders the rows it binds
        list = adapter.list
        this.adapter = adapter
        this.activity = activity
    }

    // sortType is the reverse of the list position (size - 1 - index); each moved item is persisted
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        val fromPosition = viewHolder.absoluteAdapterPosition
        val toPosition = target.absoluteAdapterPosition
        // Example with size 5, moving 1 to 3: the moved row gets 5-1-3=1, then the loop gives the
        // next rows 3 and 2 while swapping the moved row down one step at a time.
        if (fromPosition < toPosition) {
            list[fromPosition].sortType = list.size - 1 - toPosition
            val model = list[fromPosition]
            // Each save is its own IO coroutine, so there is no fixed order among them; with no
            // activity set, nothing is saved.
            activity?.lifecycleScope?.launch(Dispatchers.IO) {
                dbRepo.floatModelDao().update(model)
            }
            for (i in fromPosition until toPosition) {
                HLog.e("MyTouchSimpleCallback",i.toString())
                list[i + 1].sortType = list.size - 1 - i
                val model = list[i + 1]
                activity?.lifecycleScope?.launch(Dispatchers.IO) {
                    dbRepo.floatModelDao().update(model)
                }
                Collections.swap(list, i, i + 1)
            }
        } else {
            // Moving 3 to 1 mirrors this: the moved row gets 3 and the passed rows get 1 and 2.
            list[fromPosition].sortType = list.size - 1 - toPosition
            val model = list[fromPosition]
            activity?.lifecycleScope?.launch(Dispatchers.IO) {
                dbRepo.floatModelDao().update(model)
            }
            for (i in fromPosition downTo toPosition + 1) {
                list[i - 1].sortType = list.size - 1 - i
                val model = list[i - 1]
                activity?.lifecycleScope?.launch(Dispatchers.IO) {
                    dbRepo.floatModelDao().update(model)
                }
                Collections.swap(list, i, i - 1)
            }
        }
        // Runs after the swaps, so the adapter's list already holds the new order.
        adapter?.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Empty because the swipe flags are 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    /**
     * Runs when the drag ends; the cast needs setData to have been given a MainActivity.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (activity as MainActivity).adManager.showInterAdForFloatMove()
    }


}
