/*
 * Appends the models returned by action to list, then switches to the main dispatcher and passes
 * the same delegate and list to MaxFloatWindowDelegateUpdateDataMainClosure.
 */
package com.mz.funny.voice.common.floatwindow

import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MaxFloatWindowDelegateUpdateDataClosure(
    internal val delegate: MaxFloatWindowDelegate,
    internal val action: () -> List<FloatModel>,
    internal val list: ArrayList<FloatModel>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // action runs on the dispatcher of the calling coroutine, before the switch to Main.
        list.addAll(action())
        // 切回主线程继续处理
        withContext(Dispatchers.Main, MaxFloatWindowDelegateUpdateDataMainClosure(delegate, list))
    }
}
