/*
 * Reads a JSON object whose keys name ServiceTypesFlow constants and whose values are arrays of
 * Option names, and produces a map from each flow to its options. Keys and options that match no
 * constant are dropped. The LinkedHashMap keeps the flows in the order they appear in the JSON.
 */
package com.torbevik.core.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.torbevik.domain.models.ServiceTypesFlow
import java.lang.reflect.Type

class ServiceTypesFlowOptionsDeserializer : JsonDeserializer<Map<ServiceTypesFlow, List<ServiceTypesFlow.Option>>> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Map<ServiceTypesFlow, List<ServiceTypesFlow.Option>> {
        val optionsMap: MutableMap<ServiceTypesFlow, List<ServiceTypesFlow.Option>> = LinkedHashMap()

        json?.asJsonObject?.entrySet()?.forEach { entrySet: MutableMap.MutableEntry<String, JsonElement> ->
            val serviceTypeFlowRaw = entrySet.key
            // Unknown flow names are skipped instead of crashing.
            val serviceTypeFlow: ServiceTypesFlow? = try {
                ServiceTypesFlow.valueOf(serviceTypeFlowRaw)
            } catch (_: IllegalArgumentException) {
                null
            }
            // Each value must be a JSON array, since asJsonArray throws otherwise, even for a key
            // that will later be dropped.
            val serviceOptionsRaw = entrySet.value.asJsonArray
            // toSet removes repeated primitives while keeping their order, because JsonPrimitive
            // equality compares values. So ["A","A","B"] yields A and B once each.
            val serviceOptionsSet = serviceOptionsRaw.toSet()

            val serviceOptionsFlow: List<ServiceTypesFlow.Option> = buildList {
                serviceOptionsSet.forEach { serviceOptionRaw ->
                    // Unknown option names are skipped instead of crashing.
                    val serviceOption: ServiceTypesFlow.Option? = try {
                        ServiceTypesFlow.Option.valueOf(serviceOptionRaw.asString)
                    } catch (_: IllegalArgumentException) {
                        null
                    }
                    if (serviceOption != null) {
                        add(serviceOption)
                    }
                }
            }

            // A known flow whose options all fail to match still gets an entry with an empty list.
            serviceTypeFlow?.let {
                optionsMap[it] = serviceOptionsFlow
            }
        }
        return optionsMap
    }
}
