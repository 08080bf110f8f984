/*
 * Turns a JSON string primitive into an IAnalyticsActionNames through
 * DONT_USE_createAnalyticsAction. It also acts as Gson's InstanceCreator for that interface, which
 * Gson cannot construct by itself.
 */
package com.torbevik.core.parser.deserializer

import com.google.gson.InstanceCreator
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.interfaces.AnalyticsActionNameStub
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import java.lang.reflect.Type

/**
 * Deserializes IAnalyticsActionNames from its JSON string value.
 */
class AnalyticsActionNameDeserializer : JsonDeserializer<IAnalyticsActionNames>, InstanceCreator<IAnalyticsActionNames> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): IAnalyticsActionNames {
        // A null element falls back to the empty string; an object or array makes asJsonPrimitive
        // throw instead.
        val value = json?.asJsonPrimitive?.asString ?: ""
        return DONT_USE_createAnalyticsAction(value)
    }

    /**
     * Gson calls this when it must construct the interface itself; the result is a stub carrying
     * an empty name.
     */
    override fun createInstance(type: Type?): IAnalyticsActionNames = AnalyticsActionNameStub("")
}
