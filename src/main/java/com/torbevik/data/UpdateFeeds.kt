package com.torbevik.data

/**
 * Event indicating the need to update feeds.
 */
class UpdateFeeds(
    val instantUpdate: Boolean = false,
    val refreshWithDelay: Boolean = false,
)
