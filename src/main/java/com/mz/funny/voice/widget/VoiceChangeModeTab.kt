/*
 * Two-tab switcher for human sound and background sound. A tap only reports 0 or 1 to the
 * listener, and the highlight changes only when setSelectTab is called, so the visuals follow a
 * tap only if the caller then calls setSelectTab.
 */
package com.mz.funny.voice.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.LayoutVoiceChangeTabBinding

class VoiceChangeModeTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access in init and attached to this view.
     */
    private val binding by lazy {
        LayoutVoiceChangeTabBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var selectListener: (Int) -> Unit = {}

    init {
        binding.textHumanSoundTab.setOnClickListener {
            selectListener.invoke(0)
        }
        binding.textBackgroundSoundTab.setOnClickListener {
            selectListener.invoke(1)
        }
    }

    /**
     * Position 0 selects the human tab and any other value selects the background tab. The
     * selected tab gets 17sp text and the bottom indicator, and the other gets 13sp text and no
     * drawables.
     */
    fun setSelectTab(position: Int) {
        if (position == 0) {
            binding.textHumanSoundTab.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0, R.drawable.line_sound_tab_item_indicator
            )
            // The relative variant clears start, top, end and bottom together, so the indicator
            // set by the absolute variant is removed.
            binding.textBackgroundSoundTab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                0, 0
            )
            binding.textHumanSoundTab.textSize = 17F
            binding.textBackgroundSoundTab.textSize = 13F
        } else {
            binding.textBackgroundSoundTab.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0, R.drawable.line_sound_tab_item_indicator
            )
            binding.textHumanSoundTab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0, 0
            )
            binding.textHumanSoundTab.textSize = 13F
            binding.textBackgroundSoundTab.textSize = 17F
        }
    }

    fun setSelectTabListener(listener: (Int) -> Unit) {
        selectListener = listener
    }

}
