/*
 * Holds the clinician fields from the API. Every property is nullable and defaults to null, and
 * toClinician replaces each null with a fixed fallback.
 */
package com.torbevik.data.api.clinician.model

data class ClinicianResponse(
    val name: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val expertise: String? = null,
    val status: String? = null,
    val id: Int? = null,
    val paymentRate: Float? = null,
    val availabilityNotes: String? = null,
    val hasImage: Boolean? = null,
    val isAvailable: Boolean? = null,
    val imageSource: String? = null,
    val clinicianSex: String? = null,
    val isTraining: Boolean? = null,
    val isCalendarOn: Boolean? = null
)
