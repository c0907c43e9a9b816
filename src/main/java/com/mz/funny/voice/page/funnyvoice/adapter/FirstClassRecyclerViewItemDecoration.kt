/*
 * Adds the same horizontal gap, given in dp and converted to pixels, on both sides of each item.
 * Neighbours add their gaps, so a space of 8 puts 16 dp between items.
 */
package com.mz.funny.voice.page.funnyvoice.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.utils.dp2px

/**
 * 一级分类横向列表的间距（dp）
 */
class FirstClassRecyclerViewItemDecoration(private val space: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val px = space.dp2px()
        outRect.left = px
        outRect.right = px
    }
}
