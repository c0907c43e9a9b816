/*
 * Shows one page of the voice-change pager, listing either voice effects or background effects
 * according to the type argument. It shares VoiceChangerVM with its parent fragment, asks it to
 * load the matching list, and feeds each emitted list into VoiceChangeListAdapter. Tapping an
 * unlocked item reports the selection to the view model. Tapping a locked item plays a video ad
 * and then asks the view model to unlock the item. The unlock result returns through unlockType
 * and is shown as a toast only on the page whose type matches.
 */
package com.mz.funny.voice.page.voicechange.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.mz.funny.voice.base.ui.BaseFragment
import com.mz.funny.voice.base.wm.observeEvent
import com.mz.funny.voice.common.ad.AdManager
import com.mz.funny.voice.databinding.FragmentVoiceChangeListBinding
import com.mz.funny.voice.page.voicechange.VoiceChangerVM
import com.mz.funny.voice.page.voicechange.adapter.VoiceChangeListAdapter
import com.mz.funny.voice.page.voicechange.model.ChangerModelItem
import com.mz.funny.voice.utils.AnalyticsConfig

class VoiceChangeListFragment : BaseFragment<FragmentVoiceChangeListBinding>() {

    private val type: Int by lazy {
        // If the arguments or the key are missing, the page falls back to the voice list.
        arguments?.getInt(CHANGE_LIST_TYPE, CHANGE_TYPE_VOICE) ?: CHANGE_TYPE_VOICE
    }

    /**
     * The adapter is created once per fragment instance, so the same adapter is reused when the
     * view is recreated.
     */
    private var voiceChangeListAdapter = VoiceChangeListAdapter { voiceChangeItem ->
        if (voiceChangeItem.lockStatus) {
            showVideoAd(voiceChangeItem)
        } else {
            selectChangerModelItem(voiceChangeItem)
        }
    }
    private lateinit var viewModel: VoiceChangerVM

    private lateinit var adManager: AdManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ad manager is built in onAttach because requireActivity only works once the fragment
        // is attached.
        adManager = AdManager(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the parent fragment so both pages and the parent share one
        // instance. If there is no parent fragment, creation fails with an exception.
        viewModel = parentFragment?.run {
            ViewModelProvider(this)[VoiceChangerVM::class.java]
        } ?: run {
            throw Exception("Invalid Fragment")
        }
    }

    override fun bindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVoiceChangeListBinding {
        return FragmentVoiceChangeListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerVoiceChange.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerVoiceChange.setHasFixedSize(true)
        binding.recyclerVoiceChange.adapter = voiceChangeListAdapter

        //音频模型列表
        if (type == CHANGE_TYPE_VOICE) {
            viewModel.getPeopleSoundEffects()
            // Each emitted list replaces the adapter data, which also resets the selection to the
            // list's first item.
            viewModel.voiceChangeLists.observe(viewLifecycleOwner) { list ->
                voiceChangeListAdapter.setData(list)
            }
        } else {
            //音效模型列表
            viewModel.getBgSoundEffects()
            viewModel.backgroundChangeLists.observe(viewLifecycleOwner) { list ->
                voiceChangeListAdapter.setData(list)
            }
        }

        // 解锁结果：1 未登录，2 金币不足，4 成功，其余为失败
        viewModel.unlockType.observeEvent(viewLifecycleOwner) {
            it.apply {
                // Both pages observe the same unlockType event, so first carries the page type to
                // keep the toast on one page, and second carries the result code.
                if (this.first == type) {
                    when (this.second) {
                        4 -> {
                            Toast.makeText(requireContext(), "解锁成功", Toast.LENGTH_SHORT).show()
                            // No item data is passed to the adapter here. The redraw can only show
                            // lock changes made to the same item objects the adapter already
                            // holds.
                            voiceChangeListAdapter.notifyDataSetChanged()
                        }
                        2 -> {
                            Toast.makeText(
                                requireContext(),
                                "金币不足，请完成更多任务去赚取金币",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        1 -> {
                            Toast.makeText(requireContext(), "未登录", Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            Toast.makeText(requireContext(), "解锁失败，请检查网络或重试", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        }

    }

    /**
     * 广告展示
     */
    private fun showVideoAd(changerModelItem: ChangerModelItem) {
        // This toast appears immediately, before the ad is requested.
        Toast.makeText(requireContext(), "小主，我在使劲准备中，请稍后点我...", Toast.LENGTH_SHORT).show()
        adManager.showVideo {
            // The unlock is requested only from the ad callback. It carries this page's type so
            // the result is routed back to this page.
            viewModel.unlockSoundEffects(changerModelItem, type)
        }
    }

    /**
     * 选中变声类型或音效类型
     */
    private fun selectChangerModelItem(voiceChangeItem: ChangerModelItem) {
        // The type tells the view model which of the two lists the id belongs to.
        viewModel.setSelectId(type, voiceChangeItem.id)
        if (type == CHANGE_TYPE_BACKGROUND) {
            // The event label is the item's localized name, so the logged value depends on the
            // device language.
            AnalyticsConfig.sendEvent(
                "change_background_click",
                getString(voiceChangeItem.nameRes)
            )
        } else {
            AnalyticsConfig.sendEvent("change_voice_click", getString(voiceChangeItem.nameRes))
        }
    }


    companion object {
        /**
         * The same constants serve as pager page types, as the fragment argument, and as the first
         * value in unlock results.
         */
        const val CHANGE_TYPE_VOICE = 1
        const val CHANGE_TYPE_BACKGROUND = 2
        private const val CHANGE_LIST_TYPE = "change_list_type"

        /**
         * The type is stored in the arguments bundle so it survives fragment recreation, and the
         * lazy type property reads it back from there.
         */
        @JvmStatic
        fun newInstance(changeListType: Int) = VoiceChangeListFragment().apply {
            arguments = Bundle().apply {
                putInt(CHANGE_LIST_TYPE, changeListType)
            }
        }
    }

}
