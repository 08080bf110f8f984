/*
 * Builds a TytoStringList either from a JSON array of strings or from a single string that
 * parseStringArray splits. Null, blank and unsupported input fall back to an empty list. So does
 * any input that throws, and in that case the exception message is logged.
 */
package com.torbevik.core.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.torbevik.domain.models.TytoStringList
import com.torbevik.domain.models.parseStringArray
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.lang.reflect.Type

class TytoStringListDeserializer : JsonDeserializer<TytoStringList> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TytoStringList {
        return try {

            if (json == null)
                return TytoStringList(emptyList())

            val rawList = when {
                json.isJsonArray -> {
                    // An item with no string form, such as a JSON null or an object, throws here.
                    // The catch block then empties the whole result, not just that item.
                    json.asJsonArray.mapNotNull { item -> item.asString }
                }

                json.isJsonPrimitive -> {
                    val str = json.asString
                    if (str.isNullOrBlank()) null else parseStringArray(str)
                }

                else -> null
            }

            if (!rawList.isNullOrEmpty()) {
                TytoStringList(rawList)
            } else
                TytoStringList(emptyList())
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "TytoStringListDeserializer deserialize error " + e.message
            )
            TytoStringList(emptyList())
        }
    }


}
