/*
 * Moshi adapter for AdConfig, an object whose only recognised key is adConfigList. That list is
 * parsed by an adapter Moshi builds for List<AdConfigItem>, which hands each element to the item
 * adapter. Both the list and its elements may be null. Unknown keys are skipped, and a missing key
 * leaves the list null rather than failing.
 */
package com.mz.funny.voice.common.ad.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adConfigList")

  /**
   * Built once from the parameterized List type when this adapter is constructed, so each parse
   * reuses the same list adapter.
   */
  private val nullableListOfNullableAdConfigItemAdapter: JsonAdapter<List<AdConfigItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdConfigItem::class.java),
      emptySet(), "adConfigList")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AdConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): AdConfig {
    var adConfigList: List<AdConfigItem?>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> adConfigList = nullableListOfNullableAdConfigItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that has no adConfigList key gives an AdConfig whose list is null.
    return AdConfig(
        adConfigList = adConfigList
    )
  }

  override fun toJson(writer: JsonWriter, value: AdConfig?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("adConfigList")
    nullableListOfNullableAdConfigItemAdapter.toJson(writer, value.adConfigList)
    writer.endObject()
  }
}
