/*
 * Record of an integer code and an optional message, read and written as JSON through
 * PayResultJsonAdapter.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayResult(
  var code: Int,
  var message: String?
)
