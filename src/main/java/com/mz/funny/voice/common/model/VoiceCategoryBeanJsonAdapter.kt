/*
 * Converts VoiceCategoryBean to and from a JSON object with six required keys. fromJson reads keys
 * in any order into nullable locals and builds the bean only after the object is closed. toJson
 * writes all six keys in a fixed order. Three delegate adapters for String, Int and Long are built
 * once from the Moshi instance and do the per-value reading and writing.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VoiceCategoryBeanJsonAdapter(moshi: Moshi) : JsonAdapter<VoiceCategoryBean>() {

    /**
     * Each key's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this order; for example "logo" maps to 3.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("categoryName", "count", "id", "logo", "name", "size")

    /**
     * This single String adapter serves categoryName, id, logo and name, even though it is
     * requested with the categoryName property name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "categoryName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "size")

    override fun fromJson(reader: JsonReader): VoiceCategoryBean {
        reader.beginObject()
        // Each local stays null until its key is read, which lets the constructor call below tell
        // an absent key from a present one.
        var categoryName: String? = null
        var count: Int? = null
        var id: String? = null
        var logo: String? = null
        var name: String? = null
        var size: Long? = null
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so both its name and value are
            // skipped and unknown fields are ignored.
            when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// An explicit JSON null fails here at once, while an absent key is only
					// reported after the whole object is read; if a key repeats, the last value
					// wins.
					categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryName", "categoryName", reader)
				}
				1 -> {
					count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
				}
				2 -> {
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

				}
				3 -> {
					logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo", reader)

				}
				4 -> {
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

				}
				5 -> {
					size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)

				}
			}
        }
        reader.endObject()
        // Any local still null here means its key was absent, and the first such argument in this
        // order throws a missing-property error.
        return VoiceCategoryBean(
				categoryName ?: throw Util.missingProperty("categoryName", "categoryName", reader),
				count ?: throw Util.missingProperty("count", "count", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          logo ?: throw Util.missingProperty("logo", "logo", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VoiceCategoryBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, whatever order they had when
        // read.
        writer.beginObject()
        writer.name("categoryName")
        stringAdapter.toJson(writer, value.categoryName)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VoiceCategoryBean)"
    }
}
