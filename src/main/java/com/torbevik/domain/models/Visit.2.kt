package com.torbevik.domain.models

import com.google.gson.Gson
import java.util.Date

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
 * The stream settings go out as a JSON string, not a nested map, e.g.
 * {"streamConfiguration":{"TD_LOCAL_VIDEO_UA":1}}.
 */
fun Visit.toConfigUpdateData(): Map<String, Any> {
    val streamConfiguration = mapOf("TD_LOCAL_VIDEO_UA" to 1)
    val providerConfigurationJsonStr = Gson().toJson(mapOf("streamConfiguration" to streamConfiguration))
    return mapOf("networkConfiguration" to providerConfigurationJsonStr)
}

/**
 * The date falls back to the status date, then to the current time. Missing summary fields become
 * empty strings or false.
 */
fun Visit.toVisitEntry() = VisitEntry(
    serverId = serverId,
    onlineExamId = onlineExamId,
    statusType = status.toVisitStatusType(),
    tytoContext = statusReason,
    patientId = patientId,
    clinicianId = clinicianId,
    clinicianName = clinicianName,
    discussion = visitSummary?.discussion ?: "",
    recommendations = visitSummary?.recommendations ?: "",
    hasNotes = visitSummary?.hasNotes ?: false,
    videoSessionId = videoSessionId,
    sessionId = dataSessionId,
    date = date ?: statusDate ?: Date(),
    sendVideoToCS = sendVideoToCS,
    sendAudioToCS = sendAudioToCS,
    receiveAudioFromCS = receiveAudioFromCS,
    receiveVideoFromCS = receiveVideoFromCS,
    receiveVideoFromTD = receiveVideoFromTD,
    examServerId = ArrayList(exams.map { serverId }),
    attachmentsCount = exams.sumOf { it.attachmentsCount },
    clinicianImageUrl = clinicianImageUrl,
    clinicianSex = clinicianSex,
    consentDate = consentDate,
    isTraining = isTraining,
    hasDelayedAttendees = hasDelayedAttendees,
    priority = priority
)

/**
 * The id defaults to 0 and becomes the item's position.
 */
fun Visit.toPatientHistoryItem(id: Int = 0) = PatientHistoryItem(
    type = exams,
    visit = this,
    date = date,
    position = id
)

/**
 * Any string missing from the map, not only the empty one, becomes COMPLETED. Use the nullable
 * variant to tell unknown values apart.
 */
fun String.toVisitStatusType(): VisitStatusType =
    toVisitStatusTypeNullable() ?: VisitStatusType.COMPLETED

fun String.toVisitStatusTypeNullable(): VisitStatusType? =
    cVisitStatusStringToTypeMap[this]
