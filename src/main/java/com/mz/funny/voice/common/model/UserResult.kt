/*
 * Holds a state number and a message, both required in JSON.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResult(var state: Int, var message: String)
