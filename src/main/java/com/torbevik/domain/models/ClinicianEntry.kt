/*
 * Mutable record for one clinician, holding name parts, expertise, photo details, status and
 * availability.
 */
package com.torbevik.domain.models

data class ClinicianEntry(
    var id: Int,
    var title: String,
    var firstName: String,
    var lastName: String,
    var expertise: String,
    var imageUrl: String,
    var status: ClinicianStatus,
    var hasImage: Boolean,
    var availabilityNotes: String,
    var isAvailable: Boolean,
    var sex: String
)
