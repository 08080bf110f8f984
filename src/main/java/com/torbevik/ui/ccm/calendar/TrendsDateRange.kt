/*
 * Bounds of a trends range as nullable strings.
 */
package com.torbevik.ui.ccm.calendar

class TrendsDateRange(
    val from: String?,
    val till: String?
)
