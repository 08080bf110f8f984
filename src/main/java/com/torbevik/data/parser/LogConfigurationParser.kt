/*
 * Deserializes a list of strings from JSON that is either a real array or a string holding JSON
 * array text. Any failure yields null instead of throwing.
 */
package com.torbevik.data.parser

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LogConfigurationParser: JsonDeserializer<List<String>?> {
    private val gson = Gson()
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<String>? {
        return try {
            if (json.isJsonPrimitive) {
                // A primitive such as "[\"a\",\"b\"]" is parsed again as JSON, giving [a, b].
                gson.fromJson<Array<String>>(json.asString, Array<String>::class.java).toList()
            } else {
                val array = context.deserialize<Array<String>>(json,
                    Array<String>::class.java)
                 array.toList()
            }
        } catch (e: Exception) {
            return null
        }

    }

}
