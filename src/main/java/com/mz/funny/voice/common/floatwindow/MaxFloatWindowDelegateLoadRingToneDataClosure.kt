/*
 * Fetches the ringtone data from the repository and refills the delegate's ringtone list in the
 * caller's context. It then passes that list to updateData on the main thread.
 */
package com.mz.funny.voice.common.floatwindow

import com.mz.funny.voice.repo.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 铃声数据加载器
 *
 */
internal class MaxFloatWindowDelegateLoadRingToneDataClosure(private val delegate: MaxFloatWindowDelegate) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val list = AppRepository.getInstance().getRecordRingToneData()
    // Clearing first means repeated loads replace the ringtone entries rather than duplicating
    // them.
    delegate.dataRingTone!!.clear()
    delegate.dataRingTone!!.addAll(list)
    withContext(Dispatchers.Main) { delegate.updateData(delegate.dataRingTone!!) }
  }
}
