/*
 * Holds one consent status's display text, plus integer icon and color values.
 */
package com.torbevik.ui.main.cell

internal data class PatientCellProfVisitConsentUiModel(
    val statusText: String,
    val statusIcon: Int,
    val statusColor: Int
)
