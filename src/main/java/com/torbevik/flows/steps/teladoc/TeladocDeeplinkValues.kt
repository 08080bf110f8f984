package com.torbevik.flows.steps.teladoc

/**
 * Teladoc deeplink flow categories.
 */
enum class TeladocDeeplinkValues(val num: String) {
    /**
     * Steps compare these by num, so each num must stay distinct.
     */
    SUMMARY("1"),
    RESUME("2"),
    INSURANCE("3"),
}
