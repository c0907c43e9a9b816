/*
 * Property delegate that maps one key to a shared multi-process MMKV store. It picks the decode or
 * encode call from the runtime type of the default or assigned value. Only Long, String, Int,
 * Boolean and Float work, and any other type throws IllegalArgumentException. Each delegate opens
 * the store lazily on first access.
 */
package com.mz.funny.voice.repo.preference

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * MMKV kotlin委托属性
 */
class MmkvDelegate<T>(val name: String, val default: T) : ReadWriteProperty<Any?, T> {

    private val mmkv: MMKV by lazy { MMKV.mmkvWithID("voiceChangerMZ", MMKV.MULTI_PROCESS_MODE) }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putPreference(name, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = getPreference(name, default)

    @Suppress("UNCHECKED_CAST")
    private fun <T> getPreference(name: String, default: T): T = with(default) {
        // A null default matches no branch and throws, so nullable properties can't use this
        // delegate.
        val result: Any = when (default) {
            is Long -> mmkv.decodeLong(name, default)
            is String -> mmkv.decodeString(name, default)!!
            is Int -> mmkv.decodeInt(name, default)
            is Boolean -> mmkv.decodeBool(name, default)
            is Float -> mmkv.decodeFloat(name, default)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }
        // The unchecked cast holds because the decoded value has the default's type; for example,
        // default 0 decodes an Int.
        result as T
    }

    @Suppress("UNCHECKED_CAST")
    private fun <U> putPreference(name: String, value: U) = with(value) {
        when (value) {
            is Long -> mmkv.encode(name, value)
            is String -> mmkv.encode(name, value)
            is Int -> mmkv.encode(name, value)
            is Boolean -> mmkv.encode(name, value)
            is Float -> mmkv.encode(name, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }
    }
}
