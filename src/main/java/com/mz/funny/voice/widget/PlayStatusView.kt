/*
 * Image view that shows playback state as a play icon, a stop icon, or a spinning load drawable.
 * Each setPlayStatus call first stops any spin, and the spin animator follows window attach and
 * detach.
 */
package com.mz.funny.voice.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mz.funny.voice.R

class PlayStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var loadAnimator: ObjectAnimator? = null

    fun setPlayStatus(status: Int) {
        stopLoadAnim()
        // 0 is play, 1 is stop and -1 is loading; any other value only stops the spin and leaves
        // the image unchanged.
        when (status) {
            0 -> {
                setImageResource(R.drawable.baseline_play_arrow_black)
            }

            1 -> {
                setImageResource(R.drawable.baseline_stop_black)
            }

            -1 -> {
                showLoadAnim()
            }
        }
    }


    private fun showLoadAnim() {
        setImageResource(R.drawable.load_anim)
        // One full turn every 300 ms, repeated until cancelled.
        loadAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = 300
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        // The reference is kept, so reattaching restarts the spin from 0 degrees.
        loadAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun stopLoadAnim() {
        loadAnimator?.cancel()
        loadAnimator = null
        // Eases any leftover angle back to upright over 60 ms.
        animate().rotation(0f).setDuration(60).start()
    }
}
