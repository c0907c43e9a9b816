/*
 * A play/stop button with a progress ring laid over it. An ImageView and a VoicePlayProgressView
 * both fill the frame, and the ring is added second so it draws on top. setStatus swaps the icon
 * and starts or stops the ring. Clicks are passed on to a callback the caller sets, and only
 * setStatus changes the state.
 */
package com.mz.funny.voice.page.voicechange.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.mz.funny.voice.R
import com.mz.funny.voice.utils.dp2px

class VoicePlayStatusView  @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyle: Int = 0) : FrameLayout(context, attrs, defStyle){

    companion object {
        const val PLAY = 0
        const val STOP = 1
    }

    private val imageButton = ImageView(context,attrs,defStyle)
    private val progressView = VoicePlayProgressView(context)
    private var status = STOP

    private var clickListener : () -> Unit = {}

    init {

        imageButton.setImageResource(R.drawable.baseline_mic)
        imageButton.setOnClickListener {
            clickListener.invoke()
        }

        imageButton.setBackgroundResource(R.drawable.record_main_bt_bg)
        // Puts 20dp of padding on each side, converted to pixels, so the icon sits inside the
        // button background.
        val padding = 20.0f.dp2px()
        imageButton.setPadding(padding,padding,padding,padding)
        imageButton.scaleType = ImageView.ScaleType.FIT_CENTER

        addView(imageButton,FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT))

        addView(progressView,FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * For PLAY, pair.second is the ring time in milliseconds, and it is ignored for STOP. Any
     * other first value is stored in status but changes nothing on screen.
     */
    fun setStatus(pair: Pair<Int,Long>) {
        status = pair.first
        when(pair.first) {
            PLAY -> {
                imageButton.setImageResource(R.drawable.baseline_stop_black)
                // A PLAY call during play restarts the ring from 0, since startAnim calls endAnim
                // first.
                progressView.startAnim(pair.second)
            }
            STOP -> {
                imageButton.setImageResource(R.drawable.baseline_play_arrow_black)
                progressView.endAnim()
            }
        }
    }

    fun setClickListener(listener : () -> Unit) {
        clickListener = listener
    }

    /**
     * The next setStatus call replaces any icon set here.
     */
    fun setBtImageResource(resId: Int) {
        imageButton.setImageResource(resId)
    }
}
