/*
 * Groups app settings as properties delegated to MmkvDelegate. Each property is given a storage
 * key string and an initial value. Reading or writing a property goes through the delegate, so
 * these values do not depend on init.
 */
package com.mz.funny.voice.repo.preference

import android.content.Context
import com.mz.funny.voice.repo.IRepository

class PreRepository(context: Context) : IRepository {

    override fun init() {
    }

    // 首次启动（隐私协议）
    var first: Boolean by MmkvDelegate("first", true)

    // 首次权限说明
    var isFirstPermission: Boolean by MmkvDelegate("first_permission", true)

    // VIP激活码
    var activeKey: String by MmkvDelegate("active_key", "")

    // 上次检查VIP的日期
    var vipLastTime: String by MmkvDelegate("vip_last_time", "")

    // 悬浮窗
    var isShowFloatWindow: Boolean by MmkvDelegate("show_float_window", false)
    var floatWindowIconSize: Float by MmkvDelegate("float_window_icon_size", 1f)
    var floatWindowTransparent: Float by MmkvDelegate("float_window_transparent", 1f)
    /**
     * Property names and key strings differ; volume, for example, uses float_window_volume.
     * Renaming a property keeps its key, but changing a key string points the property at a
     * different entry.
     */
    var volume: Float by MmkvDelegate("float_window_volume", 1f)
    /**
     * noiseReduction starts at 0.3, while the other float-window scales here start at 1.
     */
    var noiseReduction: Float by MmkvDelegate("float_window_noise_reduction", 0.3f)
    var delayTimeInSecond: Int by MmkvDelegate("float_window_delay_time", 0)
    /**
     * The window position is kept as one string, starting at "0_0".
     */
    var floatWindowPosition: String by MmkvDelegate("float_window_position", "0_0")
    var outOpenAppStatus: Boolean by MmkvDelegate("out_open_app_status", false)
    var floatOpenAppAd: Boolean by MmkvDelegate("float_open_app_ad", false)

    // 广告配置
    var lastAdConfigTime: Long by MmkvDelegate("last_ad_config_time", 0L)
    var closeAd: Boolean by MmkvDelegate("close_ad", false)

    // 分享帮助已看过
    var voiceShareHelpFirst: Boolean by MmkvDelegate("voice_share_help_first", false)
}
