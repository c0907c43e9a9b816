package com.mz.funny.voice.utils

import android.util.Log
import com.mz.funny.voice.init.App
import java.io.File

object HLog {

    private var TAG = "FunChatVoiceChange"

    private val prefix = "MZ_"

    private var isDebug = false

    /**
     * 初始化
     */
    @JvmStatic
    fun init(debug: Boolean, tag: String = TAG) {
        isDebug = debug
        TAG = tag
    }

    @JvmStatic
    fun d(s: String) {
        d(TAG, s)
    }

    @JvmStatic
    fun d(tag: String = TAG, msg: String) {
        if (!isDebug) {
            return
        }
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(s: String) {
        i(TAG, s)
    }

    @JvmStatic
    fun i(tag: String = TAG, msg: String) {
        if (!isDebug) {
            return
        }
        Log.i(tag, msg)

    }

    @JvmStatic
    fun e(s: String) {
        e(TAG, s)
    }

    @JvmStatic
    fun e(tag: String = TAG, msg: String) {
        if (!isDebug) {
            return
        }
        Log.e(tag, msg)
    }

    @JvmStatic
    fun e(s: String, throwable: Throwable) {
        e(TAG, s, throwable)
    }

    @JvmStatic
    fun e(tag: String = TAG, msg: String, t: Throwable) {
        if (!isDebug) {
            return
        }
        Log.e(tag, msg, t)
    }

    /**
     * 检测调试开关文件 xx004423 是否存在
     */
    fun checkDebug(): Boolean {
        var dir = App.app.getExternalFilesDir(null)
        if (dir == null) {
            dir = App.app.filesDir
        }
        val file = File(dir, "xx004423")
        Log.i("funchangevoice", file.absolutePath)
        return file.exists()
    }
}
