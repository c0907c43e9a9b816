/*
 * Binds VoiceCategoryItem rows to grid cells. setData copies the given list into the adapter's own
 * list and rebinds every cell. onBindViewHolder loads each logo through Glide, shows the name and
 * a formatted count, and wires the cell to open VoiceListActivity.
 */
package com.mz.funny.voice.page.categoryvoice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.ItemVoiceCategoryListBinding
import com.mz.funny.voice.page.voicelist.VoiceListActivity
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryItem
import java.util.Locale

class VoiceCategoryListAdapter: RecyclerView.Adapter<VoiceCategoryAdapterViewHolder>() {

    private val adapterData = arrayListOf<VoiceCategoryItem>()

    fun setData(list: List<VoiceCategoryItem>){
        adapterData.clear()
        adapterData.addAll(list)
        // Reports that everything changed, so every visible cell is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceCategoryAdapterViewHolder {
        val binding = ItemVoiceCategoryListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VoiceCategoryAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VoiceCategoryAdapterViewHolder, position: Int) {

        val data = adapterData[position]

        // The logo path is appended directly after "/funnyvoice" with no separator added. The
        // request sends a "valid" header. The same drawable shows while loading and on failure.
        // popularCount is printed with two decimals and a W suffix, so 3.456 becomes "3.46W".
        holder.binding.apply {

            // 图片
            Glide.with(root)
                .load(
                    GlideUrl(
                        "${BuildConfig.BASE_URL}/funnyvoice" + data.logo,
                        LazyHeaders.Builder()
                            .addHeader("valid", "VALID_TOKEN_PLACEHOLDER")
                            .build()
                    )
                )
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .into(imageCategoryCover)

            // 分类名
            textCategoryName.text = data.childName

            // 量级
            textPopularNum.text = String.format(
                Locale.SIMPLIFIED_CHINESE,
                "%.2fW",
                data.popularCount
            )

            // 点击事件
            root.setOnClickListener {
                // Passes categoryName and childName to the next screen, not an id.
                VoiceListActivity.start(it.context, data.categoryName, data.childName)
            }

        }

    }

    override fun getItemCount(): Int {
        return adapterData.size
    }

}
