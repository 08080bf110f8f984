/*
 * Wraps a request in a JSON-RPC HTTP_REQUEST envelope serialized by Gson, nesting the HTTP method,
 * url, token and body under params. The body is paramsOverride when set, otherwise the inherited
 * params map.
 */
package com.torbevik.domain.device.requests

import com.google.gson.Gson
import java.util.HashMap

open class GeneralHttpRequestBuilder: GeneralRequestBuilder() {

    override fun build(): String {
        val body = HashMap<String, Any>()
        body.put("jsonrpc", "2.0")
        body.put("method", "HTTP_REQUEST")
        body.put("callback", "originUa")

        val params = HashMap<String, Any>()
        params.put("header", "")
        params.put("httpMethod", method)
        params.put("callback", "originUa")
        if (paramsOverride != null) {
            params.put("body", paramsOverride ?: "")
        } else {
            params.put("body", this.params)
        }
        body.put("params", params)

        // These keys are added after the map is placed in body, and still appear because Gson
        // reads the map only at toJson time.
        if (url.isNotEmpty()) params.put("url", url)
        if (token.isNotEmpty()) params.put("tytoToken", token)

        return Gson().toJson(body)
    }

}
