/*
 * Holds a prepared list and forwards it to the delegate's updateData when run. The dispatcher it
 * runs on is chosen by the caller.
 */
package com.mz.funny.voice.common.floatwindow

import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import kotlinx.coroutines.CoroutineScope

/**
 * 更新数据任务
 *
 */
internal class MaxFloatWindowDelegateUpdateDataMainClosure(
  private val delegate: MaxFloatWindowDelegate,
  private val list: List<FloatModel>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    delegate.updateData(list)
  }
}
