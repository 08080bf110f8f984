/*
 * Turns a JSON string primitive into an IAnalyticsExtraParamNames through
 * createAnalyticsExtraParamName. As an InstanceCreator it also lets Gson build the interface type
 * when it needs a fresh instance.
 */
package com.torbevik.core.parser.deserializer

import com.google.gson.InstanceCreator
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsExtraParamNameStub
import com.torbevik.domain.interfaces.createAnalyticsExtraParamName
import java.lang.reflect.Type

/**
 * Deserializes IAnalyticsExtraParamNames from its JSON string value.
 */
class AnalyticsExtraParamNameDeserializer : JsonDeserializer<IAnalyticsExtraParamNames>, InstanceCreator<IAnalyticsExtraParamNames> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): IAnalyticsExtraParamNames {
        // A null element is read as the empty string, while an object or array makes
        // asJsonPrimitive throw.
        val value = json?.asJsonPrimitive?.asString ?: ""
        return createAnalyticsExtraParamName(value)
    }

    /**
     * Gson's fallback for building the interface directly; it returns a stub holding an empty
     * name.
     */
    override fun createInstance(type: Type?): IAnalyticsExtraParamNames = AnalyticsExtraParamNameStub("")
}
