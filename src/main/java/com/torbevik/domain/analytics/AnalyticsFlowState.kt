/*
 * Contract for a key-value store of the current analytics flow context.
 */
package com.torbevik.domain.analytics

interface AnalyticsFlowState {
    fun addFlowState(key: String, value: String)
    fun getFlowState(): Map<String, String>
    fun removeFlowState(key: String)
    fun removeAllFlowStates()
}
