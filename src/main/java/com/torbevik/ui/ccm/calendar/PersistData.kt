/*
 * Holds calendar screen values; each field may be null.
 */
package com.torbevik.ui.ccm.calendar

class PersistData(
    val dateIso: String?,
    val expand: Boolean?,
    val selectedExportView: String?,
    val selectedTab: String?,
    val trendsDateRange: TrendsDateRange?,
)
