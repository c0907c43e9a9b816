/*
 * Moshi adapter that turns a JSON object into an AdConfigItem and back. Reading walks the object
 * once and matches each key against a prebuilt options table, skipping keys it does not know. name
 * may be missing or null. openAd must be present and non-null, or parsing throws. Writing rejects
 * a null item, then writes name followed by openAd.
 */
package com.mz.funny.voice.common.ad.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdConfigItemJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigItem>() {
  /**
   * The order of the keys here sets the index that selectName returns: 0 for name, 1 for openAd,
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "openAd")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "openAd")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AdConfigItem").append(')')
    }

  override fun fromJson(reader: JsonReader): AdConfigItem {
    var name: String? = null
    var openAd: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        // A JSON null for openAd throws right here. The error names the field and the reader's
        // current path.
        1 -> openAd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openAd", "openAd",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // openAd is still null only when the key never appeared, and that case throws a
    // missing-property error instead of building the item.
    return AdConfigItem(
        name = name,
        openAd = openAd ?: throw Util.missingProperty("openAd", "openAd", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AdConfigItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("openAd")
    intAdapter.toJson(writer, value.openAd)
    writer.endObject()
  }
}
