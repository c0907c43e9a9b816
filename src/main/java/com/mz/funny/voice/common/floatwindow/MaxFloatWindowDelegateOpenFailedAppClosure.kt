/*
 * Waits three seconds, then on the main thread opens the app only if the outOpenAppStatus
 * preference is still false. It tries the package's own launch intent first, then a pending intent
 * for MainActivity, and starts MainActivity directly if either throws.
 */
package com.mz.funny.voice.common.floatwindow

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import com.mz.funny.voice.init.App
import com.mz.funny.voice.page.main.MainActivity
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.HLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 失败应用程序打开器
 *
 */
internal class MaxFloatWindowDelegateOpenFailedAppClosure(private val delegate: MaxFloatWindowDelegate) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    delay(3000)
    withContext(Dispatchers.Main) run@{
      // If the flag is already true, an open was attempted before, so nothing is launched.
      if (AppRepository.getInstance().getRepo(PreRepository::class.java).outOpenAppStatus) {
        return@run
      }
      // The flag is set before any launch, so it stays true even when the launch below throws.
      AppRepository.getInstance().getRepo(PreRepository::class.java).outOpenAppStatus = true
      //打开app
      val mainActivityIntent = Intent(App.app, MainActivity::class.java)
      // This intent serves both the pending-intent branch and the exception fallback.
      mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      try {
        val packageName = delegate.context.packageName
        val intent = delegate.getAppOpenIntentByPackageName(packageName)
        if (intent != null) {
          App.app.startActivity(intent)
        } else {
          val pendingIntent = PendingIntent.getActivity(
            delegate.context, 0, mainActivityIntent, 0
          )
          pendingIntent.send()
        }
      } catch (e: Exception) {
        HLog.e(TAG, Log.getStackTraceString(e))
        App.app.startActivity(mainActivityIntent)
      }
    }
  }

  companion object {
    private const val TAG = "MaxFloatWindowDelegate"
  }
}
