/*
 * Holds a per-user map from user id to a UserInfo token, restored from a JSON string and
 * serialised back to one with Gson. Null, empty or unreadable input leaves the map empty, and the
 * error is logged without the JSON text.
 */
package com.torbevik.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class LightAuthenticationStorage(jsonString: String?) {

    private val gson = Gson()

    private var userTokens: MutableMap<Int, UserInfo> = mutableMapOf()

    init {
        if (!jsonString.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<Map<Int, UserInfo>>() {}.type
                userTokens = gson.fromJson(jsonString, type)
            } catch (e: Exception) {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "Failed to parse LightAuthenticationStorage - ${e.message}"
                )
            }
        }
    }

    fun setLightAuthenticationToken(userId: Int, token: String) {
        userTokens.remove(userId) // removing first moves the entry to the end of the insertion order
        userTokens[userId] = UserInfo(token)
    }

    fun getLightAuthenticationToken(userId: Int): String? {
        return userTokens[userId]?.token
    }

    /**
     * Returns the stored map itself, so callers iterate the entries in the map's own order.
     */
    fun getAllTokens(): Map<Int, UserInfo> {
        return userTokens
    }

    fun toJsonString(): String {
        return gson.toJson(userTokens)
    }
}
