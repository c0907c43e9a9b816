/*
 * Voice entry with string index, name and path, and a Moshi-generated adapter.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoiceItemBean(
    var index:String,
    var name:String,
    var path:String
)
