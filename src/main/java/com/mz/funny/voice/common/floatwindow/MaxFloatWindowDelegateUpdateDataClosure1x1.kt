package com.mz.funny.voice.common.floatwindow

import kotlinx.coroutines.CoroutineScope

/**
 * 更新数据任务
 *
 */
internal class MaxFloatWindowDelegateUpdateDataClosure1x1(
  private val delegate: MaxFloatWindowDelegate,
  private val list: List<Any>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    delegate.updateData(list)
  }
}
