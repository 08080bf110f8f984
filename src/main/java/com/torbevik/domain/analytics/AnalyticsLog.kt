/*
 * Holds one analytics row: the send time, the user report identifier, the event name and the
 * event's parameter values as text.
 */
package com.torbevik.domain.analytics

data class AnalyticsLog(
    val date: String,
    val reportIdentifier: String,
    val event: String,
    val contentType: String,
    val action: String,
    val actionName: String,
    val screenName: String,
    val category: String,
    val alertName: String,
    val selected: String,
    val step: String,
    val type: String,
    val dot: String,
    val side: String
)
