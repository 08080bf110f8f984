/*
 * Builds a URL-style string by appending key=value pairs to a base URL, with "?" before the first
 * pair and "&" before each later one. An optional body lambda runs with the builder as receiver
 * during construction, and prepare returns the text built so far. For example,
 * ActivityUrlBuilder("screen") { parameter("id", 5); singleTop() } gives
 * "screen?id=5&singleTop=true".
 */
package com.torbevik.ui.base

@Suppress("unused")
class ActivityUrlBuilder(baseUrl: String, body: (ActivityUrlBuilder.() -> Unit)? = null) {

    private val internalBuilder = StringBuilder(baseUrl)
    /**
     * This is compared with the builder's last index to tell whether anything has been appended
     * after the base URL yet.
     */
    private val lastIndexOfBaseUrl = baseUrl.length - 1

    /**
     * A null value adds neither a divider nor a key, so the call leaves the string unchanged.
     */
    fun parameter(key: String, value: Any?): ActivityUrlBuilder {
        value?.let {
            addParameterDivider()
            // Key and value are appended as they are, with no escaping.
            internalBuilder.append(key, "=", value.toString())
        }
        return this
    }
    fun singleTop(): ActivityUrlBuilder {
        addParameterDivider()
        internalBuilder.append(SINGLE_TOP, "=", true)
        return this
    }
    fun clearTop(): ActivityUrlBuilder {
        addParameterDivider()
        internalBuilder.append(CLEAR_TOP, "=", true)
        return this
    }

    fun forResult(requestCode: Int): ActivityUrlBuilder {
        addParameterDivider()
        internalBuilder.append(FOR_RESULT, "=", requestCode)
        return this
    }

    /**
     * Entries are appended in the map's iteration order, each with its own divider.
     */
    fun parameters(map: Map<String, String>): ActivityUrlBuilder {
        map.forEach {
            addParameterDivider()
            internalBuilder.append(it.key, "=", it.value)
        }
        return this
    }

    // the first parameter after the base url starts the query, the next ones are joined with '&'
    private fun addParameterDivider() {
        // For base "app" the last index is 2, so the first call appends "?". After that the
        // builder is longer, so every later call appends "&".
        val separator = if(internalBuilder.lastIndex == lastIndexOfBaseUrl) {
            "?"
        } else {
            "&"
        }
        internalBuilder.append(separator)
    }

    fun prepare() : String {
        return internalBuilder.toString()
    }

    companion object {
        const val SINGLE_TOP = "singleTop"
        const val CLEAR_TOP = "clearTop"
        const val FOR_RESULT = "forResult"
    }

    /**
     * This init block comes after the property initializers, and Kotlin runs them in declaration
     * order, so body calls see internalBuilder and lastIndexOfBaseUrl already set.
     */
    init {
        body?.let {
            this.it()
        }
    }
}
