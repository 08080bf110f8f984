/*
 * Token endpoint response; every field is nullable and defaults to null when absent.
 */
package com.torbevik.feature.chat.data

data class TytoChatAuthResponse(
    val appId: String? = null,
    val region: String? = null,
    val token: String? = null,
    val userId: String? = null,
    val teams: Map<String, String>? = null
)
