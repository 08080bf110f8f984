/*
 * Names six insights screens, each matching one InsightsScreenDataFactory getter by name.
 */
package com.torbevik.domain.insights

enum class InsightsScreenType {
    WELCOME,
    ANALYZING,
    RESULTS,
    VIEW_RESULTS,
    FEATURE_DISCLAIMER,
    PRO_OFFLINE_EXAM_TIP
}
