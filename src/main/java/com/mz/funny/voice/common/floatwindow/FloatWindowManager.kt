/*
 * Keeps one VoiceChangeFloatWindow attached to the system WindowManager through a lazily built,
 * process-wide singleton. showWindow adds a view only when none is held, overlay permission is
 * present and the preference switch is on. dismissWindow removes the view and clears the
 * reference, so a later show can add a new one. isRequireFloatPermission is only a flag that
 * callers set and read to recheck permission after returning from the settings screen.
 */
package com.mz.funny.voice.common.floatwindow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository

/**
 * 悬浮窗管理：在 WindowManager 中添加/移除 [VoiceChangeFloatWindow]，以及悬浮窗权限的检查与申请
 */
class FloatWindowManager private constructor() {

    companion object {
        private val manager: FloatWindowManager by lazy { FloatWindowManager() }

        @JvmStatic
        fun getInstance(): FloatWindowManager = manager
    }

    // 已跳转到系统设置申请悬浮权限，回到页面时需再次校验
    var isRequireFloatPermission = false

    private var floatWindow: VoiceChangeFloatWindow? = null

    fun showWindow(context: Context) {
        // 已显示、开关未开启或没有悬浮权限时不显示
        if (floatWindow != null || !checkPermission(context) ||
            !AppRepository.getInstance().getRepo(PreRepository::class.java).isShowFloatWindow
        ) return
        val window = VoiceChangeFloatWindow(context)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The view is added before floatWindow is set, so if addView throws the field stays null
        // and showWindow can be tried again.
        windowManager.addView(window, window.getDefaultParams())
        window.setIsShowing(true)
        floatWindow = window
    }

    fun dismissWindow() {
        val window = floatWindow ?: return
        // Takes the WindowManager from the view's own context, which is why dismissWindow needs no
        // context argument.
        val windowManager = window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.removeView(window)
        window.setIsShowing(false)
        floatWindow = null
    }

    fun checkPermission(context: Context?): Boolean {
        if (context == null) return false
        // Below API 23 overlay permission is granted at install, so the check passes. On newer
        // versions it depends on Settings.canDrawOverlays. A null context always gives false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    // 跳转到系统的悬浮窗权限设置页
    fun applyPermission(context: Context?) {
        if (context == null) return
        // The package: data URI opens the overlay settings entry for this app alone.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
        context.startActivity(intent)
    }
}
