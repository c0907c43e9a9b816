/*
 * Converts JSON objects with code, message and data keys to and from ServiceResult, passing each
 * value to its own Moshi adapter. Reading records in a bit mask which keys appeared, then builds
 * the result through a cached reflected constructor that fills absent ones with their defaults.
 * Writing always emits all three keys.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ServiceResultJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ServiceResult<T>>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is code, 1 is message, 2 is
   * data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Built for types[0], so the caller must supply at least one type argument.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0],
      emptySet(), "data")

  /**
   * Looked up on the first fromJson call and reused afterwards; volatile so other threads see the
   * stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceResult<T>>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ServiceResult").append(')') }

  override fun fromJson(reader: JsonReader): ServiceResult<T> {
    // These starting values are placeholders; when a key is absent its mask bit stays set and the
    // parameter default replaces them.
    var code: Int? = 0
    var message: String? = null
    var data: T? = null
    // A set bit tells the constructor to use that parameter's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
          // Clears bit 0 so the read code is used; with code and message both read the mask ends
          // as 0xfffffffc, which is -4.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // A JSON null is accepted for data, unlike code and message.
        2 -> {
          data = nullableTNullableAnyAdapter.fromJson(reader)
        }
        -1 -> {
          // Keys not in options make selectName return -1 and are skipped with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructor: Constructor<ServiceResult<T>>? = constructorRef
    if (localConstructor == null) {
      @Suppress("UNCHECKED_CAST")
      localConstructor = ServiceResult::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, Any::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ServiceResult<T>>
      this.constructorRef = localConstructor
    }
    return localConstructor.newInstance(
        code,
        message,
        data,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ServiceResult<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
