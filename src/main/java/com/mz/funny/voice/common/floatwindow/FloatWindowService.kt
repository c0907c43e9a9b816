/*
 * Runs a foreground service that hosts the floating window and takes its commands through an
 * intent extra. The static helpers each tag an intent with a task value and launch it with
 * startForegroundService. onCreate posts the foreground notification before any command arrives.
 * onStartCommand then dispatches on the task: open only logs, close stops the service, and control
 * shows or dismisses the window through FloatWindowManager. The service returns START_STICKY so
 * the system restarts it after a kill.
 */
package com.mz.funny.voice.common.floatwindow

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.mz.funny.voice.R
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.HLog

class FloatWindowService : Service() {

    companion object {
        private const val TAG = "FloatWindowService"
        /**
         * Extra key whose string value picks the branch in onStartCommand; only the three task
         * values below are handled, and any other value falls through with no effect.
         */
        private const val SERVICE_TASK_KEY = "float_window_service_task"

        private const val FLOAT_WINDOW_SERVICE_OPEN = "float_window_service_open"
        private const val FLOAT_WINDOW_SERVICE_CLOSE = "float_window_service_close"
        private const val FLOAT_WINDOW_CONTROL = "float_window_control"
        /**
         * Boolean extra read only by the control task; if it is missing it defaults to false,
         * which dismisses the window.
         */
        private const val FLOAT_WINDOW_SHOW_KEY = "float_window_show_key"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FloatWindowService::class.java)
            intent.putExtra(SERVICE_TASK_KEY, FLOAT_WINDOW_SERVICE_OPEN)
            ContextCompat.startForegroundService(context, intent)
        }

        @JvmStatic
        fun stop(context: Context) {
            val intent = Intent(context, FloatWindowService::class.java)
            intent.putExtra(SERVICE_TASK_KEY, FLOAT_WINDOW_SERVICE_CLOSE)
            // Stopping also goes through startForegroundService, so a service that is not running
            // is first created and its notification posted in onCreate, and only then does the
            // close task call stopSelf.
            ContextCompat.startForegroundService(context, intent)
        }

        @JvmStatic
        fun controlFloat(context: Context, show: Boolean) {
            val intent = Intent(context, FloatWindowService::class.java)
            intent.putExtra(SERVICE_TASK_KEY, FLOAT_WINDOW_CONTROL)
            intent.putExtra(FLOAT_WINDOW_SHOW_KEY, show)
            // For example, controlFloat(ctx, true) reaches showWindow(this) with the service as
            // the context, and false reaches dismissWindow().
            ContextCompat.startForegroundService(context, intent)
        }
    }

    private val channelId = "float_window_service"
    /**
     * Fetched when the service is constructed and read here only to log isShowFloatWindow.
     */
    private val preRepo: PreRepository = AppRepository.getInstance().getRepo(PreRepository::class.java)

    override fun onBind(intent: Intent?): IBinder? {
        // Binding is not supported, so any bind request that reaches this method throws.
        throw RuntimeException("not implement binder")
    }

    override fun onCreate() {
        super.onCreate()
        // onCreate runs before the first onStartCommand, so the service is in the foreground on
        // every path, since all three helpers start it with startForegroundService.
        createForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as in a sticky restart, or a missing key skips every branch and only
        // returns START_STICKY.
        intent?.getStringExtra(SERVICE_TASK_KEY)?.also {
            HLog.i(TAG, "onStartCommand -- $it")
            when (it) {
                FLOAT_WINDOW_SERVICE_OPEN -> {
                    HLog.i(TAG, "open -- ${preRepo.isShowFloatWindow}, - ${android.os.Process.myPid()}")
                }

                FLOAT_WINDOW_SERVICE_CLOSE -> {
                    HLog.i(TAG, "close -- ${preRepo.isShowFloatWindow}, - ${android.os.Process.myPid()}")
                    stopSelf()
                }

                FLOAT_WINDOW_CONTROL -> {
                    val show = intent.getBooleanExtra(FLOAT_WINDOW_SHOW_KEY, false)
                    if (show) {
                        FloatWindowManager.getInstance().showWindow(this)
                    } else {
                        FloatWindowManager.getInstance().dismissWindow()
                    }
                }
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification when the service leaves the foreground.
        stopForeground(true)
    }

    private fun createForegroundNotification() {
        // Notification channels exist only from API 26; on older versions the builder ignores
        // channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chan = NotificationChannel(channelId, "悬浮窗服务", NotificationManager.IMPORTANCE_DEFAULT)
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(chan)
        }

        val notification = NotificationCompat.Builder(this, channelId)
                .setContentText("提供悬浮窗服务，防止游戏中悬浮窗关闭")
                .setContentTitle("悬浮窗服务")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
        startForeground(245, notification)
    }
}
