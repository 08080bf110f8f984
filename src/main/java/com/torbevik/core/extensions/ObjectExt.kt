/*
 * Wraps Gson for JSON conversion keyed on the reified static type T, and each call builds a new
 * Gson instance. The plain variants let Gson exceptions reach the caller. The Safe variants turn
 * any exception into null. The array variant logs the failure together with the raw JSON and
 * returns an empty list.
 */
package com.torbevik.core.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

/**
 * Makes a deep copy by serializing to JSON and parsing it back, so only what Gson writes survives
 * the round trip.
 */
inline fun <reified T : Any> T.jsonClone(): T {
    val gson = Gson()
    val json = gson.toJson(this, T::class.java)
    return Gson().fromJson(json, T::class.java)
}

inline fun <reified T : Any> T.toJson(): String
{
    val gson = Gson()
    return gson.toJson(this, T::class.java)
}

inline fun <reified T : Any> T.toJsonSafe(): String?
{
    return try
    {
        val gson = Gson()
        gson.toJson(this, T::class.java)
    }
    catch (err: Exception)
    {
        null
    }
}

inline fun <reified T : Any> String.fromJson(): T
{
    val gson = Gson()
    return gson.fromJson(this, T::class.java)
}

inline fun <reified T> String.fromJsonSafe(): T?
{
    return try
    {
        val gson = Gson()
        gson.fromJson(this, T::class.java)
    }
    catch (err: Exception)
    {
        null
    }
}

inline fun <reified T> String.fromJsonArraySafe(): List<T>
{
    return try
    {
        // Because the function is inline and reified, the token records the concrete element type.
        val type = object : TypeToken<ArrayList<T>>() {}.type
        Gson().fromJson(this, type)
    }
    catch (err: Exception)
    {
        TytoLogger.e(TytoModule.TytoModuleGeneral,"ObjectExt - fromJsonArraySafe - error:$err json:${this}")
        emptyList()
    }
}
