/*
 * Holds request fields that callers fill through chained setters, and build turns them into a
 * JSON-RPC object string with callback originUa. Each params entry becomes a property of the
 * nested params object. Url and tytoToken are written first, so a params entry with the same key
 * replaces them. Subclasses may set the method before delegating here, or replace the envelope
 * entirely.
 */
package com.torbevik.domain.device.requests

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torbevik.domain.models.RecommendedCheckup
import java.util.HashMap

open class GeneralRequestBuilder {

    var method: String = ""
    var token: String = ""
    var url: String = ""
    var params: HashMap<String, Any> = HashMap()
    var paramsOverride: Any? = null
    var suggestedCheckups: List<RecommendedCheckup> = listOf()

    fun setToken(token: String): GeneralRequestBuilder {
        this.token = token
        return this
    }

    fun setMethod(method: String): GeneralRequestBuilder {
        this.method = method
        return this
    }

    fun setUrl(url: String): GeneralRequestBuilder {
        this.url = url
        return this
    }

    fun addParam(key: String, value: String): GeneralRequestBuilder {
        // An empty key or value is dropped silently, while addAnyParam checks only the key.
        if (key.isEmpty() || value.isEmpty()) return this
        params.put(key, value)
        return this
    }

    fun addAnyParam(key: String, value: Any): GeneralRequestBuilder {
        if (key.isEmpty()) return this
        params.put(key, value)
        return this
    }

    open fun build(): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty("jsonrpc", "2.0")
        jsonObject.addProperty("method", method)
        jsonObject.addProperty("callback", "originUa")

        val jsonObjectParams = JsonObject()
        jsonObject.add("params", jsonObjectParams)

        if (url.isNotEmpty()) jsonObjectParams.addProperty("url", url)
        if (token.isNotEmpty()) jsonObjectParams.addProperty("tytoToken", token)

        // Only Int and Long keep a numeric type; Double, Boolean and other values are written as
        // their toString text, e.g. true becomes "true".
        params.forEach {
            when (it.value) {
                is String -> jsonObjectParams.addProperty(it.key, it.value as String)
                is Int, is Long -> jsonObjectParams.addProperty(it.key, it.value as Number)
                is JsonElement -> jsonObjectParams.add(it.key, it.value as JsonElement)
                else -> jsonObjectParams.addProperty(it.key, it.value.toString())
            }
        }

        return jsonObject.toString()
    }


}
