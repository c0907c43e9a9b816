package com.mz.funny.voice.base.wm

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
