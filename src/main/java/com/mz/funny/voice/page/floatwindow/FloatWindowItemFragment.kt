/*
 * Shows one category of float-window voice items, chosen by an int argument read in onCreate,
 * using a FloatWindowMainViewModel shared through the parent fragment. onViewCreated sets up the
 * RecyclerView, adapter and touch callback, then setData starts the load and observes only the
 * LiveData for this category, feeding each list to both adapter and touch callback. Adapter
 * callbacks route ringtone, change, share and play actions, with ringtone gated on a non-empty
 * activeKey. Downloads requested for collected items return through downloadStatusLiveData tagged
 * with SHARE_SAVE_VOICE or RINGTONE_SAVE_VOICE, and onResume reloads when the category's update
 * flag is set.
 */
package com.mz.funny.voice.page.floatwindow

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.FileUtils
import com.mz.funny.voice.base.ui.BaseFragment
import com.mz.funny.voice.common.ringtoneset.RingToneManager
import com.mz.funny.voice.common.sharevoice.ThirdRecordingMonitor
import com.mz.funny.voice.common.vip.OpenVipDialogFragment
import com.mz.funny.voice.common.vip.WeiXinPayManager
import com.mz.funny.voice.databinding.FragmentFloatWindowItemBinding
import com.mz.funny.voice.page.floatwindow.adapter.MainFloatListAdapter
import com.mz.funny.voice.page.floatwindow.adapter.MyTouchSimpleCallback
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.page.voicechange.model.ShareVoice
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.repo.preference.PreRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Fragment 参数键 */
private const val FRAGMENT_TYPE = "fragment_type"

/**
 * 根据传入的 fragment_type 加载对应分类(收藏/铃声/录音)的列表
 */
class FloatWindowItemFragment : BaseFragment<FragmentFloatWindowItemBinding>() {

    /**
     * Lazy because requireParentFragment only works once attached; every child fragment of the
     * same parent gets the same ViewModel instance.
     */
    val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(FloatWindowMainViewModel::class.java)
    }

    val preRepo = AppRepository.getInstance().getRepo(PreRepository::class.java)

    private val adapter = MainFloatListAdapter()

    private val myTouchSimpleCallback = MyTouchSimpleCallback()

    val weiXinPayManager = WeiXinPayManager()

    /**
     * Overwritten in onCreate from arguments; selects which LiveData is observed and which branch
     * each adapter callback takes.
     */
    internal var fragmentType = FloatCategoryConstant.VOICE_FLOAT_COLLECT

    companion object {
        /**
         * Tags compared against the pair's first element in the downloadStatusLiveData observer.
         */
        const val SHARE_SAVE_VOICE = 1
        const val RINGTONE_SAVE_VOICE = 2

        @JvmStatic
        fun newInstance(fragmentType: Int) = FloatWindowItemFragment().apply {
            arguments = Bundle().apply {
                putInt(FRAGMENT_TYPE, fragmentType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to the collect category.
            fragmentType = it.getInt(FRAGMENT_TYPE, FloatCategoryConstant.VOICE_FLOAT_COLLECT)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycleFloatItemList.layoutManager = LinearLayoutManager(context)
        binding.recycleFloatItemList.adapter = adapter
        binding.recycleFloatItemList.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // The callback gets its list and adapter later in setData, so swipes before the first
        // emission have no data.
        ItemTouchHelper(myTouchSimpleCallback).attachToRecyclerView(binding.recycleFloatItemList)

        // Initialised before any showVip call can reach showPayVip.
        weiXinPayManager.init(requireActivity())

        // Must run after the adapter is attached and only once the view exists, since it observes
        // with viewLifecycleOwner.
        setData()

        adapter.setListener {
            // An empty activeKey blocks ringtones and opens the VIP dialog; collected items are
            // first downloaded via the ViewModel, other categories are set directly.
            onRingToneCallback { data, pos ->
                if (TextUtils.isEmpty(preRepo.activeKey)) {
                    //唤起vip
                    showVip()
                } else {
                    if (fragmentType == FloatCategoryConstant.VOICE_FLOAT_COLLECT) {
                        //保存到铃声进行下载
                        viewModel.saveVoicePacket(data, RINGTONE_SAVE_VOICE)
                    } else {
                        RingToneManager.setRingTone(requireActivity(), data)
                    }
                }
            }
            // Collect toggles the collect state, record opens the rename dialog, and ringtone
            // items do nothing.
            onChangeCallback { data, pos ->
                if (fragmentType == FloatCategoryConstant.VOICE_FLOAT_COLLECT) {
                    viewModel.updateCollect(data)
                } else if (fragmentType == FloatCategoryConstant.VOICE_FLOAT_RECORD) {
                    context?.let { showEditDialog(it, data) }
                }
            }
            // Collected items are also reported to the ViewModel; the item's localPath is then
            // shared as is, followed by the ShareVoice flow on the list view.
            onShareCallback { data, pos ->
                if (fragmentType == FloatCategoryConstant.VOICE_FLOAT_COLLECT) {
                    viewModel.shareVoicePacket(data)
                }

                //分享本地路径
                ThirdRecordingMonitor.getInstance().shareVoice(data.localPath)
                activity?.apply {
                    val shareVoice = ShareVoice()
                    shareVoice.shareVoice(this, binding.recycleFloatItemList)
                }
            }
            // Requires the host activity to be MainActivity, otherwise the cast throws.
            onPlayForInterAd {
                (requireActivity() as MainActivity).adManager.showInterAdForFloatVoicePlay()
            }
        }

        // An empty localPath means no file is available: sharing is silently skipped, while a
        // ringtone request shows a failure toast.
        viewModel.downloadStatusLiveData.observe(viewLifecycleOwner, Observer {

            val first = it.first
            val second = it.second

            if (first == SHARE_SAVE_VOICE) {
                if (second.localPath.isNotEmpty()) {
                    ThirdRecordingMonitor.getInstance().shareVoice(second.localPath)
                }
            } else if (first == RINGTONE_SAVE_VOICE) {
                if (second.localPath.isNotEmpty()) {
                    RingToneManager.setRingTone(requireActivity(), second)
                } else {
                    Toast.makeText(context, "铃声设置失败，请检查网络是否异常", Toast.LENGTH_SHORT).show()
                }
            }

        })

    }

    fun showVip() {
        val openVipDialogFragment =
            OpenVipDialogFragment(FloatWindowItemFragmentShowVipOpenVipDialogFragmentClosure(this))
        // Shown in the child fragment manager so it is tied to this fragment's lifecycle.
        openVipDialogFragment.show(childFragmentManager, "vip_show")
    }

    /**
     * Renames the file in place and mirrors the new name into the model, database and list.
     */
    fun showEditDialog(context: Context, data: FloatModel) {
        val editText = EditText(context)
        editText.setText(data.mName)

        val builder = AlertDialog.Builder(context)
            .setTitle("编辑名称")
            .setView(editText)
            .setNegativeButton(android.R.string.cancel) { _, _ ->
            }
            .setPositiveButton(android.R.string.ok) { dialogInterface, i ->
                val name = editText.text.trim().toString()
                // A name that is blank after trimming closes the dialog without changes.
                if (!TextUtils.isEmpty(name)) {
                    // Model fields change only if the file rename succeeds, keeping localPath in
                    // sync with disk.
                    if (FileUtils.rename(data.localPath, name)) {
                        data.mName = name
                        // The new path keeps the old directory, e.g. /a/b/old.mp3 renamed to "new"
                        // becomes /a/b/new with no extension added.
                        data.localPath = File(File(data.localPath).parent, name).absolutePath
                        // Database write runs on IO while the mutated model refreshes the list
                        // immediately.
                        lifecycleScope.launch(Dispatchers.IO) { viewModel.dbRepo.floatModelDao().update(data) }
                        //刷新界面
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        builder.create().show()
    }

    override fun onResume() {
        super.onResume()
        reloadIfListChanged()
    }

    /**
     * Reloads only when the current category's update flag is set; an unknown type matches no
     * branch and reloads nothing.
     */
    private fun reloadIfListChanged() {
        when (fragmentType) {
            FloatCategoryConstant.VOICE_FLOAT_COLLECT -> {
                if (FloatCategoryConstant.updateCollect) {
                    viewModel.setData(fragmentType)
                }
            }
            FloatCategoryConstant.VOICE_FLOAT_RINGTONE -> {
                if (FloatCategoryConstant.updateRingTone) {
                    viewModel.setData(fragmentType)
                }
            }
            FloatCategoryConstant.VOICE_FLOAT_RECORD -> {
                if (FloatCategoryConstant.updateRecord) {
                    viewModel.setData(fragmentType)
                }
            }
        }
    }

    /**
     * Each fragment observes just its own category's LiveData, so sibling tabs sharing the
     * ViewModel ignore each other's lists.
     */
    private fun setData() {
        viewModel.setData(fragmentType)
        when (fragmentType) {
            FloatCategoryConstant.VOICE_FLOAT_COLLECT -> {
                viewModel.collectListLiveData.observe(viewLifecycleOwner, Observer {
                    adapter.setData(it, fragmentType)
                    // Adapter and touch callback get the same list so touch positions line up with
                    // displayed rows.
                    myTouchSimpleCallback.setData(it, adapter, this.requireActivity())
                })
            }
            FloatCategoryConstant.VOICE_FLOAT_RINGTONE -> {
                viewModel.ringToneListLiveData.observe(viewLifecycleOwner, Observer {
                    adapter.setData(it, fragmentType)
                    myTouchSimpleCallback.setData(it, adapter, this.requireActivity())
                })
            }
            FloatCategoryConstant.VOICE_FLOAT_RECORD -> {
                viewModel.recordListLiveData.observe(viewLifecycleOwner, Observer {
                    adapter.setData(it, fragmentType)
                    myTouchSimpleCallback.setData(it, adapter, this.requireActivity())
                })
            }
        }
    }

    override fun bindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFloatWindowItemBinding {
        // attachToParent is false because the fragment manager adds the returned view itself.
        return FragmentFloatWindowItemBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the init in onViewCreated; runs once per fragment instance rather than per
        // view.
        weiXinPayManager.unRegister()
    }
}
