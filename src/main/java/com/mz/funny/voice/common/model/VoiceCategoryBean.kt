/*
 * Describes one voice category; Moshi generates its JSON adapter because of the annotation.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoiceCategoryBean(
    var categoryName: String,
    var count: Int,
    var id: String,
    var logo: String,
    var name: String,
    var size: Long
)
