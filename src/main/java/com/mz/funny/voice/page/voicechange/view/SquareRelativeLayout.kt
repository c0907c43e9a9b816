/*
 * Keeps the RelativeLayout square by measuring its height from its width spec.
 */
package com.mz.funny.voice.page.voicechange.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquareRelativeLayout @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed as the height spec too, so height follows the same constraint:
        // an exact 300px width gives a 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
