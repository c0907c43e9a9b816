@file:JvmName("DialogLifecycleObserverKt")

package com.mz.funny.voice.base.ui

import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import com.mz.funny.voice.utils.HLog

fun Dialog.registerObserver(lifecycleOwner: LifecycleOwner): Dialog {
    val observer = DialogLifecycleObserver(this)
    lifecycleOwner.lifecycle.addObserver(observer)
    setOnDismissListener {
        HLog.i("DialogLifecycleObserver", "registerObserver:dismissListener ")
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
    return this
}
