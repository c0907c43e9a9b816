/*
 * Hosts the floating-window settings screen: a switch that turns the floating player on or off,
 * three tabs (collect, ringtone, record) that swap child fragments in one container, and a button
 * for a settings dialog. The code changes three things together: the saved flag
 * preRepo.isShowFloatWindow, the switch's checked state and the FloatWindowService. When
 * permission is missing, a click asks FloatWindowManager for it and sets isRequireFloatPermission,
 * and onResume finishes opening the window after the user returns. A recording callback is
 * registered in onViewCreated and removed in onDestroyView.
 */
package com.mz.funny.voice.page.floatwindow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.mz.funny.voice.R
import com.mz.funny.voice.base.ui.BaseFragment
import com.mz.funny.voice.common.floatwindow.FloatWindowManager
import com.mz.funny.voice.common.floatwindow.FloatWindowService
import com.mz.funny.voice.common.sharevoice.ThirdRecordingMonitor
import com.mz.funny.voice.databinding.FragmentFloatWindowBinding
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository

class FloatWindowFragment : BaseFragment<FragmentFloatWindowBinding>() {

    /**
     * These type values match the VOICE_FLOAT_* ids in FloatCategoryConstant. They also serve as
     * 1-based indexes into list, because switchDifferentFragment reads list[type - 1].
     */
    companion object {

        //悬浮窗按钮类型
        const val VOICE_FLOAT_COLLECT = 1  //收藏
        const val VOICE_FLOAT_RINGTONE = 2 //铃声
        const val VOICE_FLOAT_RECORD = 3   //录音

        @JvmStatic
        fun newInstance(): FloatWindowFragment {
            return FloatWindowFragment()
        }
    }

    //页面
    private val list: MutableList<Fragment> = ArrayList()

    //记载当前页面
    private var fragmentType = VOICE_FLOAT_COLLECT
    /**
     * The persisted on/off state of the floating window. It is read when the view is created to
     * restore the switch, and written whenever the window is turned on or off.
     */
    private val preRepo: PreRepository =
        AppRepository.getInstance().getRepo(PreRepository::class.java)

    override fun bindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentFloatWindowBinding {
        return FragmentFloatWindowBinding.inflate(inflater, container, false)
    }

    /**
     * 申请悬浮权限返回后，再次校验是否开启了权限
     */
    override fun onResume() {
        super.onResume()
        FloatWindowManager.getInstance().apply {
            // Only the switch click sets this flag, right after applyPermission. Clearing it first
            // means a later resume skips this block. If permission was still denied, the switch
            // stays off and nothing is saved.
            if (isRequireFloatPermission) {
                isRequireFloatPermission = false
                if (checkPermission(context)) {
                    binding.switchFloat.isChecked = true
                    preRepo.isShowFloatWindow = true
                    FloatWindowService.controlFloat(requireActivity(), true)
                    (requireActivity() as MainActivity).adManager.showVideo(){}
                }
            }
        }

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //分类
        list.add(FloatWindowItemFragment.newInstance(VOICE_FLOAT_COLLECT))
        // These adds must keep ids 1, 2 and 3 in order, so that list[type - 1] finds the right
        // page; for example, VOICE_FLOAT_RECORD = 3 maps to index 2.
        list.add(FloatWindowItemFragment.newInstance(VOICE_FLOAT_RINGTONE))
        list.add(FloatWindowItemFragment.newInstance(VOICE_FLOAT_RECORD))
        //判断悬浮开关是否开启
        if (preRepo.isShowFloatWindow) {
            //判断悬浮权限
            if (FloatWindowManager.getInstance().checkPermission(context)) {
                binding.switchFloat.isChecked = true
                FloatWindowService.controlFloat(requireActivity(), true)
            } else {
                // The saved flag says on, but permission is missing. Resetting the flag to off
                // makes the next click request permission instead of taking the close branch.
                binding.switchFloat.isChecked = false
                preRepo.isShowFloatWindow = false
            }
        } else {
            binding.switchFloat.isChecked = false
        }
        setOnClick()
        //第一次进入默认选择收藏页面
        switchDifferentFragment(VOICE_FLOAT_COLLECT)
        //监听第三方播放,语音通讯等占用录音声道的状况。停止播放功能。
        ThirdRecordingMonitor.getInstance().registerAudioRecordingCallback(requireActivity())
    }

    //设置监听
    private fun setOnClick() {
        //收藏
        binding.tvFloatCollect.setOnClickListener {
            switchDifferentFragment(VOICE_FLOAT_COLLECT)
        }

        //铃声
        binding.tvFloatRingtone.setOnClickListener {
            switchDifferentFragment(VOICE_FLOAT_RINGTONE)
        }

        //录音
        binding.tvFloatRecord.setOnClickListener {
            switchDifferentFragment(VOICE_FLOAT_RECORD)
        }

        //悬浮开关
        binding.llFloatOpen.setOnClickListener {
            // Branch order matters: a window that is on is always closed first, whatever the
            // permission. Only when it is off does permission decide between opening it and
            // requesting permission.
            when {
                preRepo.isShowFloatWindow -> {
                    //悬浮窗已开启，关闭悬浮窗
                    binding.switchFloat.isChecked = false
                    preRepo.isShowFloatWindow = false
                    FloatWindowService.controlFloat(requireActivity(), false)
                    (requireActivity() as MainActivity).adManager.showVideo(){}
                }
                FloatWindowManager.getInstance().checkPermission(context) -> {
                    //有悬浮权限，开启悬浮窗
                    binding.switchFloat.isChecked = true
                    preRepo.isShowFloatWindow = true
                    FloatWindowService.controlFloat(requireActivity(), true)
                    (requireActivity() as MainActivity).adManager.showVideo(){}
                }
                else -> {
                    //请求打开悬浮
                    FloatWindowManager.getInstance().apply {
                        applyPermission(context)
                        // onResume reads this flag after the user returns from the permission
                        // screen. Until then the switch stays off and the saved state is
                        // unchanged.
                        isRequireFloatPermission = true
                    }
                }
            }
        }

        //悬浮功能设置页面
        binding.imageFloatSet.setOnClickListener {
            // When the dialog invokes this callback, calling controlFloat with false and then true
            // stops and restarts the floating window.
            FloatWindowSetDialogFragment {
                FloatWindowService.controlFloat(requireActivity(), false)
                FloatWindowService.controlFloat(requireActivity(), true)
            }.show(childFragmentManager, "float_window_set")
            (requireActivity() as MainActivity).adManager.showVideo(){}
        }

    }


    /**
     * 切换页面
     */
    private fun switchDifferentFragment(type: Int) {
        // A type outside 1..3 changes no tab backgrounds, and list[type - 1] below then throws.
        when (type) {
            VOICE_FLOAT_COLLECT -> {
                //收藏
                fragmentType = VOICE_FLOAT_COLLECT
                binding.tvFloatCollect.setBackgroundResource(R.drawable.bg_float_left_select)
                binding.tvFloatRingtone.setBackgroundResource(R.drawable.bg_float_center_no_select)
                binding.tvFloatRecord.setBackgroundResource(R.drawable.bg_float_right_no_select)
            }
            VOICE_FLOAT_RINGTONE -> {
                //铃声
                fragmentType = VOICE_FLOAT_RINGTONE
                binding.tvFloatCollect.setBackgroundResource(R.drawable.bg_float_left_no_select)
                binding.tvFloatRingtone.setBackgroundResource(R.drawable.bg_float_center_select)
                binding.tvFloatRecord.setBackgroundResource(R.drawable.bg_float_right_no_select)
            }
            VOICE_FLOAT_RECORD -> {
                //录音
                fragmentType = VOICE_FLOAT_RECORD
                binding.tvFloatCollect.setBackgroundResource(R.drawable.bg_float_left_no_select)
                binding.tvFloatRingtone.setBackgroundResource(R.drawable.bg_float_center_no_select)
                binding.tvFloatRecord.setBackgroundResource(R.drawable.bg_float_right_select)
            }
        }
        val trans: FragmentTransaction = childFragmentManager.beginTransaction()
        // replace puts the cached fragment from list into R.id.fragment_float. Because the
        // transaction is added to the back stack, each tab tap, including the initial one, adds
        // one entry to the child manager's back stack.
        trans.replace(R.id.fragment_float, list[type - 1])
        trans.addToBackStack(null)
        trans.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated, so the recording callback does not
        // outlive this view.
        ThirdRecordingMonitor.getInstance().unRegisterAudioRecordingCallback()
    }

}
