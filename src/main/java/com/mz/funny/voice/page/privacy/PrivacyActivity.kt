/*
 * Shows the user agreement or the privacy policy in the inherited WebView, picked by an int extra
 * that start puts in the launching intent.
 */
package com.mz.funny.voice.page.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * 隐私、用户协议页面
 */
class PrivacyActivity : WebActivity() {

    companion object {
        const val USER = 1
        const val PRIVACY = 2

        const val WEB_TYPE = "type"

        fun start(context: Context, type: Int) {
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtra(WEB_TYPE, type)
            context.startActivity(intent)
        }
    }

    private val type by lazy {
        // A missing extra defaults to PRIVACY, and any value other than USER loads the policy
        // page.
        intent.getIntExtra(WEB_TYPE, PRIVACY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (type == USER) {
            webView.loadUrl("https://docs.example/doc/user-agreement")
        } else {
            webView.loadUrl("https://docs.example/doc/privacy-policy")
        }
    }

}
