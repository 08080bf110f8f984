/*
 * Defines string constants that name kinds of analytics actions, such as selects, alerts, clicks,
 * impressions, pull-to-refresh and scrolls.
 */
package com.torbevik.domain.models

object AnalyticsAction {
    const val SELECT_ACTION = "Select"
    const val SYSTEM_EVENT = "system_event"
    const val ALERT_ACTION = "Alert"
    const val CLINICIAN_ACTION = "Clinician"
    const val CONSUMER_ACTION = "Consumer"
    const val IMPRESSION_ACTION = "Impression"
    const val CLICK_ACTION = "Click"
    const val SCREEN_IMPRESSION_ACTION =
        "ScreenImpression"
    /**
     * These two values are lower snake_case, while the values above are capitalized words.
     */
    const val PULL_REFRESH_ACTION = "pull_refresh"
    const val SCROLL_ACTION = "scrolled"
}
