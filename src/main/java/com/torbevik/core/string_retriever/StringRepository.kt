/*
 * Contract for looking up display strings by resource name or resource id, with optional format
 * arguments, together with a key-value store of Tyto strings that implementations can consult
 * during those lookups.
 */
package com.torbevik.core.string_retriever

import android.content.Context

interface StringRepository {

    fun getString(context: Context, resName: String): String
    fun getString(context: Context, resName: String, vararg formatArgs: Any?): String

    /**
     * The nullable variants may return null, while the getString variants of the same shape must
     * always produce a String.
     */
    fun getStringNullable(context: Context, resName: String): String?
    fun getStringNullable(context: Context, resName: String, vararg formatArgs: Any?): String?

    fun getString(context: Context, resId: Int): String
    fun getString(context: Context, resId: Int, vararg formatArgs: Any?): String

    fun setTytoStrings(map: Map<String, String>)
    fun getTytoStrings(): Map<String, String>
    fun getTytoString(key: String): String?
    fun setTytoString(key: String, value: String)
    fun removeTytoString(key: String)
    fun clear()
}
