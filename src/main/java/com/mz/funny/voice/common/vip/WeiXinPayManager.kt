/*
 * Runs the VIP purchase flow for one bound FragmentActivity at a time. init binds the activity and
 * registers a WeiXinUtil. showPayVip opens a VipAccountBindDialog unless an active key is already
 * stored, and payVip asks the server for a pre-order for payType 1 or 2. A response code of 0
 * stores the returned message as the active key and, after a delay, reports success to the dialog;
 * code 1 passes the order to WeiXinUtil or runs an Alipay PayTask. Failures clear the active key
 * and show a toast, and unRegister resets all fields.
 */
package com.mz.funny.voice.common.vip

import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.net.NetRepository
import com.mz.funny.voice.repo.net.NetRequestException
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.AliPayResult
import com.mz.funny.voice.utils.HLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 微信支付
 */
class WeiXinPayManager {
    /**
     * preRepo.activeKey is the shared VIP flag: showPayVip reads it, and payVip sets or clears it.
     */
    internal val preRepo = AppRepository.getInstance().getRepo(PreRepository::class.java)
    internal val netRepo = AppRepository.getInstance().getRepo(NetRepository::class.java)
    private var vipAccountBindDialog: VipAccountBindDialog? = null

    /**
     * Set by showPayVip; in this class it is invoked only on the Alipay success path, with status
     * 1 and the orderId.
     */
    internal var mPayCallback: ((status: Int, orderId: String?) -> Unit)? = null
    internal var orderId: String? = null
    internal var activity: FragmentActivity? = null
    internal var wxUtil: WeiXinUtil? = null
    internal var userId: String? = null
    internal var payType = 2
    /**
     * Kept so that payActiveSuccess, called after the asynchronous request, gets the payForEnter
     * value that was passed to showPayVip.
     */
    internal var mPayForEnter: Int = 0

    fun init(activity: FragmentActivity) {
        // unRegister runs first, so the previous dialog and WeiXinUtil are released before
        // rebinding. If the new activity is finishing, the manager stays unbound and showPayVip
        // does nothing.
        unRegister()
        if (!activity.isFinishing && !activity.isDestroyed) {
            this.activity = activity
            wxUtil = WeiXinUtil(activity, WeiXinPayManagerInitClosure(this, activity)).apply {
                register()
            }
        }
    }

    fun showPayVip(payForEnter: Int, mPayCallback: ((status: Int, orderId: String?) -> Unit)?) {
        // Written before the activity check, so WeiXinPay.payForEnter is updated even when no
        // activity is bound.
        WeiXinPay.payForEnter = payForEnter
        mPayForEnter = payForEnter
        activity?.let {
            if (it.isFinishing || it.isDestroyed) return
            // Any non-empty active key counts as an existing VIP, so a toast is shown instead of
            // the dialog.
            if (!TextUtils.isEmpty(preRepo.activeKey)) {
                Toast.makeText(it, "您已经开通VIP,请勿重复点击", Toast.LENGTH_SHORT).show()
            } else {
                this.mPayCallback = mPayCallback
                vipAccountBindDialog = VipAccountBindDialog(it, PayVipCallback(this, mPayCallback))
                vipAccountBindDialog?.show()
            }
        }
    }

    fun unRegister() {
        vipAccountBindDialog?.dismiss()
        vipAccountBindDialog = null
        wxUtil?.unregister()
        wxUtil = null
        activity = null
        orderId = null
        userId = null
        mPayCallback = null
    }

    suspend fun payVip(payType: Int, userId: String?) {
        try {
            // A null userId returns silently, with no toast or callback.
            if (userId == null) return
            if (payType == 1) {
                val result = netRepo.api.preOrderWeiXin(userId)
                if (result.code == 0) {
                    // Code 0 means the server returned the key directly. A null message makes !!
                    // throw, and the generic catch then clears the key and shows the failure
                    // toast.
                    preRepo.activeKey = result.message!!
                    withContext(Dispatchers.Main) {
                        delay(1000)
                        // The activity is checked again inside the launch because unRegister or
                        // finishing may happen during the one-second delay.
                        activity?.lifecycleScope?.launch(Dispatchers.Main) {
                            if (this@WeiXinPayManager.activity == null || this@WeiXinPayManager.activity?.isFinishing == true || this@WeiXinPayManager.activity?.isDestroyed == true) return@launch
                            vipAccountBindDialog?.payActiveSuccess(payType, userId, mPayForEnter)
                        }
                    }
                } else if (result.code == 1) {
                    HLog.i("", "订单JSON：${result.message}")
                    // For code 1 the message is the order JSON. orderId is kept on the manager,
                    // which the closure created in init can reach.
                    val weixinPayData = Gson().fromJson(result.message, WeiXinPayData::class.java)
                    orderId = weixinPayData.orderid
                    wxUtil?.requestPay(weixinPayData)
                }
            } else if (payType == 2) {
                val payResult = netRepo.api.preOrderAliPay(userId)
                if (payResult.code == 0) {
                    preRepo.activeKey = payResult.message!!
                    withContext(Dispatchers.Main) {
                        delay(1000)
                        activity?.lifecycleScope?.launch(Dispatchers.Main) {
                            if (this@WeiXinPayManager.activity == null || this@WeiXinPayManager.activity!!.isFinishing || this@WeiXinPayManager.activity!!.isDestroyed) {
                                return@launch
                            }
                            vipAccountBindDialog?.payActiveSuccess(payType, userId, mPayForEnter)
                        }
                    }
                } else if (payResult.code == 1) {
                    // An empty Alipay order string ends the flow without feedback.
                    if (TextUtils.isEmpty(payResult.message)) return
                    HLog.i("", "支付宝订单参数：${payResult.message}")
                    // payV2 blocks until the payment UI finishes, so it runs on the IO dispatcher.
                    val result = withContext(Dispatchers.IO) {
                        val alipay = PayTask(activity)
                        alipay.payV2(payResult.message, true)
                    }
                    HLog.i("VipDetailActivity", "aliPay result:$result")
                    val aliPayResult = AliPayResult(result)
                    if (TextUtils.equals(aliPayResult.resultStatus, "9000")) {
                        orderId = aliPayResult.orderId
                        // The callback fires only when both the returned orderId and userId are
                        // non-empty; otherwise a successful status produces no feedback.
                        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(userId)) {
                            // If activity is null at either launch point, nothing is scheduled.
                            // Otherwise, after 1.5 seconds on Main, the callback gets status 1 and
                            // the success toast is shown.
                            activity?.lifecycleScope?.launch(Dispatchers.IO) {
                                withContext(Dispatchers.Main) {
                                    delay(1500)
                                    activity?.lifecycleScope?.launch(Dispatchers.Main) {
                                        mPayCallback?.invoke(1, orderId)
                                        Toast.makeText(
                                            activity,
                                            "恭喜你，开通成功",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    } else {
                        // resultStatus 非“9000”视为支付失败
                        preRepo.activeKey = ""
                        withContext(Dispatchers.Main) {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } catch (ex: NetRequestException) {
            withContext(Dispatchers.Main) {
                // Clearing the key means a later showPayVip call opens the dialog again instead of
                // reporting an existing VIP.
                preRepo.activeKey = ""
                delay(300)
                Toast.makeText(activity, "开通失败，${ex.message}", Toast.LENGTH_LONG).show()
            }
        } catch (ex: Exception) {
            // Catches every other failure, including Gson parse errors and the !! null case.
            withContext(Dispatchers.Main) {
                preRepo.activeKey = ""
                delay(300)
                Toast.makeText(activity, "开通失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
