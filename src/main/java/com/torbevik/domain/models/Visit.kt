/*
 * Holds the visit model that Gson reads from and writes to JSON, plus extension functions that
 * turn a visit into a VisitEntry, a PatientHistoryItem or a network configuration map. Status
 * strings become VisitStatusType through one shared lookup table. The two status parsers differ
 * only in how they treat a string the table lacks.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName
import com.torbevik.data.api.visit.model.PreSignedUrl
import com.torbevik.domain.VisitPriority
import java.util.Date
import com.google.gson.Gson

/**
 * Every parameter has a default, so Kotlin gives the class a no-arg constructor and keys missing
 * from the JSON keep these defaults. Only serverId and onlineExamId read JSON keys that differ
 * from their property names.
 */
data class Visit(
    @SerializedName("visitId")
    var serverId: Int = -1,

    @SerializedName("examId")
    var onlineExamId: Int = -1,

    var patientId: Int = -1,
    var clinicianId: Int = -1,
    var assistingClinicianId: Int = -1,
    var creationSource: ObjectCreationSource = ObjectCreationSource.Mobile,
    var clinicianName: String = "",
    var statusReason: String = "",
    var assistingClinicianName: String = "",
    var dataSessionId: String = "",
    var internalIdentifier: String = "",
    var delay: Boolean = false,
    var date: Date? = null,
    var createdOnDate: Date? = null,
    var scheduledDate: Date? = null,
    var hasAttachments: Boolean = false,
    var isMarkedAsRead: Boolean = false,
    var isNotesMarkedAsRead: Boolean = false,
    var isOnline: Boolean = false,
    var isStatusMarkedAsRead: Boolean = false,
    var status: String = "",
    var statusDate: Date? = null,
    var onlineStatus: String = "",
    var videoSessionId: String = "",

    var questionnaire: String = "",
    var createdByRole: String = "PATIENT", // Patient in default case
    var clinicianImageUrl: String = "",
    var clinicianSex: String = "",

    var visitSummary: VisitSummary? = null,

    var isTraining: Boolean = false,
    var isDeviceActive: Boolean = false,

    var sendVideoToCS: Boolean = true,
    var sendAudioToCS: Boolean = true,
    var receiveAudioFromCS: Boolean = true,
    var receiveVideoFromCS: Boolean = true,
    var receiveVideoFromTD: Boolean = true,
    var isDeviceOnlyVisit: Boolean = false,
    var exams: List<Exam> = emptyList(),
    var symptoms: String? = null,
    var symptomsUrl: PreSignedUrl? = null,
    var consentDate: Date? = null,
    var externalIdentifier: String = "",
    var performedCheckups: String = "",
    var preparationEndDate: String = "",

    var externalNotesStatus: String? = null,

    var isDeeplinkSuccess: Boolean = false,

    var hasDelayedAttendees: Boolean = false,
    var priority: VisitPriority? = null
)

/**
 * Lookups are exact and case-sensitive, so "pending" or " READY" matches no entry.
 */
private val cVisitStatusStringToTypeMap: Map<String, VisitStatusType> = mapOf(
    "PENDING" to VisitStatusType.PENDING,
    "READY" to VisitStatusType.READY,
    "ACTIVE" to VisitStatusType.ACTIVE,
    "CANCELLED" to VisitStatusType.CANCELLED,
    "ASSIGNED" to VisitStatusType.ASSIGNED,
    "COMPLETED" to VisitStatusType.COMPLETED,
    "" to VisitStatusType.COMPLETED // Empty status is completed! WTF?
)

/**
 * The result does not depend on the visit's fields, so every visit yields the same map.
 */
fun Visit.toConfigUpdateData(): Map<String, Any> {
    val streamConfiguration = mapOf("TD_LOCAL_VIDEO_UA" to 1)
    // The inner map is serialized to a JSON string rather than nested, giving
    // {"networkConfiguration": "{\"streamConfiguration\":{\"TD_LOCAL_VIDEO_UA\":1}}"}.
    val providerConfigurationJsonStr = Gson().toJson(mapOf("streamConfiguration" to streamConfiguration))
    return mapOf("networkConfiguration" to providerConfigurationJsonStr)
}

/**
 * date falls back to statusDate and then to the current time, so the entry always has a date. With
 * no exams, examIds is an empty list and attachmentCount is 0. For exams with 2 and 3 attachments,
 * attachmentCount is 5.
 */
fun Visit.toVisitEntry() = VisitEntry(
    id = serverId,
    onlineExamId = onlineExamId,
    status = status.toVisitStatusType(),
    statusReason = statusReason,
    patientId = patientId,
    clinicianId = clinicianId,
    clinicianTitle = clinicianName,
    summaryDiscussion = visitSummary?.discussion ?: "",
    summaryRecommendation = visitSummary?.recommendations ?: "",
    hasNotes = visitSummary?.hasNotes ?: false,
    videoSessionId = videoSessionId,
    dataSessionId = dataSessionId,
    date = date ?: statusDate ?: Date(),
    sendVideoToCS = sendVideoToCS,
    sendAudioToCS = sendAudioToCS,
    receiveAudioFromCS = receiveAudioFromCS,
    receiveVideoFromCS = receiveVideoFromCS,
    receiveVideoFromTD = receiveVideoFromTD,
    examIds = ArrayList(exams.map { it.serverId }),
    attachmentCount = exams.sumOf { it.attachmentsCount },
    clinicianImageUrl = clinicianImageUrl,
    clinicianSex = clinicianSex,
    consentDate = consentDate,
    isTraining = isTraining,
    hasDelayedAttendees = hasDelayedAttendees,
    priority = priority
)

/**
 * The id defaults to 0 and becomes the item's recordId.
 */
fun Visit.toPatientHistoryItem(id: Int = 0) = PatientHistoryItem(
    exams = exams,
    visit = this,
    date = date,
    recordId = id
)

/**
 * Any string the table lacks also yields COMPLETED, so "archived" and "pending" both become
 * COMPLETED.
 */
fun String.toVisitStatusType(): VisitStatusType =
    toVisitStatusTypeNullable() ?: VisitStatusType.COMPLETED

/**
 * Returns null for strings the table lacks, which lets callers tell an unknown status apart from
 * COMPLETED.
 */
fun String.toVisitStatusTypeNullable(): VisitStatusType? =
    cVisitStatusStringToTypeMap[this]
