/*
 * Draws a ring that fills clockwise from the top to a full circle over a given time. startAnim
 * first clears any earlier run through endAnim. An animator then drives progressSweepAngle from 0
 * to 360 and redraws on each step, and onDraw reads that angle. onSizeChanged sets the radius and
 * arc bounds, so no ring shows before the first layout.
 */
package com.mz.funny.voice.page.voicechange.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.mz.funny.voice.R
import com.mz.funny.voice.utils.dp2px
import kotlin.math.min

class VoicePlayProgressView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Stroke width in pixels, from 4dp. It is also the inset used for the radius.
     */
    private var progressWidth = 4f.dp2px().toFloat()

    private var circleRadius = 0f

    private var animator: ValueAnimator? = null

    private var progressSweepAngle = 0f
    /**
     * In Canvas angles, -90 degrees is the top of the circle, and positive sweeps go clockwise.
     */
    private val progressStartAngle = -90f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_E1FA95)
        style = Paint.Style.STROKE
        strokeWidth = progressWidth
    }

    private val progressRectF = RectF()

    fun startAnim(time: Long) {
        // Cancels any earlier animator so that two animators never write the angle at once.
        endAnim()
        // Whole degrees are used. With the default accelerate-decelerate curve and a time of
        // 3000ms, the sweep reaches 180 at 1500ms.
        val valueAnimator = ObjectAnimator.ofInt(0, 360).apply {
            duration = time
        }
        valueAnimator.addUpdateListener {animation ->
            progressSweepAngle = (animation.animatedValue as Int).toFloat()
            invalidate()
        }
        valueAnimator.start()
        animator =  valueAnimator
    }

    /**
     * After a natural finish the ring stays full until this is called.
     */
    fun endAnim() {
        animator?.cancel()
        animator = null
        progressSweepAngle = 0f
        invalidate()
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // One stroke width is inset from the edge. For a 200x160 view with a 12px stroke, min
        // gives 80, so the radius is 80 - 12 = 68.
        circleRadius = min(w,h) * 0.5f - progressWidth
        val bgStart = "#FB00B0"
        val bgEnd = "#F56B80"
        val startColor = Color.parseColor(bgStart)
        val endColor = Color.parseColor(bgEnd)
        val gradient = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP)
        paint.shader = gradient
        // The bounds are centred on the origin because onDraw moves the canvas to the view's
        // centre before drawing.
        progressRectF.set(-circleRadius,-circleRadius,circleRadius,circleRadius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.apply {
            // save/restore keeps the translation from carrying over into later drawing on this
            // canvas.
            save()
            translate(viewWidth * 0.5f,viewHeight * 0.5f)
            drawArc(progressRectF,progressStartAngle,progressSweepAngle,false,progressPaint)
            restore()
        }
    }
}
