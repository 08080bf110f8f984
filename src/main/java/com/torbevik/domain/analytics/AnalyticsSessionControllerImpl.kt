/*
 * Answers and records the reported-by-id check by passing both calls straight to StateHolder,
 * which holds the keys; nothing is stored here.
 */
package com.torbevik.domain.analytics

import com.torbevik.domain.state_holder.StateHolder

class AnalyticsSessionControllerImpl(
    private val stateHolder: StateHolder,
): AnalyticsSessionController {

    override fun wasAnalyticsReported(id: String): Boolean {
        return stateHolder.wasAnalyticsKeyReported(id)
    }

    override fun setAnalyticsWasReported(id: String) {
        stateHolder.setAnalyticsKeyReported(id)
    }
}
