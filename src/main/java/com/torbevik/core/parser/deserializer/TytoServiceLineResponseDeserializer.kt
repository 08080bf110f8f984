/*
 * Parses a JSON array into TytoServiceLineResponse objects one element at a time through the
 * deserialization context, and drops any element that comes back null.
 */
package com.torbevik.core.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.torbevik.data.api.patient.model.TytoServiceLineResponse
import java.lang.reflect.Type

class TytoServiceLineResponseDeserializer : JsonDeserializer<Array<TytoServiceLineResponse>> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Array<TytoServiceLineResponse> {
        // Anything other than a JSON array, including a null element, yields an empty array
        // instead of an exception.
        if (json?.isJsonArray == true) {
            val responses = mutableListOf<TytoServiceLineResponse>()
            json.asJsonArray.forEach {
                // Without a context no element can be parsed, so even a non-empty input gives an
                // empty array.
                if (context != null) {
                    val response =
                        context.deserialize<TytoServiceLineResponse>(it, TytoServiceLineResponse::class.java)
                    if (response != null) {
                        responses.add(response)
                    }
                }
            }
            return responses.toTypedArray()
        } else {
            return emptyArray()
        }
    }
}
