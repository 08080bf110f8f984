package com.torbevik.domain.models

/**
 * The session that a one-time deep link token was exchanged for.
 */
data class OneTimeDeeplinkTokenResultData(
    val sessionId: String
)
