/*
 * Converts clinician API responses into domain and shift-handover models, filling missing fields
 * with fixed defaults. toTytoShiftHandoverTransfer depends on toTytoShiftHandoverUser to drop
 * unusable entries.
 */
package com.torbevik.data.api.clinician.model

import com.torbevik.domain.models.Clinician
import com.torbevik.domain.models.ClinicianAvailability
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.toClinicianAvailability
import com.torbevik.domain.models.toGender
import com.torbevik.feature.shift_handover.TytoShiftHandoverTransfer
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.utils.isNotValidTytoServerId

/**
 * A missing id becomes -1, a missing sex becomes Gender.MALE and a missing status becomes
 * NOT_AVAILABLE. isTraining and isCalendarOn are true only when the server sent true; null counts
 * as false.
 */
fun ClinicianResponse.toClinician() = Clinician(
    serverId = this.id ?: -1,
    title = this.name ?: "",
    firstName = this.firstName ?: "",
    lastName = this.lastName ?: "",
    expertise = this.expertise ?: "",
    imageUrl = this.imageSource ?: "",
    sex = this.clinicianSex?.toGender() ?: Gender.MALE,
    availabilityStatus = this.status?.toClinicianAvailability() ?: ClinicianAvailability.NOT_AVAILABLE,
    paymentRate = this.paymentRate ?: 0f,
    hasImage = this.hasImage ?: false,
    isAvailable = this.isAvailable ?: false,
    availabilityNotes = this.availabilityNotes ?: "",
    isTraining = this.isTraining == true,
    isCalendarOn = this.isCalendarOn == true
)

/**
 * Yields null unless clinicianId passes the isNotValidTytoServerId check and clinicianName is
 * non-blank. For example, the name "  " gives null. description and totalTaskCount pass through
 * unchanged.
 */
fun TytoTransferClinicianShiftUserResponse.toTytoShiftHandoverUser(): TytoShiftHandoverUser? =
    clinicianId?.takeIf { !it.isNotValidTytoServerId() }
        ?.let { cliniciansId ->
            clinicianName
                ?.takeIf { it.isNotBlank() }
                ?.let { clinicianFirstName ->
                    TytoShiftHandoverUser(
                        id = cliniciansId,
                        fullName = clinicianFirstName,
                        description = description,
                        visitsCount = totalTaskCount
                    )
                }
        }

/**
 * A null assistingClinicians gives an empty users list. Entries rejected by
 * toTytoShiftHandoverUser are dropped, so users may be shorter than the server list. visitsCount
 * defaults to 0.
 */
fun TytoCliniciansAssignableForTasksResponse.toTytoShiftHandoverTransfer() = TytoShiftHandoverTransfer(
    visitsCount = visitsCount ?: 0,
    users = assistingClinicians
        ?.mapNotNull(TytoTransferClinicianShiftUserResponse::toTytoShiftHandoverUser)
        .orEmpty()
)
