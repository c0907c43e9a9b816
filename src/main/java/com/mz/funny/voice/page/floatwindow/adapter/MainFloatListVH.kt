/*
 * RecyclerView holder for the float window list. It exposes the item's binding to the adapter.
 */
package com.mz.funny.voice.page.floatwindow.adapter

import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.databinding.LayoutMainFloatListItemBinding

class MainFloatListVH(val binding: LayoutMainFloatListItemBinding) : RecyclerView.ViewHolder(binding.root)
