/*
 * Asks the server for the current order's payment result, then stores or clears the activation key
 * and reports the outcome to the manager's callback on the main thread. A network exception passes
 * on its own code and message, and any other failure reports 202.
 */
package com.mz.funny.voice.common.vip

import com.mz.funny.voice.repo.net.NetRequestException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询VIP订单支付结果
 */
internal class WeiXinPayManagerPayVipInlinedAlsoLambda4(
    private val manager: WeiXinPayManager,
    private val payType: Int,
    private val userId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Both userId and the manager's orderId must be set. A null throws
            // NullPointerException, which ends in the generic 202 branch.
            val vipResult = manager.netRepo.api.queryPayResult(userId!!, manager.orderId!!)
            // Codes other than 2 and 3 match no branch, so the key is untouched and the callback
            // is not called.
            when (vipResult.code) {
                // 支付成功，保存激活码
                2 -> {
                    manager.preRepo.activeKey = vipResult.message!!
                    withContext(Dispatchers.Main) {
                        manager.mPayCallback?.invoke(200, "VIP开通成功")
                    }
                }

                // 支付失败，清除激活码
                3 -> {
                    manager.preRepo.activeKey = ""
                    withContext(Dispatchers.Main) {
                        manager.mPayCallback?.invoke(201, "支付失败")
                    }
                }
            }
        } catch (e: NetRequestException) {
            withContext(Dispatchers.Main) {
                manager.mPayCallback?.invoke(e.code, e.msg)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                manager.mPayCallback?.invoke(202, "请求失败")
            }
        }
    }
}
