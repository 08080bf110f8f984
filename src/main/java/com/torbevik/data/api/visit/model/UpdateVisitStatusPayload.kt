/*
 * Carries a single required status string, with no id attached.
 */
package com.torbevik.data.api.visit.model

data class UpdateVisitStatusPayload(val status: String)
