/*
 * Gives activities a shared onCreate sequence. The subclass supplies a view binding, which becomes
 * the content view. The status bar is then styled, and onCreated and registerObserver run after
 * it, in that order.
 */
package com.mz.funny.voice.base.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.mz.funny.voice.R
import retrofit2.HttpException

abstract class BaseCompatActivity<T : ViewBinding> : AppCompatActivity() {
    protected lateinit var binding: T
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = layoutBinding()
        // This must follow layoutBinding so that findViewById in initStatusBar can find
        // view_status in the inflated layout.
        setContentView(binding.root)
        initStatusBar()
        onCreated()
        registerObserver()
    }

    protected open fun registerObserver() {

    }

    protected open fun initStatusBar() {
        // If the layout has a view_status view, ImmersionBar uses it as the status bar
        // placeholder; otherwise only the color is set.
        findViewById<View>(R.id.view_status)?.let {
            ImmersionBar.with(this)
                .statusBarView(it)
                .statusBarColor(R.color.colorPrimary)
                .init()
        } ?: kotlin.run {
            ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .init()
        }
    }

    /**
     * Only an HttpException shows a short toast; any other exception is ignored here.
     */
    protected fun handleException(e: Exception) {
        if (e is HttpException) {
            ToastUtils.showShort("网络请求错误")
        }
    }

    abstract fun layoutBinding(): T
    abstract fun onCreated()
}
