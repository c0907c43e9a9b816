/*
 * Category result with a numeric id, whose JSON adapter Moshi generates from the annotation.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoicePacketCategoryFirstLevelResult(
    var size: Long,
    var count: Int,
	var name:String,
	var logo:String,
	var id:Int,
	var categoryName:String
)
