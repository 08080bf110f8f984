/*
 * Hooks that AnalyticsReporterBase relies on: final event delivery and current flow-state
 * parameters.
 */
package com.torbevik.domain.analytics

interface AnalyticsReporterBaseI {
    fun logEventFinalize(eventName: String, params: HashMap<String, String>)
    fun getAnalyticsFlowState(): AnalyticsFlowState
}
