/*
 * An adapter base whose item count is the size of a list that setData replaces whole, redrawing
 * every row.
 */
package com.mz.funny.voice.base.ui

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>() {
    protected val listData = arrayListOf<T>()

    fun setData(data: List<T>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listData.size
    }
}
