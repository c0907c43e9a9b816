/*
 * Application entry point. It stores itself in a static, then sets up key-value storage, logging,
 * activity tracking, the repository and the home-key receiver, in that order.
 */
package com.mz.funny.voice.init

import android.app.Application
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.common.floatwindow.HomeReceiverUtil
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.utils.HLog
import com.tencent.mmkv.MMKV

class App : Application() {

    companion object {
        @JvmStatic
        lateinit var app: App
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that anything below that reaches App.app finds it. Reading the lateinit
        // before this line throws.
        app = this
        MMKV.initialize(this)
        HLog.init(BuildConfig.DEBUG)
        registerActivityLifecycleCallbacks(AppLifeCallback)
        AppRepository.getInstance().init()
        HomeReceiverUtil.registerHomeKeyReceiver()
    }
}
