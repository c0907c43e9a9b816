/*
 * Suspend function that passes a captured network exception's code and message to the manager's
 * payment callback, and returns null when the callback is unset.
 */
package com.mz.funny.voice.common.vip

import com.mz.funny.voice.repo.net.NetRequestException
import kotlinx.coroutines.CoroutineScope

/**
 * 请求错误
 */
internal class WeiXinPayManagerPayVipInlinedAlsoLambda6(
    private val e: NetRequestException,
    private val manager: WeiXinPayManager,
    private val payType: Int,
    private val userId: String?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return manager.mPayCallback?.invoke(e.code, e.msg)
    }
}
