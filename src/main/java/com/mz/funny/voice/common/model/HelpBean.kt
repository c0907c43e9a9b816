/*
 * Mutable record of category, item, item flag and layout type, read and written as JSON through
 * HelpBeanJsonAdapter.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpBean(
    var category: String,
    var item: String,
    var isItem: Boolean,
    var layoutType: Int
)
