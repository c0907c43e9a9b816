/*
 * Supplies the voice page and the background-effect page to a ViewPager2. It reports zero pages
 * until updateShowState(true) is called, so no fragment is created before then. Each page is a new
 * VoiceChangeListFragment built from its type constant.
 */
package com.mz.funny.voice.page.voicechange.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mz.funny.voice.page.voicechange.fragment.VoiceChangeListFragment
import com.mz.funny.voice.page.voicechange.fragment.VoiceChangeListFragment.Companion.CHANGE_TYPE_BACKGROUND
import com.mz.funny.voice.page.voicechange.fragment.VoiceChangeListFragment.Companion.CHANGE_TYPE_VOICE

class VoiceChangePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragments = arrayOf(
        CHANGE_TYPE_VOICE,//声音列表
        CHANGE_TYPE_BACKGROUND,//音效列表
    )

    private var showPage = false

    fun updateShowState(show: Boolean) {
        showPage = show
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Pager position maps to the fragments array: position 0 is the voice list and position 1
        // is the background list.
        return if (!showPage) 0 else fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return VoiceChangeListFragment.newInstance(fragments[position])
    }
}
