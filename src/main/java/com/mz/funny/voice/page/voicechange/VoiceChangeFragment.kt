/*
 * Records up to 30 seconds of microphone audio, then slides open a voice-change panel where the
 * view model plays and saves the take. The single flag recordPage decides whether the main button,
 * save and reset drive the recorder here or the view model. A take starts through
 * startRecordWithPermissionCheck into startRecord, where a timer subscription updates the clock
 * and ends the take at the limit. stopRecord then either opens the panel with pageShow or returns
 * the buttons to the idle microphone state. Reset on the voice-change page runs pageEnd to
 * collapse the panel and go back to recording.
 */
package com.mz.funny.voice.page.voicechange

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.FileUtils
import com.mz.funny.voice.R
import com.mz.funny.voice.base.ui.BaseFragment
import com.mz.funny.voice.base.wm.observeEvent
import com.mz.funny.voice.common.ad.AdManager
import com.mz.funny.voice.common.recorder.AudioRecorder
import com.mz.funny.voice.common.recorder.AudioRecorderExt
import com.mz.funny.voice.common.recorder.RecordStatus
import com.mz.funny.voice.common.sharevoice.ThirdRecordingMonitor
import com.mz.funny.voice.databinding.FragmentVoiceChangeNewBinding
import com.mz.funny.voice.init.App
import com.mz.funny.voice.page.voicechange.adapter.VoiceChangePagerAdapter
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.AnalyticsConfig
import com.mz.funny.voice.utils.HLog
import com.mz.funny.voice.utils.RecordFileUtil
import com.mz.funny.voice.utils.dp2px

import io.reactivex.disposables.Disposable

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import java.util.Locale

//保存状态变化值
const val VOICE_SAVE_LOAD = 1
const val VOICE_SAVE_SUCCESS = 2
const val VOICE_SAVE_FAIL = 3

private const val TAG = "VoiceChangeFragment"

@RuntimePermissions
class VoiceChangeFragment : BaseFragment<FragmentVoiceChangeNewBinding>() {
    /**
     * Holds the recorder for the current take, set only by startRecord and cleared by stopRecord;
     * recordAction reads a null here as NO_INIT.
     */
    private var extAudioRecorder: AudioRecorderExt? = null
    /**
     * Timer subscription of the current take; it is disposed in stopRecord so no further ticks
     * update the clock or stop a finished take.
     */
    private var disposable: Disposable? = null
    /**
     * Last elapsed milliseconds reported by the timer; it survives stopRecord so that pageShow can
     * hand the duration to the view model.
     */
    private var recordTime = 0L

    //false,表示当前页面是变声方式选择页面
    private var recordPage = true

    private val viewModel by lazy {
        ViewModelProvider(this).get(VoiceChangerVM::class.java)
    }

    private val adapter by lazy {
        VoiceChangePagerAdapter(this)
    }

    /**
     * Lazy because requireActivity only works once the fragment is attached; the reset button
     * shows an interstitial through it.
     */
    internal val adManager by lazy { AdManager(requireActivity()) }

    /**
     * Keeps the tab strip in step when the pager is swiped; the tab listener in setClickListener
     * covers the other direction.
     */
    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.tabVoiceChangeMode.setSelectTab(position)
        }
    }

    override fun bindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentVoiceChangeNewBinding =
        FragmentVoiceChangeNewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pagerChange.adapter = adapter
        binding.pagerChange.registerOnPageChangeCallback(pagerCallback)
        addObserver()
        setClickListener()
        // Registered here and unregistered in onDestroyView, so the monitor lives as long as the
        // fragment's view.
        ThirdRecordingMonitor.getInstance().registerAudioRecordingCallback(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Save and reset stay visible whenever the voice-change page is showing, so returning to
        // the screen restores them.
        if (!recordPage) {
            binding.btRecordSave.visibility = View.VISIBLE
            binding.btRecordReset.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen mid-recording discards the take through stopRecord(false); on the
        // voice-change page playback stops and the button is put in the state that status 1 means
        // to the playStatus observer.
        if (recordPage) {
            stopRecord(false)
        } else {
            viewModel.stopPlay()
            binding.imageRecordAction.setStatus(Pair(1, 0L))
            updateTimerText(AudioRecorder.RecordTime())
        }
    }

    override fun onDestroyView() {
        // Unregistered before super so the binding is still available.
        binding.pagerChange.unregisterOnPageChangeCallback(pagerCallback)
        super.onDestroyView()
        ThirdRecordingMonitor.getInstance().unRegisterAudioRecordingCallback()
    }

    private fun addObserver() {
        viewModel.playStatus.observeEvent(viewLifecycleOwner) { status ->
            binding.imageRecordAction.setStatus(status)
            // Status 0 starts the wave animation and 1 cancels it and rewinds it to the first
            // frame; any other value only updates the button.
            when (status.first) {
                0 -> {
                    binding.viewLottieAnim.playAnimation()
                }
                1 -> {
                    binding.viewLottieAnim.cancelAnimation()
                    binding.viewLottieAnim.progress = 0f
                }
            }
        }
        viewModel.voiceTime.observeEvent(viewLifecycleOwner) { time ->
            binding.textRecordTime.text = time
        }
        // Save results are handled by VoiceChangeFragmentAddObserverClosure, which is given this
        // fragment.
        viewModel.saveVoiceType.observeEvent(viewLifecycleOwner, VoiceChangeFragmentAddObserverClosure(this))
    }

    private fun setClickListener() {
        binding.imageRecordAction.setClickListener {
            // The same button drives the recorder state machine on the record page and toggles
            // playback on the voice-change page.
            if (recordPage) {
                recordAction()
            } else {
                viewModel.clickPlay(true)
            }
        }
        binding.btRecordSave.setOnClickListener {
            if (recordPage) {
                // Finishing a take moves to the voice-change page only if the recorded file
                // exists.
                stopRecord(true)
            } else {
                viewModel.saveRecord()
                AnalyticsConfig.sendEvent("change_save_click")
            }
        }
        binding.btRecordReset.setOnClickListener {
            AnalyticsConfig.sendEvent("change_retranscrib_click")
            if (recordPage) {
                stopRecord(false)
            } else {
                // recordPage is flipped before the 500 ms collapse starts, so clicks during the
                // animation already go to the recorder.
                recordPage = true
                pageEnd()
            }
            // Runs after either branch, so both kinds of reset show an interstitial.
            adManager.showInter()
        }

        binding.tabVoiceChangeMode.setSelectTabListener {
            binding.pagerChange.currentItem = it
        }
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun startRecord(isReStart : Boolean = false) {
        // Each call raises the volume if needed and builds a new recorder, so a stopped take is
        // never resumed.
        arrangeSoundLevel()
        binding.viewLottieAnim.playAnimation()
        binding.imageRecordAction.setBtImageResource(R.drawable.baseline_pause_black)
        //开始录制
        val extAudioRecorder = AudioRecorderExt()
        extAudioRecorder.startRecord()
        disposable = extAudioRecorder.subscribeTimer { time ->
            recordTime = time.millis
            updateTimerText(time)
            // The limit is 1000 * 30 = 30000 ms; a tick reporting, say, 30012 ms finishes the take
            // exactly as the save button would.
            if (recordTime >= 1000 * 30)//最多录制30秒
                stopRecord(true)
        }
        this.extAudioRecorder = extAudioRecorder
        // isReStart only suppresses the analytics event; recording behaves the same either way.
        if (!isReStart){
            AnalyticsConfig.sendEvent("change_transcribe_click")
        }
    }

    private fun stopRecord(isCorrect: Boolean) {
        binding.viewLottieAnim.cancelAnimation()
        binding.viewLottieAnim.progress = 0f
        //停止录制
        extAudioRecorder?.stopRecord()
        extAudioRecorder = null
        disposable?.dispose()
        disposable = null
        updateTimerText(AudioRecorder.RecordTime())
        // Whether the take counts also depends on the file existing; if it is missing, the
        // controls fall back to the microphone state as on a discard.
        if (isCorrect && FileUtils.isFileExists(RecordFileUtil.getRecordAudioFile())) {
            AnalyticsConfig.sendEvent("change_finish_click")
            recordPage = false
            pageShow()
            binding.btRecordSave.visibility = View.VISIBLE
            binding.btRecordReset.visibility = View.VISIBLE
            binding.imageRecordAction.setBtImageResource(R.drawable.baseline_play_arrow_black)
        } else {
            binding.imageRecordAction.setBtImageResource(R.drawable.baseline_mic)
            binding.btRecordSave.visibility = View.INVISIBLE
            binding.btRecordReset.visibility = View.INVISIBLE
        }
    }

    private fun recordAction() {
        // A missing recorder counts as NO_INIT, so the first tap starts recording after the
        // permission check.
        when (extAudioRecorder?.recordStatus ?: RecordStatus.NO_INIT) {
            RecordStatus.NO_INIT, RecordStatus.STOPPED -> {
                startRecordWithPermissionCheck(false)
            }
            RecordStatus.RECORDING -> {
                extAudioRecorder?.pauseRecord()
                binding.viewLottieAnim.pauseAnimation()
                binding.imageRecordAction.setBtImageResource(R.drawable.baseline_mic)
                // Pausing shows save and reset so the paused take can be finished or discarded;
                // resuming hides them again.
                binding.btRecordSave.visibility = View.VISIBLE
                binding.btRecordReset.visibility = View.VISIBLE
                AnalyticsConfig.sendEvent("change_suspend_click")
            }
            RecordStatus.PAUSE -> {
                extAudioRecorder?.resumeRecord()
                binding.viewLottieAnim.resumeAnimation()
                binding.imageRecordAction.setBtImageResource(R.drawable.baseline_pause_black)
                binding.btRecordSave.visibility = View.INVISIBLE
                binding.btRecordReset.visibility = View.INVISIBLE
                AnalyticsConfig.sendEvent("change_continue_click")
            }
        }
    }

    private fun arrangeSoundLevel() {
        val preRepository = AppRepository.getInstance().getRepo(PreRepository::class.java)
        val volume = preRepository.volume

        val audioManager = App.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        // The stored volume is scaled by the stream maximum and truncated, e.g. 0.6 with a maximum
        // of 15 gives 9. A current level of 5 is raised to 9, while 12 is left alone, so the
        // volume is only ever raised. Flags 0 mean no volume UI is shown.
        val targetVolume = (volume * maxVolume).toInt()
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (currentVolume < targetVolume) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                targetVolume,
                0)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimerText(time: AudioRecorder.RecordTime) {
        // The format string receives hours, minutes and seconds in that order; a fresh RecordTime
        // is what the code uses to reset the clock.
        binding.textRecordTime.text = String.format(Locale.getDefault(),
            getString(R.string.record_time_format),
            time.hours,
            time.minutes,
            time.seconds)
    }

    /**
     * 转场动画，从选择变声方式到选择音色
     */
    private fun pageShow() {
        // The panel height grows from 0 to 265 dp over 500 ms. At the start the panel becomes
        // visible and the view model receives the file path and recordTime. At the end the action
        // row's bottom margin shrinks to 25 dp.
        val animator =
            ValueAnimator.ofInt(0, 265f.dp2px())
        animator.duration = 500
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                binding.llChangeMode.visibility = View.VISIBLE
                adapter.updateShowState(true)
                val path = RecordFileUtil.getRecordAudioFile()
                val time = recordTime
                HLog.i("VoiceChangeFragment", "path:$path, time:$time")
                viewModel.setAudioSourcePath(path, time)
            }

            override fun onAnimationEnd(animator: Animator) {
                (binding.llChangeAction.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                    25f.dp2px()
                binding.llChangeAction.requestLayout()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val height = animation.animatedValue as Int
            binding.llChangeMode.layoutParams.height = height
            binding.llChangeMode.requestLayout()
        })
        animator.start()
    }


    /**
     * 转场动画，从选择音色到选择变声方式
     */
    private fun pageEnd() {
        // Reverse of pageShow: the action row's margin goes back to 50 dp first, the panel height
        // shrinks to 0, and only at the end is the panel hidden and the record controls reset.
        val animator =
            ValueAnimator.ofInt(265f.dp2px(), 0)
        animator.duration = 500
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                (binding.llChangeAction.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                    50f.dp2px()
                binding.llChangeAction.requestLayout()
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.llChangeMode.visibility = View.GONE
                adapter.updateShowState(false)
                updateTimerText(AudioRecorder.RecordTime())
                binding.imageRecordAction.setBtImageResource(R.drawable.baseline_mic)
                binding.btRecordSave.visibility = View.INVISIBLE
                binding.btRecordReset.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val height = animation.animatedValue as Int
            binding.llChangeMode.layoutParams.height = height
            binding.llChangeMode.requestLayout()
        })
        animator.start()
    }

    /**
     * 权限申请
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the generated handler, which calls startRecord when RECORD_AUDIO is
        // granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    internal var saveVoiceTypeDialog: Dialog? = null

    companion object {
        @JvmStatic
        fun newInstance(): VoiceChangeFragment {
            return VoiceChangeFragment()
        }
    }
}
