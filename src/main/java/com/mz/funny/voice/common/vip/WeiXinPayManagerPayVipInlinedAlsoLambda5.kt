/*
 * Suspend function that reports a failed order payment to the manager's callback with code 201,
 * and returns null if no callback is set.
 */
package com.mz.funny.voice.common.vip

import kotlinx.coroutines.CoroutineScope

/**
 * 订单支付失败
 */
internal class WeiXinPayManagerPayVipInlinedAlsoLambda5(
    private val manager: WeiXinPayManager,
    private val payType: Int,
    private val userId: String?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return manager.mPayCallback?.invoke(201, "订单支付失败")
    }
}
