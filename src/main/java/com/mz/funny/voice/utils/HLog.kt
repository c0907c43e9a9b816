/*
 * A process-wide logging facade over android.util.Log. Output stays off until init passes debug as
 * true. Until then, every d, i and e overload returns without logging. The overloads without a tag
 * use the current defaultTag. checkDebug is separate: it reports whether a switch file exists, and
 * a caller can feed that result into init.
 */
package com.mz.funny.voice.utils

import android.util.Log
import com.mz.funny.voice.init.App
import java.io.File

object HLog {

    private var defaultTag = "FunChatVoiceChange"

    private val prefix = "MZ_"

    /**
     * This flag gates every d, i and e call. It is false until init runs, so nothing is logged
     * before init.
     */
    private var isDebug = false

    /**
     * 初始化
     */
    @JvmStatic
    fun init(debug: Boolean, tag: String = defaultTag) {
        // A later call to init replaces both values, and the new tag applies to all following
        // tagless calls.
        isDebug = debug
        defaultTag = tag
    }

    @JvmStatic
    fun d(msg: String) {
        d(defaultTag, msg)
    }

    @JvmStatic
    fun d(tag: String = defaultTag, msg: String) {
        if (!isDebug) {
            return
        }
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(msg: String) {
        i(defaultTag, msg)
    }

    @JvmStatic
    fun i(tag: String = defaultTag, msg: String) {
        if (!isDebug) {
            return
        }
        Log.i(tag, msg)

    }

    @JvmStatic
    fun e(msg: String) {
        e(defaultTag, msg)
    }

    @JvmStatic
    fun e(tag: String = defaultTag, msg: String) {
        if (!isDebug) {
            return
        }
        Log.e(tag, msg)
    }

    @JvmStatic
    fun e(msg: String, throwable: Throwable) {
        e(defaultTag, msg, throwable)
    }

    @JvmStatic
    fun e(tag: String = defaultTag, msg: String, throwable: Throwable) {
        if (!isDebug) {
            return
        }
        Log.e(tag, msg, throwable)
    }

    /**
     * 检测调试开关文件 xx004423 是否存在
     */
    fun checkDebug(): Boolean {
        // External app storage can be unavailable and return null, so the check falls back to
        // internal app storage.
        var dir = App.app.getExternalFilesDir(null)
        if (dir == null) {
            dir = App.app.filesDir
        }
        val file = File(dir, "xx004423")
        // This line calls Log.i directly, so the path is logged even when isDebug is false.
        Log.i("funchangevoice", file.absolutePath)
        return file.exists()
    }
}
