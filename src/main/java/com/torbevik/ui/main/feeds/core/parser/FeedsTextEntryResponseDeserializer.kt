/*
 * Gson deserializer that lets a text entry arrive either as a full JSON object or as a bare
 * primitive. A primitive becomes an entry holding only its textCode. Arrays, JSON null and any
 * exception during parsing yield null instead of failing the whole response.
 */
package com.torbevik.ui.main.feeds.core.parser

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torbevik.data.api.configuration.model.FeedsResponse.FeedsTextEntryResponse
import java.lang.reflect.Type

class FeedsTextEntryResponseDeserializer : JsonDeserializer<FeedsTextEntryResponse> {

    /**
     * A plain Gson instance parses the object case, so that branch does not pass back through this
     * deserializer.
     */
    private val gson = Gson()

    override fun deserialize(
        json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?
    ): FeedsTextEntryResponse? {
        try {
            return if (json.isJsonObject) {
                gson.fromJson(json, FeedsTextEntryResponse::class.java)
            } else if (json.isJsonPrimitive) {
                FeedsTextEntryResponse(
                    textCode = json.asString
                )
            } else {
                null
            }
        } catch (e: Exception){
            // ignore exceptions. set to null
        }


        return null
    }
}
