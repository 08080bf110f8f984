/*
 * Status cell data: a highlight status type with an optional patient name and next visit date.
 */
package com.torbevik.ui.main.feeds.cell

data class StatusModel(
    val cellType: HighlightsStatusType,
    val patientName: String? = null,
    val nextVisitDate: String? = null,
) : BaseStatusModel()
