package com.torbevik.domain.models

fun Clinician.toProviderEntry(): ProviderEntry {
    return ProviderEntry(
        ProviderType.CLINICIAN,
        this.toClinicianEntry(),
        null,
        null,
        isTraining,
        isCalendarOn
    )
}

/**
 * Availability is narrowed to ClinicianStatus, so IN_A_MEETING arrives as BUSY, and sex is
 * converted with toServerValue.
 */
fun Clinician.toClinicianEntry(): ClinicianEntry {
    return ClinicianEntry(
        id = serverId,
        title = title,
        firstName = firstName,
        lastName = lastName,
        expertise = expertise,
        imageUrl = imageUrl,
        status = availabilityStatus.toClinicianStatus() ,
        hasImage = hasImage,
        availabilityNotes = availabilityNotes,
        isAvailable = isAvailable,
        sex = sex.toServerValue(),
    )
}
