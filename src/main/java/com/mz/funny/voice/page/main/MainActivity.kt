/*
 * Hosts four pages in a ViewPager2 that only the bottom navigation can change. A tab selection
 * maps to a page constant, switches the pager without animation and records it in pagePosition.
 * showPage, called from onCreated and onNewIntent, reads the requested index from the intent and
 * selects the matching tab, so the listener does the page switch. The listener must be set before
 * the first showPage call.
 */
package com.mz.funny.voice.page.main

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.mz.funny.voice.R
import com.mz.funny.voice.base.ui.BaseCompatActivity
import com.mz.funny.voice.common.ad.AdManager
import com.mz.funny.voice.databinding.ActivityMainBinding
import com.mz.funny.voice.utils.HLog

class MainActivity : BaseCompatActivity<ActivityMainBinding>() {

    lateinit var adManager: AdManager
    private val viewModel by viewModels<MainViewModel>()

    /**
     * These constants double as pager positions in MainFragmentAdapter, so they must stay 0 to 3.
     */
    companion object {
        const val PAGE_FUNNY_VOICE = 0
        const val PAGE_VOICE_CHANGER = 1
        const val PAGE_FLOAT_WINDOW = 2
        const val PAGE_MINE_MAIN = 3

        private const val PAGE_INDEX_KEY = "page_index_key"

        @JvmStatic
        fun start(context: Context, pageIndex: Int) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(PAGE_INDEX_KEY, pageIndex)
            context.startActivity(intent)
        }
    }

    override fun layoutBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    private var pagePosition = 0

    override fun onCreated() {
        binding.pagerMain.adapter = MainFragmentAdapter(this)
        // Swiping is turned off, so pages change only through the bottom tabs.
        binding.pagerMain.isUserInputEnabled = false
        // A limit of 3 with four pages keeps every other page alive beside the current one.
        binding.pagerMain.offscreenPageLimit = 3

        binding.navBottomMain.setOnNavigationItemSelectedListener {
            val position = when (it) {
                R.id.main_bottom_tab_funny_voice -> PAGE_FUNNY_VOICE
                R.id.main_bottom_tab_change_voice -> PAGE_VOICE_CHANGER
                R.id.main_bottom_tab_float_window -> PAGE_FLOAT_WINDOW
                R.id.main_bottom_tab_mine -> PAGE_MINE_MAIN
                else -> PAGE_FUNNY_VOICE
            }
            binding.pagerMain.setCurrentItem(position, false)
            // Recorded so that an intent without an index keeps the current page.
            pagePosition = position
            HLog.i("pagePosition", pagePosition.toString())
        }
        showPage(intent)

        adManager = AdManager(this)

        viewModel.getAdConfig()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showPage(intent)
    }

    /**
     * 显示指定页面
     */
    private fun showPage(intent: Intent) {
        // When the extra is missing, the last selected page is used; on first creation that is 0,
        // the funny voice page.
        val pageIndex = intent.getIntExtra(PAGE_INDEX_KEY, pagePosition)
        HLog.i("HomeActivity", "show page index -- $pageIndex")
        // An unknown index, such as 7, falls back to the funny voice tab.
        val selectedItemId = when (pageIndex) {
            PAGE_FLOAT_WINDOW -> R.id.main_bottom_tab_float_window
            PAGE_VOICE_CHANGER -> R.id.main_bottom_tab_change_voice
            PAGE_MINE_MAIN -> R.id.main_bottom_tab_mine
            else -> R.id.main_bottom_tab_funny_voice
        }
        binding.navBottomMain.setSelectedItemId(selectedItemId)
    }

}
