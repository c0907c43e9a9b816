/*
 * Suspend function that runs an Alipay payment with the order string held in a shared
 * AtomicReference and returns the SDK's raw result map.
 */
package com.mz.funny.voice.common.vip

import com.alipay.sdk.app.PayTask
import com.mz.funny.voice.common.model.PayResult
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * 支付宝支付
 */
internal class WeiXinPayManagerPayVipInlinedAlsoLambda3(
    private val result: AtomicReference<PayResult?>,
    private val manager: WeiXinPayManager,
    private val payType: Int,
    private val userId: String?
) : suspend (CoroutineScope) -> MutableMap<String, String> {

    override suspend fun invoke(scope: CoroutineScope): MutableMap<String, String> {
        // This throws NullPointerException if the manager has no activity or the reference holds
        // no result yet.
        val alipay = PayTask(manager.activity!!)
        val payResult = alipay.payV2(result.get()!!.message, true)
        return payResult
    }
}
