/*
 * Converts JSON objects with state and message keys to and from UserResult, and both keys are
 * required. fromJson collects values in nullable locals while scanning keys in any order, then
 * checks that each was seen before calling the constructor. toJson writes both keys in a fixed
 * order.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserResult").append(')') }

  override fun fromJson(reader: JsonReader): UserResult {
    // Null here means the key has not been seen yet; it turns into a missingProperty error at the
    // end.
    var state: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          state = intAdapter.fromJson(reader)
          // An explicit JSON null is a different error from a missing key: unexpectedNull here,
          // missingProperty at construction.
          if (state == null) {
            throw Util.unexpectedNull("state", "state", reader)
          }
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
        }
        -1 -> {
          // Skipped keys do not affect the result; a repeated state or message key overwrites the
          // earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserResult(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    intAdapter.toJson(writer, value.state)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
