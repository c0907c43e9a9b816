/*
 * Loads the favourite voice data from the repository. On the main thread it replaces the
 * delegate's favourite list with that data and passes the list to updateData.
 */
package com.mz.funny.voice.common.floatwindow

import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.utils.HLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 喜爱数据加载器
 *
 */
internal class MaxFloatWindowDelegateLoadFavoriteDataClosure(private val delegate: MaxFloatWindowDelegate) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val data = AppRepository.getInstance().getFavoriteVoiceData()
    withContext(Dispatchers.Main) {
      // Clearing before adding makes each load replace the earlier entries instead of appending to
      // them.
      delegate.dataFavorite!!.clear()
      delegate.dataFavorite!!.addAll(data)
      HLog.e("loadFavoriteData", data.toString())
      delegate.updateData(delegate.dataFavorite!!)
    }
  }
}
