package com.torbevik.data.api.tasks.model

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Null or unparseable JSON yields an empty map; with duplicate codes, the last content wins.
 */
fun JsonElement?.toOnboardingResources(gson: Gson): Map<String, String> {
    if (this == null) {
        return emptyMap()
    }

    val fallback: Map<String, String> = HashMap()
    return try {
        gson.fromJson(this, OnboardingWelcomeResources::class.java).resources
            .associate { it.code to it.content }
    } catch (e: Exception) {
        fallback
    }
}
