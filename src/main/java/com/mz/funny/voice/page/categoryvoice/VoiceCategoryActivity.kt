/*
 * Shows one category's voice items in a three-column grid. Callers open it through start(), which
 * packs the id and name into the intent. onCreated reads both lazily and hands them to
 * VoiceCategoryViewModel. registerObserver sends the view model's errors to handleException. It
 * sends each new list to VoiceCategoryListAdapter.setData, which replaces the grid's contents.
 */
package com.mz.funny.voice.page.categoryvoice

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.mz.funny.voice.base.ui.BaseCompatActivity
import com.mz.funny.voice.databinding.ActivityVoiceCategoryBinding
import com.mz.funny.voice.page.categoryvoice.adapter.VoiceCategoryListAdapter
import com.mz.funny.voice.page.categoryvoice.vm.VoiceCategoryViewModel

class VoiceCategoryActivity : BaseCompatActivity<ActivityVoiceCategoryBinding>() {

    companion object {

        private const val KEY_ID = "key_id"

        private const val KEY_NAME = "key_name"

        @JvmStatic
        fun start(context: Context, id: Int, name: String) {
            context.startActivity(
                Intent(context, VoiceCategoryActivity::class.java)
                    .apply {
                        putExtra(KEY_ID, id)
                        putExtra(KEY_NAME, name)
                    }
            )
        }
    }

    private val id: Int by lazy {
        // -1 is the fallback when the intent was built without start() and carries no id.
        intent.getIntExtra(KEY_ID, -1)
    }

    private val name: String? by lazy {
        intent.getStringExtra(KEY_NAME)
    }

    private val viewModel: VoiceCategoryViewModel by viewModels()

    private val adapter = VoiceCategoryListAdapter()

    override fun layoutBinding(): ActivityVoiceCategoryBinding {
        return ActivityVoiceCategoryBinding.inflate(layoutInflater)
    }

    override fun onCreated() {

        // name!! throws if the intent has no name extra, so opening this screen other than through
        // start() fails here.
        viewModel.setIntentData(id, name!!)

        binding.textTitle.text = name

        binding.imageBack.setOnClickListener {
            this.finish()
        }

        binding.recyclerVoiceCategory.layoutManager = GridLayoutManager(
            this,
            3
        )

        binding.recyclerVoiceCategory.itemAnimator = DefaultItemAnimator()

        // Lets the RecyclerView skip a relayout of itself when adapter changes do not alter its
        // own size.
        binding.recyclerVoiceCategory.setHasFixedSize(true)

        binding.recyclerVoiceCategory.adapter = adapter
    }

    override fun registerObserver() {

        viewModel.exceptionObservable.observe(this, Observer { e ->
            handleException(e)
        })

        viewModel.categoryListLiveData.observe(this, Observer { data ->
            adapter.setData(data)
        })
    }


}
