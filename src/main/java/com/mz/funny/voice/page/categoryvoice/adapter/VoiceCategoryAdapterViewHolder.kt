/*
 * RecyclerView holder that keeps the item's view binding so the adapter can reach its views.
 */
package com.mz.funny.voice.page.categoryvoice.adapter

import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.databinding.ItemVoiceCategoryListBinding

class VoiceCategoryAdapterViewHolder(val binding: ItemVoiceCategoryListBinding) : RecyclerView.ViewHolder(binding.root)
