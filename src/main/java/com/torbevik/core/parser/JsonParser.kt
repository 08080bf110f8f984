/*
 * Converts between objects and JSON strings. Default sends both directions to the given Gson
 * instance, so that instance's registered adapters apply.
 */
package com.torbevik.core.parser

import com.google.gson.Gson

interface JsonParser {
    fun toJson(any: Any): String

    fun <T> fromJson(json: String, clazz: Class<T>): T

    class Default(private val gson: Gson) : JsonParser {
        override fun toJson(any: Any): String = gson.toJson(any)

        override fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)
    }
}
