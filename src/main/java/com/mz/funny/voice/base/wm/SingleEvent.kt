package com.mz.funny.voice.base.wm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * 用于返回一些如Toast事件的基类
 */
open class SingleEvent<T>(private val content : T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */

    fun getContentIfNotHandled() : T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent() = content
}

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
            // Each event reaches one callback only; later observers or re-deliveries get null. A
            // null content is never delivered at all.
            onEventUnhandled(it)
        }
    }
