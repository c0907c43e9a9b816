/*
 * Exception that carries a numeric code; its message defaults to fixed text.
 */
package com.mz.funny.voice.repo.net

class NetRequestException(val code: Int, val msg: String = "网络请求错误") : Exception(msg)
