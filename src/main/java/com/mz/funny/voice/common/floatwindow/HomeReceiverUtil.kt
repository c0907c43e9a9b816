/*
 * Registers one runtime receiver on the application context with two jobs. It remembers which
 * activity was in front when Home or Recent apps was pressed. It also brings the app back when it
 * receives OPEN_ACTIVITY_ACTION. The close-dialogs branch writes lastActivityClassName, and the
 * open branch reads it through getAppOpenIntentByPackageName to relaunch that activity. When
 * nothing has been recorded, it falls back to MainActivity through a PendingIntent, and it starts
 * MainActivity directly if either step throws. registerHomeKeyReceiver must run before these
 * broadcasts matter, and each call registers a new receiver.
 */
package com.mz.funny.voice.common.floatwindow

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.mz.funny.voice.init.App
import com.mz.funny.voice.init.AppLifeCallback
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.HLog

object HomeReceiverUtil {
    // 系统相关的broadcast reason
    private const val SYSTEM_DIALOG_REASON_KEY = "reason"
    private const val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
    private const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"


    /**
     * The receiver is registered as not exported, so this action is expected to come from within
     * the app itself.
     */
    const val OPEN_ACTIVITY_ACTION = "com.voice.change.open.activity"

    /**
     * Fully qualified class name; it is null until the first Home or Recents press with a current
     * activity, and only this object can set it.
     */
    var lastActivityClassName: String? = null
        private set

    fun registerHomeKeyReceiver() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                if (context == null || intent == null) return

                val action: String = intent.action ?: ""
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                    // If the reason extra is missing, the elvis return ends onReceive.
                    val reason: String? = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY) ?: return
                    if (reason != null) {
                        if (reason == SYSTEM_DIALOG_REASON_HOME_KEY || reason == SYSTEM_DIALOG_REASON_RECENT_APPS) {
                            // Home键或最近任务键：记录当前Activity
                            val currentActivity = AppLifeCallback.currentActivity()
                            // When no activity is current, the previously recorded name is kept.
                            if (null != currentActivity) {
                                lastActivityClassName = currentActivity.javaClass.name
                            }
                            HLog.i("HOME--TAG", "click home, activity:$currentActivity")
                        }
                    }
                } else if (OPEN_ACTIVITY_ACTION == action) {

                    // The flag is set before any launch is tried, so it stays true even if
                    // launching fails.
                    AppRepository.getInstance().getRepo(PreRepository::class.java)
                            .outOpenAppStatus = true

                    val mainActivityIntent = Intent(App.app, MainActivity::class.java)
                    // CLEAR_TASK with NEW_TASK starts MainActivity as the root of a fresh task;
                    // NEW_TASK is also required because App.app is not an Activity context.
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

                    try {
                        val packageName: String = context.packageName
                        val launchIntent : Intent ?  = getAppOpenIntentByPackageName(packageName)
                        if (launchIntent != null) {
                            App.app.startActivity(launchIntent)
                        } else {
                            // Reached only when no activity has been recorded yet.
                            val pendingIntent = PendingIntent.getActivity(context, 0, mainActivityIntent, 0)
                            pendingIntent.send()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception from building or sending the intent ends in a direct start
                        // of MainActivity.
                        App.app.startActivity(mainActivityIntent)
                    }
                }
            }
        }
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        filter.addAction(OPEN_ACTIVITY_ACTION)
        // Registered on the application context, so the receiver is not tied to any activity's
        // lifecycle.
        ContextCompat.registerReceiver(App.app, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun getAppOpenIntentByPackageName(packageName: String): Intent? {
        if (lastActivityClassName != null) {
            val launchIntent = Intent(Intent.ACTION_MAIN)
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // For example, a recorded name X gives the component (packageName, X) with the
            // LAUNCHER category; RESET_TASK_IF_NEEDED with NEW_TASK brings an existing task
            // forward instead of stacking a new one.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK)
            launchIntent.component = ComponentName(packageName, lastActivityClassName!!)
            return launchIntent
        }
        return null
    }

}
