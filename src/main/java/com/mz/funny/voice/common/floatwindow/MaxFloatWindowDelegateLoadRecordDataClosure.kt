/*
 * Fetches the local recording data from the repository and refills the delegate's record list in
 * the caller's context. It then hands that list to updateData on the main thread.
 */
package com.mz.funny.voice.common.floatwindow

import com.mz.funny.voice.repo.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地录音数据加载器
 *
 */
internal class MaxFloatWindowDelegateLoadRecordDataClosure(private val delegate: MaxFloatWindowDelegate) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val list = AppRepository.getInstance().getRecordChangeData()
    // Clearing first means repeated loads replace the record entries rather than duplicating them.
    delegate.dataRecord!!.clear()
    delegate.dataRecord!!.addAll(list)
    withContext(Dispatchers.Main) { delegate.updateData(delegate.dataRecord!!) }
  }
}
