/*
 * Shows a mixed list of section titles and category cards, where each entry's type picks the
 * layout: 0 is a title and any other value is a card. setData replaces the whole list.
 * getItemViewType passes each entry's type to onCreateViewHolder, and onBindViewHolder checks both
 * the type and the holder class before binding. Cards load a cover image over the network with
 * Glide and open the voice list for their category when tapped.
 */
package com.mz.funny.voice.page.funnyvoice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.ItemVoiceCategoryListBinding
import com.mz.funny.voice.databinding.LayoutVoiceRecommendTitleBinding
import com.mz.funny.voice.init.App
import com.mz.funny.voice.page.funnyvoice.model.CategoryRandomBean
import com.mz.funny.voice.page.voicelist.VoiceListActivity
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryItem
import com.mz.funny.voice.utils.dp2px
import java.util.Locale
import java.util.Random

class VoiceRecommendListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listData = ArrayList<CategoryRandomBean>()
    private val random: Random = Random()

    fun setData(list: List<CategoryRandomBean>) {
        this.listData.clear()
        this.listData.addAll(list)
        // The list is replaced as a whole rather than diffed, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Only view type 0 selects the title layout, and every other type inflates the card
        // layout.
        return if (viewType == 0) {
            VoiceRecommendTitleViewHolder(
                LayoutVoiceRecommendTitleBinding.inflate(layoutInflater, parent, false)
            )
        } else {
            VoiceRecommendItemViewHolder(
                ItemVoiceCategoryListBinding.inflate(layoutInflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listData[position]
        if (item.type == 0 && holder is VoiceRecommendTitleViewHolder) {
            // Padding is set in both branches because holders are reused, so a recycled title
            // could otherwise keep the other section's top padding. The "recommend" title gets
            // 16dp above it and the "hot" title gets none.
            if ("hot" == item.tag) {
                holder.binding.textTitleVoiceRecommend.text = App.app.getString(R.string.hot_voice_title)
                holder.binding.textTitleVoiceRecommend.setPadding(0, 0, 0, 0)
            } else if ("recommend" == item.tag) {
                holder.binding.textTitleVoiceRecommend.text = App.app.getString(R.string.voice_recommend_title)
                holder.binding.textTitleVoiceRecommend.setPadding(0, 16f.dp2px(), 0, 0)
            }
        } else if (item.type == 1 && holder is VoiceRecommendItemViewHolder) {
            val data = item.data
            // A card entry with null data binds nothing.
            if (data != null) {
                val binding = holder.binding
                // The image URL is BASE_URL, then "/funnyvoice", then the logo path, so a logo of
                // "/a.png" loads BASE_URL/funnyvoice/a.png. Each request carries a "valid" header.
                val url = GlideUrl(
                    "${BuildConfig.BASE_URL}/funnyvoice${data.logo}",
                    LazyHeaders.Builder().addHeader("valid", "YOUR_VALID_TOKEN").build()
                )
                // The same placeholder drawable is shown while the image loads and if the load
                // fails.
                Glide.with(binding.root).load(url)
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .into(binding.imageCategoryCover)
                binding.textCategoryName.text = data.childName
                // The count is shown with two decimals and a "W" suffix, so 3.456 becomes "3.46W".
                // The fixed locale keeps "." as the decimal separator.
                binding.textPopularNum.text =
                    String.format(Locale.SIMPLIFIED_CHINESE, "%.2fW", data.popularCount)
                binding.root.setOnClickListener {
                    VoiceListActivity.start(it.context, data.categoryName, data.childName)
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each entry's type field is used directly as the view type, so titles must use 0 and
        // cards must use 1.
        return listData[position].type
    }
}
