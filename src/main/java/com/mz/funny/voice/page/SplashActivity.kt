/*
 * Launch screen. It shows the splash ad in its container, and when AdManager calls back it opens
 * MainActivity on the PAGE_FUNNY_VOICE page. It then finishes itself so that back does not return
 * to it.
 */
package com.mz.funny.voice.page

import com.mz.funny.voice.common.ad.AdManager
import com.mz.funny.voice.databinding.ActivitySplashBinding
import com.mz.funny.voice.base.ui.BaseCompatActivity
import com.mz.funny.voice.page.main.MainActivity

/**
 * 开屏页：展示开屏广告后进入首页
 */
class SplashActivity : BaseCompatActivity<ActivitySplashBinding>() {

    override fun layoutBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun onCreated() {
        AdManager(this).showSplash(binding.splashAd) {
            MainActivity.start(this, MainActivity.PAGE_FUNNY_VOICE)
            finish()
        }
    }
}
