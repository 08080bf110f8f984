package com.torbevik.ui.teladoc

import java.util.Date

/**
 * The insurance holder details the user entered, sent to the Teladoc enrollment.
 */
data class InsuranceInputModel(
    val patientId: Int,
    val visitId: Int,
    val firstName: String,
    val lastName: String,
    val memberId: String,
    val gender: String,
    val dob: Date,
    val provider: String,
    val relationship: String
)
