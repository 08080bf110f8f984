/*
 * Turns a JSON string primitive into an IAnalyticsCategoryNames through
 * DONT_USE_createAnalyticsCategory. It also serves as Gson's InstanceCreator, giving Gson a way to
 * build the interface type.
 */
package com.torbevik.core.parser.deserializer

import com.google.gson.InstanceCreator
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsCategoryNameStub
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import java.lang.reflect.Type

/**
 * Deserializes IAnalyticsCategoryNames from its JSON string value.
 */
class AnalyticsCategoryNameDeserializer : JsonDeserializer<IAnalyticsCategoryNames>, InstanceCreator<IAnalyticsCategoryNames> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): IAnalyticsCategoryNames {
        // A null element becomes the empty string; an object or array element makes
        // asJsonPrimitive throw.
        val value = json?.asJsonPrimitive?.asString ?:""
        return  DONT_USE_createAnalyticsCategory(value)
    }

    /**
     * Used when Gson must create an instance on its own; it yields a stub whose name is empty.
     */
    override fun createInstance(type: Type?): IAnalyticsCategoryNames = AnalyticsCategoryNameStub("")
}
