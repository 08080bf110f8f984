/*
 * Builds a URL by appending key=value pairs to a base string, with "?" before the first and "&"
 * before the rest. The optional body runs at construction with the builder as receiver.
 */
package com.torbevik.ui.base

import java.net.URLEncoder

class RouteUrlBuilder(baseUrl: String, body: (RouteUrlBuilder.() -> Unit)? = null) {

    private val internalBuilder = StringBuilder(baseUrl)

    init {
        body?.invoke(this)
    }

    /**
     * A null value adds nothing, not even a divider. Other values are appended with toString and
     * are not encoded.
     */
    fun parameter(key: String, value: Any?): RouteUrlBuilder = apply {
        if (value != null) {
            addParameterDivider()
            internalBuilder.append(key, "=", value.toString())
        }
    }

    /**
     * Uses form encoding, so "a b" becomes "a+b".
     */
    fun urlParameter(key: String, value: String): RouteUrlBuilder =
        parameter(key, URLEncoder.encode(value, "UTF-8"))

    fun parameters(map: Map<String, String>): RouteUrlBuilder = apply {
        map.forEach { (key, value) ->
            addParameterDivider()
            internalBuilder.append(key, "=", value)
        }
    }

    fun prepare(): String = internalBuilder.toString()

    private fun addParameterDivider() {
        // Any "?" already present, including one in the base URL, makes the next divider "&".
        val isThereDivider = internalBuilder.contains("?")
        internalBuilder.append(
            if (isThereDivider) "&" else "?"
        )
    }
}
