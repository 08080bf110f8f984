package com.torbevik.domain.analytics

import java.util.HashMap

/**
 * Backs AnalyticsFlowState with one HashMap, where adding an existing key replaces its value.
 */
class AnalyticsFlowStateImpl : AnalyticsFlowState {

    private val flowStates: MutableMap<String, String> = HashMap()

    override fun addFlowState(key: String, value: String) {
        flowStates[key] = value
    }

    /**
     * Returns the live backing map, not a copy, so later adds and removes show through it.
     */
    override fun getFlowState(): Map<String, String> {
        return flowStates
    }

    override fun removeFlowState(key: String) {
        flowStates.remove(key)
    }

    override fun removeAllFlowStates() {
        flowStates.clear()
    }

}
