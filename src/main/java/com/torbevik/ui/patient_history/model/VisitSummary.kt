/*
 * Immutable pair of display strings, a title and its value, for one visit summary row.
 */
package com.torbevik.ui.patient_history.model

data class VisitSummary(val title: String, val value: String)
