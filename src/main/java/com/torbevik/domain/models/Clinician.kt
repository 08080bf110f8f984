/*
 * Models a clinician with display, availability and billing fields, and converts it into the entry
 * types used for provider listings. toProviderEntry wraps the result of toClinicianEntry.
 * toClinicianEntry copies the fields and converts availability and sex into their entry forms.
 */
package com.torbevik.domain.models

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

data class Clinician(
    val serverId: Int,
    val title: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val expertise: String = "",
    val imageUrl: String = "",
    val sex: Gender = Gender.MALE,
    val availabilityStatus: ClinicianAvailability = ClinicianAvailability.AVAILABLE,
    val paymentRate: Float = 0f,
    val hasImage: Boolean = false,
    val isAvailable: Boolean = true,
    val availabilityNotes: String = "",
    val isTraining: Boolean = false,
    val isCalendarOn: Boolean = false,
) {
    companion object {
        /**
         * Being a getter, it builds a new instance on each access. serverId -1 and isTraining true
         * mark it, and title and first name both use the same string resource.
         */
        val fakeTrainingClinician: Clinician
            get() = Clinician(
                serverId = -1,
                title = getTytoString(R.string.TRAINING_VIDEO_RESOURCE_NAME),
                firstName = getTytoString(R.string.TRAINING_VIDEO_RESOURCE_NAME),
                isAvailable = true,
                isTraining = true
            )
    }
}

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
 * paymentRate, isTraining and isCalendarOn are not copied here; isTraining and isCalendarOn reach
 * ProviderEntry only through toProviderEntry.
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
