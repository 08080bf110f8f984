/*
 * Gson serializer that writes an analytics action name as a JSON primitive built from its value
 * property, and writes a null source as JsonNull instead of failing.
 */
package com.torbevik.core.parser.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.torbevik.domain.generated.IAnalyticsActionNames
import java.lang.reflect.Type

class AnalyticsActionNameSerializer : JsonSerializer<IAnalyticsActionNames> {

    override fun serialize(src: IAnalyticsActionNames?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return src?.let { JsonPrimitive(it.value) } ?: JsonNull.INSTANCE
    }
}
