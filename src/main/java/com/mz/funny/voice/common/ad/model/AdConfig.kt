/*
 * Moshi-generated models for per-channel ad switches; an item counts as closed for every openAd
 * value except 1, including 0.
 */
package com.mz.funny.voice.common.ad.model

import com.squareup.moshi.JsonClass

/**
 * 各渠道广告开关
 */
@JsonClass(generateAdapter = true)
data class AdConfig(
  var adConfigList: List<AdConfigItem?>?
)

@JsonClass(generateAdapter = true)
data class AdConfigItem(
  var name: String?,
  var openAd: Int
) {
  fun isAdClosed(): Boolean = openAd != 1
}
