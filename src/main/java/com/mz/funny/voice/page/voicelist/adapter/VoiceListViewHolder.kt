/*
 * Keeps the row's binding so the adapter reaches its views directly; the binding's root becomes
 * itemView.
 */
package com.mz.funny.voice.page.voicelist.adapter

import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.databinding.LayoutVoiceaItemBinding

class VoiceListViewHolder(val itemBinding: LayoutVoiceaItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
