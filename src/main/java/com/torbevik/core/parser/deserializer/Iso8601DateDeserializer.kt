/*
 * Converts a JSON string primitive to a Date through the toDateFromIso8601 extension, and returns
 * null for an empty string.
 */
package com.torbevik.core.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.torbevik.utils.toDateFromIso8601
import java.lang.reflect.Type
import java.util.Date

class Iso8601DateDeserializer : JsonDeserializer<Date> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date? {
        val dateString = json.asJsonPrimitive.asString
        // The emptiness check keeps "" away from the parser, but a blank, non-empty string such as
        // " " still reaches it.
        return if(dateString.isNullOrEmpty().not()) dateString.toDateFromIso8601() else null
    }
}
