/*
 * Suspend function that reports VIP activation to the manager's payment callback with code 200,
 * and returns null when no callback is registered.
 */
package com.mz.funny.voice.common.vip

import kotlinx.coroutines.CoroutineScope

/**
 * 通知VIP已开通
 */
internal class WeiXinPayManagerPayVipInlinedAlsoLambda2(
    private val manager: WeiXinPayManager,
    private val payType: Int,
    private val userId: String?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return manager.mPayCallback?.invoke(200, "VIP已开通")
    }
}
