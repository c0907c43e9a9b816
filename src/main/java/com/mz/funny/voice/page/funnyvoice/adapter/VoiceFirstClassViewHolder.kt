/*
 * RecyclerView holder that exposes a first-class item's view binding to its adapter.
 */
package com.mz.funny.voice.page.funnyvoice.adapter

import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.databinding.LayoutVoiceFirstClassItemBinding

class VoiceFirstClassViewHolder(val binding: LayoutVoiceFirstClassItemBinding) : RecyclerView.ViewHolder(binding.root)
