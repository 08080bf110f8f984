package com.torbevik.utils

/**
 * Defines different types of badges that can be managed by the badge manager
 */
enum class BadgeType {
    /**
     * Each value keeps its own count in BadgeManager, and the app badge sums all of them.
     */
    TORBEVIK,
    AMWELL
}
