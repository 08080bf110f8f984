/*
 * Extension functions that read and write typed values in a FlowModel under string keys. Visit
 * fields come from the active-visit map when it is non-empty, otherwise from the notification data
 * map, and fall back to an empty string or -1. The exam IDs to send combine an explicit resend
 * list with the server IDs of exams that are ready for review or finished, with duplicates
 * removed. Step state lives in two maps from step ID to true, one for active processing and one
 * for failures; each setter reads the map, changes it and stores it back. Other helpers copy
 * writes to the analytics reporter, build a recurrence rule from the stored reminder settings, and
 * build the asthma hub resume URL.
 */
package com.torbevik.flows.feature

import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.LocationEntry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.feature.ccm.reminders.CcmReminderDuration
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRrulesHelper
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.device.ExamStatus

import org.dmfs.rfc5545.recur.RecurrenceRule

/**
 * Collect the visit status (string) from the model
 */
fun FlowModel.getVisitStatus(): String {
    val visit = get("FlowModelConsts_ACTIVE_VISIT_DATA") as Map<String, Any>?
    val bundle = get("FlowModelConsts_NOTIFICATION_DATA") as Map<*, *>?

    if (visit?.isNotEmpty() == true) {
        // A non-empty visit map always wins, even if it has no status: a visit holding only "id"
        // yields "" and the notification data is never checked.
        return visit.safeExtract<String>("status") ?: ""
    }
    // The notification data is read only when the visit map is missing or empty.
    if (bundle != null) {
        (bundle["status"] as String?)?.let {
            return it
        }
    }
    return ""
}

/**
 * Collect the visit creation role (string) from the model
 */
fun FlowModel.getVisitCreationRole(): String {
    val visit = get("FlowModelConsts_ACTIVE_VISIT_DATA") as Map<String, Any>?
    val bundle = get("FlowModelConsts_NOTIFICATION_DATA") as Map<*, *>?

    if (visit?.isNotEmpty() == true) {
        // This follows the same precedence as getVisitStatus: a non-empty visit map without
        // createdByRole yields "".
        return visit.safeExtract<String>("createdByRole") ?: ""
    }
    if (bundle != null) {
        (bundle["createdByRole"] as String?)?.let {
            return it
        }
    }
    return ""
}

fun FlowModel.getResendExams(): List<Int> {
    // A missing key yields an empty list.
    return get("FlowModelConsts_RESEND_EXAM_LIST") as List<Int>? ?: listOf()
}

fun FlowModel.addResendExams(examIds: List<Int>) {
    val old = getResendExams()
    // Plain concatenation keeps duplicates, so adding [5] to [5] stores [5, 5]; getExamsIdsToSend
    // removes them later.
    add("FlowModelConsts_RESEND_EXAM_LIST", old + examIds)
}

fun FlowModel.getExamsIdsThatAreReadyForReviewOrFinished(): List<Int> {
    val examList = get("FlowModelConsts_EXAMS_DIC") as Map<*, *>?
    examList?.let {
        // Map keys are ignored and each value is cast to Exam; exams in any other status map to
        // null and are then dropped.
        return examList.entries
            .map { entry -> (entry.value as Exam).let { if (it.status == ExamStatus.READY_FOR_REVIEW || it.status == ExamStatus.FINISHED) it.serverId else null } }
            .mapNotNull { it }
    }
    return listOf()
}

fun FlowModel.getExamsIdsToSend(): List<Int> {
    // Resend IDs come first and distinct keeps the first occurrence, so resend [3, 5] with ready
    // [5, 7] gives [3, 5, 7].
    return (getResendExams() + getExamsIdsThatAreReadyForReviewOrFinished()).distinct()
}

fun FlowModel.getExamIds(): List<Int> {
    val examList = get("FlowModelConsts_EXAMS_DIC") as Map<*, *>?
    examList?.let {
        return examList.entries
            .map { entry -> (entry.value as Exam).serverId }
    }
    return listOf()
}

fun FlowModel.getGeographicLocationFromLocationEntry(): String? {
    val locationGps = get("location_gps") as LocationEntry? ?: return null
    // US entries give the state, others the country name, so {US, CA} gives the state value.
    if (locationGps.countryCode == "US") return locationGps.state
    return locationGps.countryName
}

fun FlowModel.getVisitId(): Int {
    val visit = get("FlowModelConsts_ACTIVE_VISIT_DATA") as Map<String, Any>?
    val bundle = get("FlowModelConsts_NOTIFICATION_DATA") as Map<*, *>?

    if (visit?.isNotEmpty() == true) {
        // The visit map stores "id" as an Int, but the notification data stores "visitId" as a
        // String that is parsed below.
        return visit.safeExtract<Int>("id") ?: -1
    }
    if (bundle != null) {
        (bundle["visitId"] as String?)?.let {
            // "42" becomes 42, and an unparsable value such as "abc" becomes -1.
            return it.toIntOrNull() ?: -1
        }
    }
    return -1
}

fun FlowModel.setStepFinishedProcessing(stepId: String) {
    val stepIsProcessingMap =
        get("FlowModelConsts_STEP_IN_ACTIVE_PROCESSING_MAP") as MutableMap<String, Boolean>? ?: mutableMapOf()
    // If no map is stored yet, a new empty map is created and stored, so the key always exists
    // afterwards.
    stepIsProcessingMap.remove(stepId)
    add("FlowModelConsts_STEP_IN_ACTIVE_PROCESSING_MAP", stepIsProcessingMap)
}

fun FlowModel.setStepFinishedProcessingWithError(stepId: String) {
    val stepIsProcessingMap =
        get("FlowModelConsts_STEP_PROCESSING_FAILED_MAP") as MutableMap<String, Boolean>? ?: mutableMapOf()
    // The failure flag stays set until setStepFinishedProcessingWithErrorHandled removes it; it is
    // separate from the active-processing map.
    stepIsProcessingMap[stepId] = true
    add("FlowModelConsts_STEP_PROCESSING_FAILED_MAP", stepIsProcessingMap)
}

fun FlowModel.setStepIsProcessing(stepId: String) {
    val stepIsProcessingMap =
        get("FlowModelConsts_STEP_IN_ACTIVE_PROCESSING_MAP") as MutableMap<String, Boolean>? ?: mutableMapOf()
    stepIsProcessingMap[stepId] = true
    add("FlowModelConsts_STEP_IN_ACTIVE_PROCESSING_MAP", stepIsProcessingMap)
}

fun FlowModel.setStepFinishedProcessingWithErrorHandled(stepId: String) {
    val stepIsProcessingMap =
        get("FlowModelConsts_STEP_PROCESSING_FAILED_MAP") as MutableMap<String, Boolean>? ?: mutableMapOf()
    stepIsProcessingMap.remove(stepId)
    add("FlowModelConsts_STEP_PROCESSING_FAILED_MAP", stepIsProcessingMap)
}

fun <T> FlowModel.addAndReport(key: String, value: T) {
    // The reporter gets value.toString() before the model write, so a null value is reported as
    // "null".
    TorbeVikApplication.instance.analyticsReporter.addFlowState(key, value.toString())
    add(key, value)
}

fun FlowModel.removeAndReport(key: String) {
    TorbeVikApplication.instance.analyticsReporter.removeFlowState(key)
    remove(key)
}

/**
 * Builds [RecurrenceRule] from the reminder attributes saved in the flow model
 *
 * @return RRULE if the model has a regular reminder frequency within it,
 * otherwise returns null.
 */
fun FlowModel.getRecurrenceRule(): RecurrenceRule? {
    // When no frequency type is stored it defaults to AS_NEEDED, so no frequency is read and the
    // function returns null.
    val frequencyType = get(
        "CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE",
        CcmReminderFrequencyType.AS_NEEDED
    )

    val frequency = if (frequencyType == CcmReminderFrequencyType.REGULARLY) {
        get("CcmFlowModelConsts_REMINDER_FREQUENCY") as CcmReminderFrequency?
    } else {
        null
    }

    // The duration is read only when a frequency exists; it may still be null and is passed to
    // buildRule as is.
    val duration = if (frequency != null) {
        get("CcmFlowModelConsts_REMINDER_DURATION") as CcmReminderDuration?
    } else {
        null
    }

    return frequency?.let { CcmReminderRrulesHelper.buildRule(it, duration) }
}

fun FlowModel.buildAsthmaHubUrl(): String {
    // Missing values are passed on as parameters, so a model without patient_id produces patientId
    // "-1" and a missing ACT score produces an empty actScore.
    val patientId: Int = get("patient_id") ?: -1
    val programId: Int = get("CcmFlowModelConsts_PROGRAM_ID") ?: -1
    val actScore: String = get("CcmFlowModelConsts_ACT_SCORE") ?: ""
    return RouteUrlBuilder("tyto://ccm/resume_asthma_hub") {
        urlParameter("patientId", patientId.toString())
        urlParameter("programId", programId.toString())
        urlParameter("actScore", actScore)
    }.prepare()
}
