/*
 * Wraps the WeChat open SDK for login and payment. register must run first: it registers the app
 * id and two receivers. One re-registers the app when WeChat broadcasts a refresh. The other, not
 * exported, turns the app's own login and pay response broadcasts into codeListener calls carrying
 * the action and a code string. requestLoginAuth and requestPay only send SDK requests, and their
 * results arrive later through those broadcasts. unregister must be paired with register on the
 * same context.
 */
package com.mz.funny.voice.common.vip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.mz.funny.voice.init.AppLifeCallback
import com.mz.funny.voice.utils.HLog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeiXinUtil(private val context: Context, private val codeListener: (String, String) -> Unit) {

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        const val RECEIVE_LOGIN_RESP = "com.mz.funny.login.resp"
        const val RECEIVE_PAY_RESP = "com.mz.funny.pay.resp"

        private const val TAG = "WeiXinUtil"
    }

    private val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, APP_ID, true)
    /**
     * Exported so that WeChat, a separate app, can deliver the refresh action.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP") {
                wxApi.registerApp(APP_ID)
            }
        }
    }
    /**
     * The first argument passed to codeListener tells a login result from a pay result.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                RECEIVE_LOGIN_RESP -> {
                    val code: String = intent.getStringExtra("code")
                    HLog.e(TAG, code)
                    codeListener.invoke(RECEIVE_LOGIN_RESP, code)
                }
                RECEIVE_PAY_RESP -> {
                    // A missing pay code defaults to 0, so the listener receives "0".
                    val code = intent.getIntExtra("code", 0)
                    codeListener.invoke(RECEIVE_PAY_RESP, "$code")
                }
            }
        }
    }

    fun register() {
        wxApi.registerApp(APP_ID)
        // ContextCompat applies the exported or not-exported flag that newer Android versions
        // require for runtime receivers.
        ContextCompat.registerReceiver(context, refreshReceiver, IntentFilter().also {
            it.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        }, ContextCompat.RECEIVER_EXPORTED)
        ContextCompat.registerReceiver(context, receiver, IntentFilter().also {
            it.addAction(RECEIVE_LOGIN_RESP)
            it.addAction(RECEIVE_PAY_RESP)
        }, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this must follow register.
        context.unregisterReceiver(refreshReceiver)
        context.unregisterReceiver(receiver)
    }

    fun requestLoginAuth() {
        AppLifeCallback.setFromUser(true)
        val req = SendAuth.Req()
        // Requests the user-info scope, and the state value is echoed back by WeChat in its
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        wxApi.sendReq(req);
    }

    fun requestPay(data: WeiXinPayData) {
        AppLifeCallback.setFromUser(true)
        val req = PayReq()
        req.appId = data.appid
        req.partnerId = data.partnerid
        req.prepayId = data.prepayid
        // The order fields come from the server and are copied one to one, and package needs
        // backquotes because it is a Kotlin keyword.
        req.packageValue = data.`package`
        req.nonceStr = data.noncestr
        req.timeStamp = data.timestamp
        req.sign = data.sign
        wxApi.sendReq(req)
    }

}
