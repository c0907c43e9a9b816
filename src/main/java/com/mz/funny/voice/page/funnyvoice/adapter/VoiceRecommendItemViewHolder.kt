/*
 * Recommend-list holder that reuses the category list item layout and exposes its binding.
 */
package com.mz.funny.voice.page.funnyvoice.adapter

import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.databinding.ItemVoiceCategoryListBinding

class VoiceRecommendItemViewHolder(val binding: ItemVoiceCategoryListBinding) : RecyclerView.ViewHolder(binding.root)
