/*
 * Holds the push token to be reported, as a single-field payload.
 */
package com.torbevik.data.api.light_token.model

data class ReportTokenPayload(
    val pushToken: String
)
