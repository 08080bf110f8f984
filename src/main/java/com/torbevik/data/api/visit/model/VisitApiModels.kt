/*
 * Converts a visit response from the API into the domain Visit, filling every missing field with a
 * fixed default. IDs fall back to -1, most flags to false, the media-routing flags to true, and
 * strings to empty. Notes arrive as a JSON string parsed by jsonToVisitNotes. Exams are mapped
 * with the patient and server IDs already resolved on the Visit.
 */
package com.torbevik.data.api.visit.model

import com.google.gson.JsonParser
import com.torbevik.data.api.exam.model.toExam
import com.torbevik.domain.VisitPriority
import com.torbevik.domain.models.ObjectCreationSource
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.VisitSummary
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.getStackTraceStringFromThrowable

/**
 * defaultPatientId is used only when the response omits patientId. For example, a null patientId
 * with defaultPatientId 42 yields 42, and with no argument it yields -1.
 */
fun VisitResponse.toVisit(defaultPatientId: Int = -1): Visit {
    val visit = Visit()

    visit.serverId = this.serverId ?: -1
    visit.onlineExamId = this.onlineExamId ?: -1
    visit.patientId = this.patientId ?: defaultPatientId
    visit.clinicianId = this.clinicianId ?: -1
    visit.assistingClinicianId = this.assistingClinicianId ?: -1
    visit.creationSource = this.creationSource ?: ObjectCreationSource.Mobile
    visit.clinicianName = this.clinicianName.orEmpty()
    visit.statusReason = statusReason.orEmpty()
    visit.assistingClinicianName = assistingClinicianName.orEmpty()
    visit.dataSessionId = dataSessionId.orEmpty()
    visit.internalIdentifier = internalIdentifier.orEmpty()
    visit.delay = delay ?: false
    visit.date = date
    visit.createdOnDate = createdOnDate
    visit.scheduledDate = scheduledDate
    visit.hasAttachments = hasAttachments ?: false
    visit.isMarkedAsRead = isMarkedAsRead ?: false
    visit.isNotesMarkedAsRead = isNotesMarkedAsRead ?: false
    visit.isOnline = isOnline ?: false
    visit.isStatusMarkedAsRead = isStatusMarkedAsRead ?: false
    visit.status = status.orEmpty()
    visit.statusDate = statusDate
    visit.onlineStatus = onlineStatus.orEmpty()
    visit.videoSessionId = videoSessionId.orEmpty()
    visit.questionnaire = questionnaire.orEmpty()
    visit.createdByRole = createdByRole ?: "PATIENT"
    visit.clinicianImageUrl = clinicianImageUrl.orEmpty()
    visit.clinicianSex = clinicianSex.orEmpty()
    // When visitNotesJSON is null, the summary already on the new Visit is left unchanged. A
    // malformed string still yields an empty VisitSummary rather than an exception.
    visitNotesJSON?.let { visit.visitSummary = it.jsonToVisitNotes() }
    visit.isTraining = isTraining ?: false
    visit.isDeviceActive = isDeviceActive ?: false
    // The five audio and video flags default to true, so a response that omits them leaves every
    // media direction enabled.
    visit.sendVideoToCS = sendVideoToCS ?: true
    visit.sendAudioToCS = sendAudioToCS ?: true
    visit.receiveAudioFromCS = receiveAudioFromCS ?: true
    visit.receiveVideoFromCS = receiveVideoFromCS ?: true
    visit.receiveVideoFromTD = receiveVideoFromTD ?: true
    visit.isDeviceOnlyVisit = isDeviceOnlyVisit ?: false
    // This runs after serverId and patientId are set, so each exam receives the resolved values,
    // such as -1 when the server ID is absent. A null exam list becomes an empty list.
    visit.exams = exams?.map { it.toExam(visit.patientId, visit.serverId) }.orEmpty()
    visit.symptoms = symptoms.orEmpty()
    visit.consentDate = consentDate
    visit.externalIdentifier = externalIdentifier.orEmpty()
    visit.performedCheckups = performedCheckups.orEmpty()
    visit.preparationEndDate = preparationEndDate.orEmpty()
    visit.externalNotesStatus = externalNotesStatus
    visit.isDeeplinkSuccess = isDeeplinkSuccess ?: false
    visit.priority = VisitPriority.fromInt(priority)

    return visit
}
/**
 * Reads discussion and the singular "recommendation" key into a VisitSummary, skipping keys that
 * are absent or JSON null.
 */
fun String.jsonToVisitNotes(): VisitSummary {
    return try {
        val `object` = JsonParser.parseString(this).asJsonObject
        val visitSummary = VisitSummary()

        if ((`object`.get("discussion") != null) && !`object`.get("discussion").isJsonNull) {
            visitSummary.discussion =`object`.get("discussion").asString
        }
        if ((`object`.get("recommendation") != null) && !`object`.get("recommendation").isJsonNull) {
            visitSummary.recommendations = `object`.get("recommendation").asString
        }
        // For example, {"discussion":"ok"} gives hasNotes true, while
        // {"discussion":"","recommendation":null} gives false.
        visitSummary.hasNotes = !visitSummary.discussion.isNullOrEmpty() || !visitSummary.recommendations.isNullOrEmpty()

        visitSummary
    } catch (throwable: Throwable) {
        TytoLogger.e(
            TytoModule.TytoModuleExams,
            "VisitApiModels.kt VisitResponse.toVisit() visitNotesJSON parse failed: ${getStackTraceStringFromThrowable(throwable)}"
        )
        VisitSummary()
    }
}
