/*
 * Turns a JSON object into an AnyMapJson whose map keeps the object's key order, with
 * integer-valued numbers read as Int and every other value handed to Gson's generic Any
 * deserialization. Any element that is not an object is passed back to the context for the
 * requested type, and the result is null when no context is given.
 */
package com.torbevik.core.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import java.lang.reflect.Type

internal class AnyMapDeserializer : JsonDeserializer<AnyMapJson> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): AnyMapJson? {
        if (json.isJsonObject) {
            val obj = json.asJsonObject
            val result = LinkedTreeMap<String, Any>()

            // Entries for which read returns null are left out of the map rather than stored with
            // a null value.
            obj.entrySet().forEach { (key, value) ->
                read(value, context)?.let { element: Any ->
                    result[key] = element
                }
            }

            return AnyMapJson(result)
        }

        // Fallback to delegate, but handle nullable safely
        return context?.deserialize(json, typeOfT)
    }

    private fun read(element: JsonElement?, context: JsonDeserializationContext?): Any? {
        if (element == null) return null

        // Numbers that fit into Int are returned as Int
        if (element.isJsonPrimitive) {
            val primitive = element.asJsonPrimitive
            if (primitive != null) {
                if (primitive.isNumber) {
                    // The number's text must parse as an Int, so 42 gives 42, while 42.5 or
                    // 3000000000 fall through to the generic path below.
                    primitive.asString?.toIntOrNull()?.let { return it }
                }
            }
        }

        // Otherwise deserialize as generic Any
        return context?.deserialize(element, Any::class.java)
    }
}
