package com.mz.funny.voice.common.vip

import kotlinx.coroutines.CoroutineScope

// Tells the pay callback that the VIP is already active
internal class WeiXinPayManagerPayVipInlinedAlsoLambda1(
    private val manager: WeiXinPayManager,
    private val payType: Int,
    private val userId: String?,
) : suspend (CoroutineScope) -> Unit? {
    /**
     * Yields null, not Unit, when no pay callback is set.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? =
        manager.mPayCallback?.invoke(200, "VIP已开通")
}
