/*
 * Reads a Gender from a JSON primitive's string through toGender. The element must be a primitive,
 * and a null from toGender yields a null Gender.
 */
package com.torbevik.core.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.toGender
import java.lang.reflect.Type

internal class GenderDeserializer : JsonDeserializer<Gender> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Gender? {
        return json.asJsonPrimitive.asString?.toGender()
    }
}
