/*
 * Holds a pulse value as text, as extra blood pressure data.
 */
package com.torbevik.ui.external_exam.base

data class BloodPressureAdditionalData(val pulse: String)
