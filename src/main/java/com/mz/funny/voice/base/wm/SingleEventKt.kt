@file:JvmName("SingleEventKt")

package com.mz.funny.voice.base.wm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * 观察、处理SingleEvent
 * @param owner LifecycleOwner
 * @param onEventUnhandled Function1<T, Unit> 未处理的事件回调
 */
fun <T> LiveData<out SingleEvent<out T>>.observeEvent(
    owner: LifecycleOwner, onEventUnhandled: (T) -> Unit
) =
    observe(owner) { event ->
        event?.getContentIfNotHandled()?.let {
            onEventUnhandled(it)
        }
    }
