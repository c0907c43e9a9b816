/*
 * Wraps a Material bottom navigation bar inflated from layout_main_bottom_nav, keeps its labels
 * always shown, and forwards each selected menu item id to one lambda listener.
 */
package com.mz.funny.voice.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.mz.funny.voice.databinding.LayoutMainBottomNavBinding

class MainBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access, which happens in init, and attached to this view.
     */
    private val binding by lazy {
        LayoutMainBottomNavBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var selectedListener: (Int) -> Unit = {}

    init {
        binding.viewNavBottomMain.labelVisibilityMode =
            NavigationBarView.LABEL_VISIBILITY_LABELED
        binding.viewNavBottomMain.setOnNavigationItemSelectedListener {
            selectedItem(it.itemId)
            // Returning true lets the bar show the item as selected.
            true
        }
    }

    fun setOnNavigationItemSelectedListener(listener: (Int) -> Unit) {
        selectedListener = listener
    }

    /**
     * Setting selectedItemId behaves like a tap, so the listener also fires.
     */
    fun setSelectedItemId(id: Int) {
        binding.viewNavBottomMain.selectedItemId = id
    }

    private fun selectedItem(id: Int) {
        selectedListener.invoke(id)
    }

}
