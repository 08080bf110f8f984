package com.torbevik.flows.feature.ccm.checkups

/**
 * Enum class to represent the guidelines for wheezes detection.
 */
enum class AsthmaGuidelinesState(val status: String) {
    WHEEZES_DETECTED("wheezes detected"),
    WHEEZES_NOT_DETECTED("wheezes not detected"),
    UNABLE_TO_ANALYZE("unable to analyze"),
    /**
     * Returned when wheeze insights are unavailable, not from algorithm results.
     */
    LUNGS_COMPLETED("lungs completed")
}
