/*
 * Suspend function that reports a failed request to the manager's payment callback with code 202,
 * and returns null if no callback is set.
 */
package com.mz.funny.voice.common.vip

import kotlinx.coroutines.CoroutineScope

/**
 * 请求失败
 */
internal class WeiXinPayManagerPayVipInlinedAlsoLambda7(
    private val manager: WeiXinPayManager,
    private val payType: Int,
    private val userId: String?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return manager.mPayCallback?.invoke(202, "请求失败")
    }
}
