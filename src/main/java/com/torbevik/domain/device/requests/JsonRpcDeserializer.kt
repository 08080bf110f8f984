/*
 * Turns incoming Gson JSON into JsonRpc objects for two message shapes. deserialize looks for an
 * action field first, which marks a CS UA message, then for a method field, which marks a JSON-RPC
 * message; non-object JSON or JSON with neither field yields null. Both paths parse their payload
 * into a string-keyed map with a fresh Gson and keep that map as fullData. Only HTTP_RESPONSE
 * messages with non-empty params get a MessageParams built from url, httpStatus and body.
 */
package com.torbevik.domain.device.requests

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.device.JsonRpc
import com.torbevik.domain.device.MessageParams
import java.lang.reflect.Type
import java.util.LinkedHashMap

internal class JsonRpcDeserializer : JsonDeserializer<JsonRpc> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): JsonRpc? {
        (json as? JsonObject)?.get("action")?.asString?.let {
            // A message carrying both action and method is treated as CS UA, because action is
            // checked first.
            return deserializeCsUaMessage(json, typeOfT, context)
        }
        (json as? JsonObject)?.get("method")?.asString?.let {
            return deserializeJsonRpcMessage(json, typeOfT, context)
        }

        return null
    }

    private fun deserializeJsonRpcMessage(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): JsonRpc? {

        val jsonObj = json as JsonObject
        val methodStr = jsonObj.get("method")?.asString
            ?: return null
        // A JSON-RPC message lacking method or jsonrpc yields null rather than a partial object.
        val jsonRpcStr = jsonObj.get("jsonrpc")?.asString
            ?: return null
        val deviceId = jsonObj.get("deviceId")?.asString ?: ""
        var params: Map<String, Any> = HashMap()
        // The anonymous TypeToken subclass keeps the generic Map<String, Any> type at runtime so
        // Gson can target it.
        val paramsType = object : TypeToken<Map<String, Any>>() {}.type

        try {
            // Gson's default object mapping turns JSON numbers into Double and nested objects into
            // maps, so an httpStatus of 200 arrives as 200.0.
            params = Gson().fromJson(jsonObj.get("params"), paramsType)
        } catch (e: Exception) {
            // unparsable params leave the map empty
        }

        val messageParams = if (
            methodStr == "HTTP_RESPONSE" &&
            params.isNotEmpty()
        ) {
            MessageParams(
                url = params.safeExtract("url", ""),
                status = params.safeExtract("httpStatus", 0),
                data = params.safeExtract(
                    "body",
                    LinkedHashMap<String, Any>().apply {
                        put("token", "deviceToken")
                        put("accessKey", "accessKey")
                    }
                )
            )
        } else if (methodStr == "ALGO_DATA") {
            // ALGO_DATA and ATTACHMENTS_UPLOAD_STATE return early with isHttpJsonRpc true and no
            // MessageParams, keeping the raw map in fullData.
            return JsonRpc(
                version = jsonRpcStr,
                method = methodStr,
                deviceId = deviceId,
                isHttpJsonRpc = true,
                fullData = params,
                params = null
            )
        } else if (methodStr == "ATTACHMENTS_UPLOAD_STATE") {
            return JsonRpc(
                version = jsonRpcStr,
                method = methodStr,
                deviceId = deviceId,
                isHttpJsonRpc = true,
                fullData = params,
                params = null
            )
        } else {
            null
        }

        // isHttpJsonRpc is true exactly when messageParams was built. An HTTP_RESPONSE
        // with empty params therefore gives false.
        return JsonRpc(
            version = jsonRpcStr,
            method = methodStr,
            deviceId = deviceId,
            isHttpJsonRpc = messageParams != null,
            fullData = params,
            params = messageParams
        )
    }

    private fun deserializeCsUaMessage(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): JsonRpc {

        val jsonObj = json as JsonObject
        // CS UA fields map as action to method, uuid to deviceId and data to fullData. A missing
        // jsonrpc defaults to "1.0".
        val methodStr = jsonObj.get("action")?.asString ?: ""
        val jsonRpcStr = jsonObj.get("jsonrpc")?.asString ?: "1.0"
        val deviceId = jsonObj.get("uuid")?.asString ?: ""

        var params: Map<String, Any> = HashMap()
        val paramsType = object : TypeToken<Map<String, Any>>() {}.type

        try {
            params = Gson().fromJson(jsonObj.get("data"), paramsType)
        } catch (e: Exception) {
            // unparsable data leaves the map empty
        }

        // Unlike the JSON-RPC path, CS UA messages never get MessageParams, and isHttpJsonRpc is
        // always false.
        return JsonRpc(
            version = jsonRpcStr,
            method = methodStr,
            deviceId = deviceId,
            isHttpJsonRpc = false,
            fullData = params,
            params = null
        )
    }

}
