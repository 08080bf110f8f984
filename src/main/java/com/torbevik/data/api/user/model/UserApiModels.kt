/*
 * Converts nullable API response models into domain models for visits, consultations,
 * notifications and recommended checkups, and turns a clinician entry into a request payload.
 * Missing lists become empty lists and missing scalars get fixed defaults. Entries that lack a
 * required id or date are dropped rather than failing. A user notifications response is walked
 * once per patient, and the patient's id is passed down into each consultation built from it. The
 * checkup list is made by filling a default-constructed object through apply.
 */
package com.torbevik.data.api.user.model

import com.torbevik.core.extensions.toDate
import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.domain.models.PrivateClinicianEntry
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.models.RecommendedCheckupsList
import com.torbevik.domain.models.ScheduledVisitNotification
import com.torbevik.domain.models.UserNotification
import com.torbevik.domain.models.Visits
import com.torbevik.utils.toExamType

// Extension function to convert domain model to API payload
fun PrivateClinicianEntry.toPrivateClinicianPayload() = PrivateClinicianPayload(
    email,
    firstName,
    lastName,
    phoneNumber,
    specialty
)

/**
 * Every null list becomes an empty one, so Visits never gets null; only the scheduled entries are
 * filtered and reshaped.
 */
fun PatientNotificationsVisitsResponse.toModel(): Visits =
    Visits(
        active.orEmpty(),
        cancelled.orEmpty(),
        completed.orEmpty(),
        pending.orEmpty(),
        unread.orEmpty(),
        scheduled.orEmpty().mapNotNull {
            // Entries missing an id or a scheduled date are dropped, which is why the !! calls
            // below cannot throw.
            if (it.id != null && it.scheduledDate != null) {
                ScheduledVisitNotification(
                    it.id!!,
                    it.scheduledDate!!.toDate("yyyy-MM-dd'T'HH:mm:ssZ"),
                    it.serviceLineId,
                    it.clinicianName,
                    it.visitType
                )
            } else {
                null
            }
        }
    )

/**
 * Builds one consultation for each active entry that has an id and tags it with the owning
 * patient's id; a missing waiting room link becomes an empty string.
 */
fun PatientNotificationsConsultationsResponse.toActiveModel(patientId: Int): List<TeladocConsultation> {
    if (active == null) {
        return emptyList()
    }
    return active.mapNotNull {
        if (it.id != null) {
            TeladocConsultation(it.id, patientId, it.waitingRoomLink ?: "", it.type)
        } else {
            null
        }
    }
}

fun PatientNotificationsConsultationsResponse.toUnreadModel(patientId: Int): List<TeladocConsultation> {
    if (unread == null) {
        return emptyList()
    }
    // Each unread entry becomes the consultation id through toInt; no link or type is read for
    // these, so they stay empty and null.
    return unread.map { TeladocConsultation(it.toInt(), patientId, "", null) }
}

fun UserNotificationsResponse.toUserConsultations(): UserTeladocConsultations {
    // Patients without an id are skipped and patients with no consultations add nothing; flatten
    // then merges the per-patient lists, so patients with 2 and 1 active consultations give 3.
    val activeConsultations = patients?.mapNotNull {
        if (it.id != null) {
            it.consultations?.toActiveModel(it.id) ?: emptyList()
        } else {
            null
        }
    }?.flatten() ?: emptyList()

    // Walks the patients the same way as above, but collects unread consultations instead of
    // active ones.
    val unreadConsultations = patients?.mapNotNull {
        if (it.id != null) {
            it.consultations?.toUnreadModel(it.id) ?: emptyList()
        } else {
            null
        }
    }?.flatten() ?: emptyList()

    return UserTeladocConsultations(activeConsultations, unreadConsultations)
}

fun UserNotificationsResponse.toUserNotificationList(): List<UserNotification> {
    // A patient with a null id makes toUserNotification return null, so mapNotNull drops that
    // patient.
    return patients?.mapNotNull {
        it.toUserNotification()
    } ?: emptyList()
}

fun UserNotificationsResponse.PatientNotificationsResponse.toUserNotification(): UserNotification? {
    val patientId = id ?: return null
    // Missing visits give an all-empty Visits, so any patient with an id still gets a
    // notification.
    val patientVisits = visits?.toModel() ?: createEmptyVisits()
    return UserNotification(patientId, patientVisits)
}

fun createEmptyVisits(): Visits = Visits(
    active = emptyList(),
    cancelled = emptyList(),
    completed = emptyList(),
    pending = emptyList(),
    unread = emptyList(),
    scheduled = emptyList()
)

fun RecommendedCheckupsListResponse.toRecommendedCheckupsList(): RecommendedCheckupsList =
    RecommendedCheckupsList().apply {
        // A missing numeric id defaults to -1 and a missing string defaults to empty.
        examId = EXAM_ID_DATA_KEY ?: -1
        examType = (INITIAL_EXAM_TYPE ?: "").toExamType()
        patientId = PATIENT_ID_DATA_KEY ?: -1
        operatingSystem = OPERATING_SYSTEM_DATA_KEY ?: ""
        symptoms = SYMPTOMS ?: ""
        symptomsInfo = SYMPTOMS_INFO ?: ""
        // The list is read through the extension receiver, not from the object apply is filling; a
        // null list becomes empty.
        recommendedExamsList =
            this@toRecommendedCheckupsList.RecommendedExamsList?.map { it.toRecommendedCheckup() } ?: emptyList()
        generalImpressionInstructionsList = this@toRecommendedCheckupsList.GeneralImpressionInstructionsList?.map {
            it.toGeneralImpressionInstruction()
        } ?: emptyList()
    }

/**
 * A null type becomes an empty string and a null done flag counts as not done.
 */
fun RecommendedCheckupsListResponse.RecommendedCheckupResponse.toRecommendedCheckup(): RecommendedCheckup =
    RecommendedCheckup(
        checkupType ?: "",
        done ?: false
    )

fun RecommendedCheckupsListResponse.GeneralImpressionInstructionResponse.toGeneralImpressionInstruction(): GeneralImpressionInstruction =
    GeneralImpressionInstruction(
        code ?: "",
        icon ?: "",
        instruction ?: ""
    )
