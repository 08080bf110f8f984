/*
 * Converts a Gson object's top-level entries into maps, dropping any entry whose conversion
 * throws.
 */
package com.torbevik.utils

import com.google.gson.JsonObject
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsExtraParamNameStub

fun JsonObject.toStringStringMap(): HashMap<String, String>{
    val map = HashMap<String, String>()
    for(entry in this.entrySet()){
        try {
            // asString throws for values such as nested objects or JSON null, so those keys are
            // left out.
            map[entry.key] = entry.value.asString
        }catch (e: Exception){ }
    }
    return map
}

fun JsonObject?.toAnalyticsExtraParamsMap(): Map<IAnalyticsExtraParamNames, String>? {
    if (this == null || this.size() == 0) return null
    val map = mutableMapOf<IAnalyticsExtraParamNames, String>()
    for(entry in this.entrySet()){
        try {
            // toString keeps the JSON form, so a string value keeps its quotes.
            map[AnalyticsExtraParamNameStub(entry.key)] = entry.value.toString()
        }catch (e: Exception){ }
    }
    return map
}
