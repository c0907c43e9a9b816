/*
 * Supplies the four main pages to the ViewPager2, choosing each fragment by the position constants
 * from MainActivity.
 */
package com.mz.funny.voice.page.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mz.funny.voice.page.floatwindow.FloatWindowFragment
import com.mz.funny.voice.page.funnyvoice.FunnyVoiceFragment
import com.mz.funny.voice.page.mine.MineMainFragment
import com.mz.funny.voice.page.voicechange.VoiceChangeFragment

class MainFragmentAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    // 缓存Fragment对象
    private val fragments = arrayOfNulls<Fragment>(4)

    /**
     * The page count comes from the array size of 4, so adding a page means growing the array.
     */
    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            MainActivity.PAGE_VOICE_CHANGER -> VoiceChangeFragment.newInstance()
            MainActivity.PAGE_FLOAT_WINDOW -> FloatWindowFragment.newInstance()
            MainActivity.PAGE_MINE_MAIN -> MineMainFragment.newInstance()
            else -> FunnyVoiceFragment.newInstance()
        }
        // Each newly created fragment replaces the one stored at its position in the array.
        fragments[position] = fragment
        return fragment
    }
}
