/*
 * Reads and writes VoiceItemBean as a JSON object with three required string keys, all handled by
 * one shared String adapter. fromJson accepts keys in any order, skips unknown ones and builds the
 * bean once the object closes. toJson writes the keys in a fixed order.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VoiceItemBeanJsonAdapter(moshi: Moshi) : JsonAdapter<VoiceItemBean>() {

    /**
     * The list order fixes the selectName results: index is 0, name is 1 and path is 2, matching
     * the when branches below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("index", "name", "path")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "index")

    override fun fromJson(reader: JsonReader): VoiceItemBean {
        reader.beginObject()
        var index: String? = null
        var name: String? = null
        var path: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// A JSON null value fails here immediately, and a repeated key overwrites the
					// earlier value.
					index = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
				}
				1 -> {
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				}
				2 -> {
					path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
				}
			}
        }
        reader.endObject()
        // A key that was never seen leaves its local null, so construction throws and names the
        // first missing property.
        return VoiceItemBean(
          index ?: throw Util.missingProperty("index", "index", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          path ?: throw Util.missingProperty("path", "path", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VoiceItemBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        stringAdapter.toJson(writer, value.index)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VoiceItemBean)"
    }
}
