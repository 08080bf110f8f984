/*
 * Wraps the whole upload text, the header row plus the log rows, for posting.
 */
package com.torbevik.domain.analytics

data class AnalyticsPayload(val log: String)
