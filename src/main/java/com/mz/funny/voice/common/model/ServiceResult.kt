/*
 * Generic wrapper of a code, a message and a payload of type T, where only data has no default
 * value.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceResult<T>(
    var code: Int = 0,
    var message: String = "",
    var data: T
)
