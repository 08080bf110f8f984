/*
 * Holds the one nullable token returned by getSessionCurrentTokens in SecurityApi.
 */
package com.torbevik.data.api.security.model

data class CurrentSessionTokensResponse(
    val token: String? = null
)
