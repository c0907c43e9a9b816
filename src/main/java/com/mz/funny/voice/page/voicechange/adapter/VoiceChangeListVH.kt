/*
 * Holds the generated binding for one voice-change row so the list adapter can reach its views
 * directly.
 */
package com.mz.funny.voice.page.voicechange.adapter

import androidx.recyclerview.widget.RecyclerView

import com.mz.funny.voice.databinding.LayoutVoiceChangeItemBinding

class VoiceChangeListVH(val itemBinding: LayoutVoiceChangeItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root)
