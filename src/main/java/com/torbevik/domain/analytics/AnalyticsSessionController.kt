/*
 * Queries and records, by id, whether analytics were already reported.
 */
package com.torbevik.domain.analytics

interface AnalyticsSessionController {
    fun wasAnalyticsReported(id: String): Boolean
    fun setAnalyticsWasReported(id: String)
}
