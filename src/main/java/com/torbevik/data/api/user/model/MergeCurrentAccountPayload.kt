package com.torbevik.data.api.user.model

/**
 * Body of the account merge: the session of the account that is merged into the current one.
 */
data class MergeCurrentAccountPayload(
    val sessionId: String
)
