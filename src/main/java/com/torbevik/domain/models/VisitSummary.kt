/*
 * Mutable holder for a visit's notes text; every field defaults, so no-argument construction
 * works.
 */
package com.torbevik.domain.models

data class VisitSummary(
    var discussion: String? = null,
    var recommendations: String? = null,
    var hasNotes: Boolean? = false
)
