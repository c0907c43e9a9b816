/*
 * Shows a horizontal strip of fixed first-class entries above a three-column grid of recommended
 * categories that the view model supplies. onViewCreated wires both recycler views, subscribes the
 * grid adapter to the view model's live data, then starts the load. The grid's span lookup reads
 * the same live data value the adapter receives, so header rows and item cells line up with the
 * adapter's positions.
 */
package com.mz.funny.voice.page.funnyvoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.base.ui.BaseFragment
import com.mz.funny.voice.databinding.FragmentFunnyVoiceBinding
import com.mz.funny.voice.page.funnyvoice.adapter.FirstClassRecyclerViewItemDecoration
import com.mz.funny.voice.page.funnyvoice.adapter.VoiceFirstClassListAdapter
import com.mz.funny.voice.page.funnyvoice.adapter.VoiceRecommendListAdapter
import com.mz.funny.voice.page.funnyvoice.model.VoiceFirstClass
import kotlin.jvm.JvmStatic

class FunnyVoiceFragment : BaseFragment<FragmentFunnyVoiceBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): FunnyVoiceFragment {
            return FunnyVoiceFragment()
        }
    }

    /**
     * Created lazily on first access and scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel: FunnyVoiceViewModel by lazy {
        ViewModelProvider(this).get(FunnyVoiceViewModel::class.java)
    }
    private val recommendAdapter: VoiceRecommendListAdapter = VoiceRecommendListAdapter()

    override fun bindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentFunnyVoiceBinding {
        return FragmentFunnyVoiceBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerFirstClass.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerFirstClass.addItemDecoration(FirstClassRecyclerViewItemDecoration(4.5f))
        // The first-class list comes from VoiceFirstClass rather than the view model, so it is set
        // once here and never observed.
        VoiceFirstClassListAdapter().apply {
            binding.recyclerFirstClass.adapter = this
            setData(VoiceFirstClass.getVoiceFirstClassItemList())
        }
        binding.recyclerRecommend.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                // Section headers (type 0) span the full row, items take one cell
                override fun getSpanSize(position: Int): Int {
                    // Position indexes the live data list directly, so that list must match the
                    // adapter's items; before any value arrives every cell takes one span. For
                    // example, the list [header, item, item, item] gives spans 3, 1, 1, 1, which
                    // is one full-width header row and then one row of three items.
                    return if (viewModel.randomCategoryLiveData.value != null) {
                        if (viewModel.randomCategoryLiveData.value!![position].type == 0) 3 else 1
                    } else {
                        1
                    }
                }

            }
        }
        binding.recyclerRecommend.adapter = recommendAdapter
        // Observing with viewLifecycleOwner ties the subscription to this view, so recreating the
        // view does not stack observers.
        viewModel.randomCategoryLiveData.observe(viewLifecycleOwner, Observer {
            recommendAdapter.setData(it)
        })
        // The observer is registered before this call, and every onViewCreated starts a new
        // request.
        viewModel.loadRandomCategory()
    }

}
