/*
 * Converts HelpBean to and from a JSON object for Moshi. Reading puts each of the four fields into
 * a nullable local and builds the bean only after the object closes, so keys may come in any order
 * and unknown keys are skipped. Writing emits the four names in a fixed order. The String, boolean
 * and int delegate adapters come from the Moshi instance passed in.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HelpBeanJsonAdapter(moshi: Moshi) : JsonAdapter<HelpBean>() {
  /**
   * Name order fixes the indices selectName returns (0 category, 1 item, 2 isItem, 3 layoutType),
   * so reordering this list means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category",
      "item", "isItem", "layoutType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isItem")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "layoutType")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("HelpBean").append(')')
    }

  override fun fromJson(reader: JsonReader): HelpBean {
    var category: String? = null
    var item: String? = null
    var isItem: Boolean? = null
    var layoutType: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for any known field throws at once, and a key that appears twice
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        1 -> item = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
            reader)
        2 -> isItem = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isItem",
            "isItem", reader)
        3 -> layoutType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutType",
            "layoutType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the object throws missingProperty, checked in this order; for example
    // {"category":"a","item":"b","isItem":true} fails on layoutType.
    return HelpBean(
        category = category ?: throw Util.missingProperty("category", "category", reader),
        item = item ?: throw Util.missingProperty("item", "item", reader),
        isItem = isItem ?: throw Util.missingProperty("isItem", "isItem", reader),
        layoutType = layoutType ?: throw Util.missingProperty("layoutType", "layoutType", reader)
    )
  }

  /**
   * Rejects a null bean instead of writing JSON null, so nullable use needs the nullSafe()
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value: HelpBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("item")
    stringAdapter.toJson(writer, value.item)
    writer.name("isItem")
    booleanAdapter.toJson(writer, value.isItem)
    writer.name("layoutType")
    intAdapter.toJson(writer, value.layoutType)
    writer.endObject()
  }
}
