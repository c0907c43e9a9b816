/*
 * Converts VoicePacketCategoryFirstLevelResult to and from a JSON object with six required keys,
 * in the shape of Moshi's generated adapters. fromJson matches each key against the precomputed
 * options table and decodes its value through one of three delegate adapters fetched from the
 * Moshi instance at construction. It builds the result only after the object ends, so every key
 * must have appeared with a non-null value. toJson writes the same six keys in a fixed order,
 * using the same delegates.
 */
package com.mz.funny.voice.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import kotlin.collections.emptySet

class VoicePacketCategoryFirstLevelResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<VoicePacketCategoryFirstLevelResult>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the 0 to 5
     * branches in fromJson; for example "logo" is index 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("size", "count", "name", "logo", "id", "categoryName")

    /**
     * The last argument only names the property in error messages; intAdapter and stringAdapter
     * are each shared by several properties even though their names mention count and name.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "size"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "count"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    override fun toString(): String {
        return buildString(57) {
            append("GeneratedJsonAdapter(").append("VoicePacketCategoryFirstLevelResult")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): VoicePacketCategoryFirstLevelResult {
        var size: Long? = null
        var count: Int? = null
        var name: String? = null
        var logo: String? = null
        var id: Int? = null
        var categoryName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not one of the six; its name and value are both
            // skipped, so unknown keys are ignored rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for any known key throws at once, while a key that never
                // appears is caught later by missingProperty.
                0 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "size", "size",
                    reader
                )

                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count", "count",
                    reader
                )

                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name",
                    reader
                )

                3 -> logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "logo", "logo",
                    reader
                )

                4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )

                5 -> categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "categoryName", "categoryName",
                    reader
                )
            }
        }
        // Duplicate keys are not rejected: a later value simply overwrites the earlier one held in
        // the local variable.
        reader.endObject()
        return VoicePacketCategoryFirstLevelResult(
            size = size ?: throw Util.missingProperty(
                "size",
                "size", reader
            ),
            count = count ?: throw Util.missingProperty(
                "count",
                "count", reader
            ),
            name = name ?: throw Util.missingProperty(
                "name", "name",
                reader
            ),
            logo = logo ?: throw Util.missingProperty(
                "logo", "logo",
                reader
            ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            categoryName = categoryName ?: throw Util.missingProperty(
                "categoryName", "categoryName",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: VoicePacketCategoryFirstLevelResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, each through the delegate used
        // to read it.
        writer.beginObject()
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("categoryName")
        stringAdapter.toJson(writer, value.categoryName)
        writer.endObject()
    }
}
