/*
 * Turns an (action, code) notification into a network call and a result sent to the manager's pay
 * callback. A pay-response action checks the stored order's payment result. A login-response
 * action logs in with the code, then either starts payVip or stores the active key. Network work
 * runs on the IO dispatcher in the activity's lifecycleScope, and each callback call switches back
 * to Main. The manager's userId, orderId, payType, mPayCallback and preRepo are state shared with
 * this class.
 */
package com.mz.funny.voice.common.vip

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mz.funny.voice.repo.net.NetRequestException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class WeiXinPayManagerInitClosure(
    private val manager: WeiXinPayManager,
    private val activity: FragmentActivity,
) : Function2<String, String, Unit> {
    override fun invoke(action: String, code: String) {
        // Ignore responses that belong to a different pay entry
        if (WeiXinPay.payForEnter != manager.mPayForEnter) {
            return
        }
        if (action == "com.mz.funny.pay.resp") {
            // Both ids must be set before querying; otherwise the response is dropped and no
            // callback fires.
            if (TextUtils.isEmpty(manager.orderId) || TextUtils.isEmpty(manager.userId)) {
                return
            }
            // Being in lifecycleScope, the request is cancelled when the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val queryPayResult = manager.netRepo.api.queryPayResult(manager.userId!!, manager.orderId!!)
                    // Any code other than 2 or 3 leaves activeKey unchanged and invokes no
                    // callback.
                    if (queryPayResult.code == 2) {
                        // A null message throws here and lands in the generic catch, reporting
                        // 202.
                        manager.preRepo.activeKey = queryPayResult.message!!
                        withContext(Dispatchers.Main) {
                            manager.mPayCallback?.invoke(200, "VIP开通成功")
                        }
                    } else if (queryPayResult.code == 3) {
                        manager.preRepo.activeKey = ""
                        withContext(Dispatchers.Main) {
                            manager.mPayCallback?.invoke(201, "支付失败")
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
        } else if (action == "com.mz.funny.login.resp") {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val loginResp = manager.netRepo.api.login(2, code, "")
                    if (loginResp.state == 0) {
                        // State 0 only stores the id and starts payVip; the result comes later
                        // through that flow.
                        manager.userId = loginResp.message
                        manager.payVip(manager.payType, manager.userId)
                    } else if (loginResp.state == 1) {
                        manager.preRepo.activeKey = loginResp.message
                        withContext(Dispatchers.Main) {
                            manager.mPayCallback?.invoke(200, "VIP已开通")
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
    }
}
