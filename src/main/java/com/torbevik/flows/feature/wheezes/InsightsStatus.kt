package com.torbevik.flows.feature.wheezes

/**
 * status is the string form of each outcome, e.g. INSIGHTS_FAILED carries "unknown".
 */
enum class InsightsStatus(val status: String) {
    /**
     * Insights were detected from the image.
     */
    INSIGHTS_DETECTED("positive"),

    /**
     * No insights detected from the image.
     */
    INSIGHTS_NOT_DETECTED("negative"),

    /**
     * Failed to calculate insights from the image.
     */
    INSIGHTS_FAILED("unknown"),

    /**
     * The image is irrelevant for the insights
     */
    NO_INSIGHTS("none"),
}
