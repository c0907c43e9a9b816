package com.mz.funny.voice.common.floatwindow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MaxFloatWindowDelegateUpdateDataClosure(
    internal val delegate: MaxFloatWindowDelegate,
    internal val action: () -> List<Any>,
    internal val list: ArrayList<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        list.addAll(action())
        // 切回主线程继续处理
        withContext(Dispatchers.Main, MaxFloatWindowDelegateUpdateDataClosure1x1(this))
    }
}
