/*
 * Shows three text tabs from layout_audio_list_tab and tracks which one is highlighted. Text sizes
 * and the starting color come from the AudioListTab styled attributes, and init marks the first
 * tab as selected by size only. A tap goes through onClick into updateView, which restyles every
 * tab and passes the chosen index to the listener, while selectTab restyles by index without
 * notifying it.
 */
package com.mz.funny.voice.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mz.funny.voice.R

class AudioListTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var tabItemSizeUnselected: Float = 13f
    private var tabItemSizeSelected: Float = 17f
    private var tabItemColor: Int = 0

    /**
     * The array order sets the index that is passed to the listener and accepted by selectTab.
     */
    private val tabArray: Array<Int> = arrayOf(
        R.id.text_change_save_item,
        R.id.text_favorite_voice_item,
        R.id.text_local_voice_item
    )

    private var tabListener: (Int) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_audio_list_tab, this, true)
        // Defaults of 13f, 17f and Color.WHITE apply when an attribute is not set.
        val array = context.obtainStyledAttributes(attrs, R.styleable.AudioListTab, defStyleAttr, 0)
        tabItemSizeUnselected =
            array.getFloat(R.styleable.AudioListTab_tabItemSizeUnselected, 13f)
        tabItemSizeSelected = array.getFloat(R.styleable.AudioListTab_tabItemSizeSelected, 17f)
        tabItemColor = array.getColor(R.styleable.AudioListTab_tabItemColor, Color.WHITE)
        for (index in tabArray.indices) {
            val tabItem = findViewById<TextView>(tabArray[index])
            tabItem.setOnClickListener(this)
            if (index == 0) {
                tabItem.textSize = tabItemSizeSelected
            } else {
                tabItem.textSize = tabItemSizeUnselected
            }
            // Every tab gets the attribute color here, but the first updateView call replaces it
            // with the fixed selected and unselected colors.
            tabItem.setTextColor(tabItemColor)
        }
        array.recycle()
    }

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        this.tabListener = listener
    }

    /**
     * Does not call the listener, and a position outside 0..2 throws from the array access.
     */
    fun selectTab(position: Int) {
        updateView(tabArray[position])
    }

    /**
     * Only the three tab views register this listener, so v.id is normally one of tabArray.
     */
    override fun onClick(v: View) {
        this.tabListener(updateView(v.id))
    }

    // Highlights the tab with the given view id and returns its index
    private fun updateView(viewId: Int): Int {
        // Stays 0 if viewId matches no tab, in which case every tab is drawn unselected yet index
        // 0 is returned.
        var selectIndex = 0
        for (index in tabArray.indices) {
            val tabItem = findViewById<TextView>(tabArray[index])
            if (viewId == tabArray[index]) {
                tabItem.textSize = tabItemSizeSelected
                tabItem.setTextColor(
                    ContextCompat.getColor(findViewById<View>(tabArray[0]).context, R.color.color_AE95FA)
                )
                // Only the selected tab carries the bottom indicator drawable, and the else branch
                // clears all four drawables.
                tabItem.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.line_audio_list_tab_indicator_new
                )
                selectIndex = index
            } else {
                tabItem.textSize = tabItemSizeUnselected
                tabItem.setTextColor(
                    ContextCompat.getColor(findViewById<View>(tabArray[0]).context, R.color.color_8A68FB)
                )
                tabItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        return selectIndex
    }

}
