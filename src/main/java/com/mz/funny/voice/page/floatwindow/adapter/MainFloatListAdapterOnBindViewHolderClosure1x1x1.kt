/*
 * Gives the adapter's mListener field as a bound mutable property reference: get reads it from the
 * receiver adapter, and set writes it back.
 */
package com.mz.funny.voice.page.floatwindow.adapter

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class MainFloatListAdapterOnBindViewHolderClosure1x1x1(adapter: MainFloatListAdapter) : MutablePropertyReference0Impl(
    adapter,
    MainFloatListAdapter::class.java,
    "mListener",
    "getMListener()Lcom/mz/funny/voice/page/floatwindow/adapter/MainFloatListAdapter\$ListenerBuilder;",
    0
) {
    /**
     * Reading this before setListener runs throws, because mListener is lateinit.
     */
    override fun get(): Any? {
        return (receiver as MainFloatListAdapter).mListener
    }

    override fun set(value: Any?) {
        (receiver as MainFloatListAdapter).mListener = value as MainFloatListAdapter.ListenerBuilder
    }
}
