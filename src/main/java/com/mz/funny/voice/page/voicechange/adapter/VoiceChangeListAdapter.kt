/*
 * Backs a four-column grid of voice-change items. The hosting fragment fills it with setData, and
 * every tap is reported through selectCallback. Selection is a single id shared by all rows, so
 * moving it redraws the whole list to update the check marks. Lock state is held in each item's
 * lockStatus, which updateItemLockState can change in place.
 */
package com.mz.funny.voice.page.voicechange.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mz.funny.voice.databinding.LayoutVoiceChangeItemBinding
import com.mz.funny.voice.page.voicechange.model.ChangerModelItem

class VoiceChangeListAdapter(
    private val selectCallback: (ChangerModelItem) -> Unit,
) : RecyclerView.Adapter<VoiceChangeListVH>() {

    private val itemList: MutableList<ChangerModelItem> = mutableListOf()
    /**
     * A value of -1 means nothing is selected. It changes only when setData gets a non-empty list
     * or when an unlocked item is tapped.
     */
    private var selectId = -1

    fun setData(list: List<ChangerModelItem>) {
        itemList.clear()
        itemList.addAll(list)
        // A new list always resets the selection to its first item, even if the old selected id is
        // still present. An empty list keeps the old id.
        if (list.isNotEmpty()) {
            selectId = list[0].id
        }
        notifyDataSetChanged()
    }

    fun updateItemLockState(data: ChangerModelItem) {
        var itemIndex = -1
        for (i in itemList.indices) {
            if (itemList[i].id == data.id) {
                itemIndex = i
                // Only the first item with a matching id is changed, and that item object is
                // mutated in place.
                itemList[i].lockStatus = data.lockStatus
                break
            }
        }
        if (itemIndex > -1)
            notifyItemChanged(itemIndex)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VoiceChangeListVH {
        val itemBinding = LayoutVoiceChangeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VoiceChangeListVH(itemBinding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: VoiceChangeListVH, position: Int) {
        val data = itemList[position]
        holder.itemBinding.textVoiceChangeName.setText(data.nameRes)
        holder.itemBinding.imageVoiceChangeIcon.setImageResource(data.iconRes)
        holder.itemBinding.ivSoundEffectLock.visibility = if (data.lockStatus) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.itemBinding.root.setOnClickListener {
            // Tapping a locked item does not move the selection, but the callback still fires so
            // the caller can start unlocking it.
            if (!data.lockStatus) {
                selectId = data.id
                // The whole list is redrawn because the position of the previously selected row is
                // not tracked.
                notifyDataSetChanged()
            }
            selectCallback(data)
        }
        holder.itemBinding.imageSelectVoiceChange.visibility = if (data.id == selectId) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
