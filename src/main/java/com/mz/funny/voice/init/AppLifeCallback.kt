/*
 * Tracks the most recently resumed activity through a weak reference, so it can be fetched without
 * keeping it alive. It also holds a fromUser flag that callers set and every resume clears. Other
 * lifecycle events are ignored, except the destruction of the tracked activity.
 */
package com.mz.funny.voice.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * 记录当前前台Activity
 */
object AppLifeCallback : Application.ActivityLifecycleCallbacks {

    private var current: WeakReference<Activity>? = null

    /** 是否由用户操作跳出App（微信登录、支付） */
    private var fromUser = false

    /**
     * Returns null before any resume, after the tracked activity is destroyed, or once it has been
     * garbage collected.
     */
    @JvmStatic
    fun currentActivity(): Activity? = current?.get()

    @JvmStatic
    fun setFromUser(fromUser: Boolean) {
        this.fromUser = fromUser
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        // The flag is reset on each resume, so it lasts only until the next activity comes to the
        // front.
        fromUser = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the tracked one. A background activity's
        // destruction leaves it alone.
        if (current?.get() == activity) current = null
    }
}
