/*
 * Base activity whose whole content is a BaseWebView, created in onCreate with a plain
 * WebViewClient so that navigation stays inside the view. webView is lateinit, so subclasses can
 * use it only after super.onCreate.
 */
package com.mz.funny.voice.page.privacy

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.mz.funny.voice.page.privacy.view.BaseWebView

/**
 * 网页页面，子类用 webView 加载地址
 */
open class WebActivity : AppCompatActivity() {

    lateinit var webView: BaseWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = BaseWebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
    }
}
