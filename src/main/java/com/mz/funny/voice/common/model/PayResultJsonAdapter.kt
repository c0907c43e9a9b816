/*
 * Converts PayResult to and from a JSON object for Moshi. fromJson gathers code and message in any
 * order and skips unknown keys, and it requires only code. toJson always writes both names and
 * writes null when message is null.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayResultJsonAdapter(moshi: Moshi) : JsonAdapter<PayResult>() {
  /**
   * Index 0 is code and 1 is message, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PayResult").append(')')
    }

  override fun fromJson(reader: JsonReader): PayResult {
    var code: Int? = null
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        // Unlike code, message accepts a JSON null or no key at all, and both leave it null;
        // {"code":0} gives PayResult(0, null).
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing code throws rather than falling back to 0.
    return PayResult(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value: PayResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
