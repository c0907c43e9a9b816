/*
 * Ties a dialog to a lifecycle. registerObserver adds an observer that dismisses the dialog when
 * the owner is destroyed, and removes that observer if the dialog is dismissed first.
 */
package com.mz.funny.voice.base.ui

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mz.funny.voice.utils.HLog

class DialogLifecycleObserver(private val dialog: Dialog) : DefaultLifecycleObserver{
    private val tag = "DialogLifecycleObserver"
    override fun onPause(owner: LifecycleOwner) {
        HLog.i(tag, "onPause: dialog dismiss")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        HLog.i(tag, "onDestroy: dialog dismiss")
        dialog.dismiss()
        // Removing the observer here stops any further callbacks from the destroyed owner.
        owner.lifecycle.removeObserver(this)
    }
}

/**
 * Returns the same dialog so calls can chain before show(). Setting another dismiss listener later
 * replaces this one, and the observer is then no longer removed on dismiss.
 */
fun Dialog.registerObserver(lifecycleOwner: LifecycleOwner): Dialog {
    val observer = DialogLifecycleObserver(this)
    lifecycleOwner.lifecycle.addObserver(observer)
    setOnDismissListener {
        HLog.i("DialogLifecycleObserver", "registerObserver:dismissListener ")
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
    return this
}
