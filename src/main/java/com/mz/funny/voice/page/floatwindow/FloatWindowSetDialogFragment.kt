/*
 * Shows a centered dialog that loads five float window settings from PreRepository into 0–100
 * seekbars. On save it writes the seekbar positions back, shows a toast, dismisses the dialog and
 * then calls saveListener. Four settings use a linear map between a floor (0.5 or 0.3) and 1, and
 * the delay uses buckets, shown at each bucket's midpoint. binding is set in onCreateView, before
 * onActivityCreated reads it.
 */
package com.mz.funny.voice.page.floatwindow

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.DialogFragmentFloatWindowSetBinding
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.dp2px
import com.mz.funny.voice.utils.getIntColor

/**
 * 悬浮窗设置页面
 */
class FloatWindowSetDialogFragment(private val saveListener: () -> Unit = {}) :
    AppCompatDialogFragment() {
    private lateinit var binding: DialogFragmentFloatWindowSetBinding

    val preRepo = AppRepository.getInstance().getRepo(PreRepository::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentFloatWindowSetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the inverse of the save formula: progress = (value − floor) × 100 / (1 − floor),
        // truncated by toInt. For example, icon size 0.75 gives 0.25 × 100 / 0.5 = 50.
        binding.seekbarFloatIconSize.progress =
            ((preRepo.floatWindowIconSize - 0.5F) * 100 / (1 - 0.5F)).toInt()
        binding.seekbarFloatAlpha.progress =
            ((preRepo.floatWindowTransparent - 0.3F) * 100 / (1 - 0.3F)).toInt()
        binding.seekbarFloatSoundVolume.progress =
            ((preRepo.volume - 0.3F) * 100 / (1 - 0.3F)).toInt()
        binding.seekbarFloatReduceNoise.progress =
            ((preRepo.noiseReduction - 0.3F) * 100 / (1 - 0.3F)).toInt()
        // Delays 1–5 place the thumb at the midpoint of their save bucket. For example, 1 gives
        // 18, which lies in 10..25 and saves back as 1. A delay of 6 or any unmatched value keeps
        // 100, which saves as 6.
        var seekbarDelayTime = 100
        when (preRepo.delayTimeInSecond) {
            0 -> {
                seekbarDelayTime = 0
            }
            1 -> {
                seekbarDelayTime = (10 + 26) / 2
            }
            2 -> {
                seekbarDelayTime = (26 + 42) / 2
            }
            3 -> {
                seekbarDelayTime = (42 + 58) / 2
            }
            4 -> {
                seekbarDelayTime = (58 + 74) / 2
            }
            5 -> {
                seekbarDelayTime = (74 + 90) / 2
            }
            else -> {

            }
        }
        binding.seekbarFloatDelayTime.progress = seekbarDelayTime

        binding.tvFloatSaveSet.setOnClickListener {
            // value = floor + progress × (1 − floor) / 100, so progress 0 stores the floor and 100
            // stores 1.0. For example, alpha progress 50 stores 0.3 + 0.35 = 0.65.
            preRepo.floatWindowIconSize = binding.seekbarFloatIconSize.progress * (1 - 0.5F) / 100 + 0.5F
            preRepo.floatWindowTransparent = binding.seekbarFloatAlpha.progress * (1 - 0.3F) / 100 + 0.3F
            preRepo.volume = binding.seekbarFloatSoundVolume.progress * (1 - 0.3F) / 100 + 0.3F
            preRepo.noiseReduction = binding.seekbarFloatReduceNoise.progress * (1 - 0.3F) / 100 + 0.3F
            var delayTime = 6
            // There are seven buckets: 0..9 maps to 0, then 16-wide ranges map to 1..5, and
            // 90..100 maps to 6. A progress outside 0..100 keeps the default 6.
            with(binding.seekbarFloatDelayTime.progress) {
                when {
                    0 <= this && this <= 9 -> {
                        delayTime = 0
                    }
                    10 <= this && this <= 25 -> {
                        delayTime = 1
                    }
                    26 <= this && this <= 41 -> {
                        delayTime = 2
                    }
                    42 <= this && this <= 57 -> {
                        delayTime = 3
                    }
                    58 <= this && this <= 73 -> {
                        delayTime = 4
                    }
                    74 <= this && this <= 89 -> {
                        delayTime = 5
                    }
                    90 <= this && this <= 100 -> {
                        delayTime = 6
                    }
                }
            }
            preRepo.delayTimeInSecond = delayTime

            Toast.makeText(context, "悬浮窗设置保存成功", Toast.LENGTH_SHORT)
                .show()

            // The preferences are written before dismiss and before saveListener runs, so the
            // listener reads the new values.
            dismiss()
            saveListener.invoke()
        }
    }


    override fun onStart() {
        super.onStart()
        // Clears the window background to transparent, centers the dialog and fixes its width at
        // 294 dp, with height wrapping content.
        dialog!!.window!!.run {
            setBackgroundDrawable(ColorDrawable(getIntColor(R.color.transparent)))
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = 294F.dp2px()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Commits a removal of this fragment before showing it. Any exception from either step is
        // printed and not rethrown.
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
