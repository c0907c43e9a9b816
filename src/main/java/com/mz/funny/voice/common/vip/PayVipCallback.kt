/*
 * Bridges a three-argument callback into login and payment: type 0 starts WeChat authorization
 * through the manager's WeiXinUtil, and type 1 logs in with name and password. On login state 0
 * the message becomes the user id and payment starts with the stored pay type. On state 1 the
 * message is saved as the active key and the caller gets 200. Failures reach payCallback on the
 * main thread.
 */
package com.mz.funny.voice.common.vip

import androidx.lifecycle.lifecycleScope
import com.mz.funny.voice.repo.net.NetRequestException
import com.mz.funny.voice.utils.HLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PayVipCallback(
    private val manager: WeiXinPayManager,
    private val payCallback: ((Int, String) -> Unit)?
) : Function3<Int, String, String, Unit> {

    /**
     * Any type other than 0 or 1 is ignored.
     */
    override fun invoke(type: Int, name: String, pwd: String) {
        when (type) {
            // log in through WeChat
            0 -> {
                HLog.e("WeiXinUtil", "requestLoginAuth")
                manager.wxUtil?.requestLoginAuth()
            }
            // log in with name and password, then pay or report an active VIP
            1 -> {
                // Requires manager.activity to be set, and the coroutine is cancelled when that
                // activity's lifecycle is destroyed.
                manager.activity!!.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val result = manager.netRepo.api.login(3, name, pwd)
                        if (result.state == 0) {
                            manager.userId = result.message
                            manager.payVip(manager.payType, manager.userId)
                        } else if (result.state == 1) {
                            manager.preRepo.activeKey = result.message
                            withContext(Dispatchers.Main) {
                                payCallback?.invoke(200, "VIP已开通")
                            }
                        }
                    } catch (e: NetRequestException) {
                        withContext(Dispatchers.Main) {
                            payCallback?.invoke(e.code, e.msg)
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            payCallback?.invoke(202, "请求失败")
                        }
                    }
                }
            }
        }
    }

}
