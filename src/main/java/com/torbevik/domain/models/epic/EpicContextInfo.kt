/*
 * Pairs an epic context string with a flag for whether user creation is enabled.
 */
package com.torbevik.domain.models.epic

data class EpicContextInfo(
    val epicContext: String,
    val userCreationEnabled: Boolean
)
