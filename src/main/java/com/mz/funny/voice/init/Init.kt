/*
 * Returns the build flavor as the app's channel name.
 */
package com.mz.funny.voice.init

import android.content.Context
import com.mz.funny.voice.BuildConfig

object Init {

    /**
     * 渠道名
     */
    @JvmStatic
    fun getChannel(context: Context): String = BuildConfig.FLAVOR
}
