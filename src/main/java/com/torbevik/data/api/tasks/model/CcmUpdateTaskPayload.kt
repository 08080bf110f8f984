/*
 * Carries an optional status string, which stays null unless a caller sets it.
 */
package com.torbevik.data.api.tasks.model

data class CcmUpdateTaskPayload(
    val status: String? = null
)
