/*
 * Carries a visit share code from the API, null when absent.
 */
package com.torbevik.data.api.visit.model

data class VisitShareCodeResponse(
    val shareCode: String? = null
)
