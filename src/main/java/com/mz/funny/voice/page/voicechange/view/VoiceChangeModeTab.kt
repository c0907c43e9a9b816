/*
 * A two-tab header whose tabs come from an inflated binding. Clicking a tab reports index 0 or 1
 * to a callback the caller sets, but it does not move the underline. The caller must call
 * setSelectTab to show the selection.
 */
package com.mz.funny.voice.page.voicechange.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.LayoutVoiceChangeTabBinding

class VoiceChangeModeTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Starts as a no-op, so clicks made before setSelectTabListener is called do nothing.
     */
    private var selectListener : (Int) -> Unit = {}

    private val binding = LayoutVoiceChangeTabBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.textHumanSoundTab.setOnClickListener {
            selectListener.invoke(0)
        }
        binding.textBackgroundSoundTab.setOnClickListener {
            selectListener.invoke(1)
        }
    }

    /**
     * Position 0 selects the first tab; any other value, not only 1, selects the second. The
     * selected tab gets the indicator as its bottom drawable, and the other tab's drawables are
     * cleared.
     */
    fun setSelectTab(position: Int) {
        when (position) {
            0 -> {
                binding.textHumanSoundTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,R.drawable.line_sound_tab_item_indicator)
                binding.textBackgroundSoundTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            else -> {
                binding.textBackgroundSoundTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,R.drawable.line_sound_tab_item_indicator)
                binding.textHumanSoundTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    fun setSelectTabListener(listener : (Int) -> Unit) {
        selectListener = listener
    }
}
