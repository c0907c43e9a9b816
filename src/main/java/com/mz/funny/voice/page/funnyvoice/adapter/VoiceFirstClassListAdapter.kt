/*
 * Binds each first-class voice entry to an inflated item layout, showing its name, image,
 * background and shadow colour, and opens the category screen with the entry's id and name when
 * tapped. Entries are read from listData, which comes from BaseListAdapter, and each view holder
 * only carries the binding.
 */
package com.mz.funny.voice.page.funnyvoice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mz.funny.voice.base.ui.BaseListAdapter
import com.mz.funny.voice.databinding.LayoutVoiceFirstClassItemBinding
import com.mz.funny.voice.page.categoryvoice.VoiceCategoryActivity
import com.mz.funny.voice.page.funnyvoice.model.VoiceFirstClassItem

class VoiceFirstClassListAdapter: BaseListAdapter<VoiceFirstClassViewHolder, VoiceFirstClassItem>() {

    /**
     * The view is inflated without attaching it to the parent because RecyclerView attaches item
     * views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceFirstClassViewHolder {
        val binding = LayoutVoiceFirstClassItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return VoiceFirstClassViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VoiceFirstClassViewHolder, position: Int) {
        val item = listData[position]
        val binding = holder.binding
        binding.textFirstClassItem.text = item.name
        binding.imageFirstClassItem.setImageResource(item.imageRes)
        binding.imageFirstClassItem.setBackgroundResource(item.backgroundRes)
        binding.layoutShadowFirstClassItem.setShadowColor(item.backgroundShadowColor)
        // Both the shadow layout and the root layout open the same category screen, so a tap on
        // either area leads to this item's category.
        binding.layoutShadowFirstClassItem.setOnClickListener {

            VoiceCategoryActivity.start(it.context, item.id, item.name)
        }
        binding.llVoiceFirstRoot.setOnClickListener {
            VoiceCategoryActivity.start(it.context, item.id, item.name)
        }
    }
}
