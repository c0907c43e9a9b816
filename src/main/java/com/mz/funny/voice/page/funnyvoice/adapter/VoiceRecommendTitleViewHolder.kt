/*
 * RecyclerView holder that exposes the binding of a recommend section's title row.
 */
package com.mz.funny.voice.page.funnyvoice.adapter

import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.databinding.LayoutVoiceRecommendTitleBinding

class VoiceRecommendTitleViewHolder(val binding: LayoutVoiceRecommendTitleBinding) : RecyclerView.ViewHolder(binding.root)
