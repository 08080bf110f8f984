/*
 * Extension functions keep exam and attachment state in a FlowModel under fixed string keys: an
 * exam map, a current-attachments list, and flags for CCM mode, exam type and the add-patient flow
 * type. Exams are merged into the map by server id, and the active exam is picked from it. The
 * insight helpers filter the attachment list through InsightsManager, then fold each attachment's
 * algo products into InsightsStatus values.
 */
package com.torbevik.domain.exam

import com.torbevik.data.api.exam.model.AlgoProductStatus
import com.torbevik.domain.insights.InsightType
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.domain.models.AddPatientFlowType
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.emptyAttachmentList
import com.torbevik.domain.models.emptyExamsMap
import com.torbevik.domain.models.isOffline
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.feature.wheezes.InsightsStatus
import com.torbevik.ui.device.ExamStatus
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId

/**
 * Replaces the first stored exam with the same serverId, under that entry's existing key, after
 * copying in fields the incoming exam lacks; this mutates the passed exam. With no match the exam
 * goes in under serverId.toString(). The map is written back in both cases, so a newly created map
 * gets stored too.
 */
fun FlowModel.addExamObject(exam: Exam) {
    val dic: MutableMap<String, Exam> = this["FlowModelConsts_EXAMS_DIC"] ?: emptyExamsMap()

    var replaced = false
    for (it in dic) {
        if (it.value.serverId == exam.serverId) {
            if (it.value.visitId.isValidTytoServerId() && exam.visitId.isNotValidTytoServerId()) {
                //we should not override a valid visit id with an invalid one.
                exam.visitId = it.value.visitId
            }
            // The consent date and organization name are carried over only when the new exam has
            // none, so a partial update does not erase them.
            if (it.value.consentDate != null && exam.consentDate == null)
                exam.consentDate = it.value.consentDate

            if (it.value.consentOrganizationName.isNotEmpty() && exam.consentOrganizationName.isEmpty())
                exam.consentOrganizationName = it.value.consentOrganizationName

            // The cancelled visit id is taken from the stored exam whenever the incoming one is
            // not valid, even if the stored one is not valid either.
            if (exam.cancelledVisitId.isNotValidTytoServerId())
                exam.cancelledVisitId = it.value.cancelledVisitId

            dic[it.key] = exam
            replaced = true
            break
        }
    }
    if (!replaced) {
        dic[exam.serverId.toString()] = exam
    }
    add("FlowModelConsts_EXAMS_DIC", dic)
}

/**
 * Uses examId.toString(), the same key form addExamObject uses for new entries; returns without
 * change when no map is stored.
 */
fun FlowModel.removeExamObject(examId: Int) {
    val dic: MutableMap<String, Exam> = this["FlowModelConsts_EXAMS_DIC"] ?: return
    dic.remove(examId.toString())
    add("FlowModelConsts_EXAMS_DIC", dic)
}

/**
 * Writes the list back on every call, so the empty list made on first access is stored before
 * addAttachments or removeAttachmentByAttachmentId change it.
 */
fun FlowModel.getAttachments(): MutableList<Attachment> {
    val attachments: MutableList<Attachment> = this["FlowModelConsts_CURRENT_ATTACHMENTS"] ?: emptyAttachmentList()
    add("FlowModelConsts_CURRENT_ATTACHMENTS", attachments)
    return attachments
}

fun FlowModel.getAttachmentsWithInsightsEnabled(insightsManager: InsightsManager): List<Attachment> {
    return getAttachments().filter { attachment ->
        insightsManager.attachmentHasEnabledInsightsInfo(attachment)
    }
}

/**
 * The precedence is as follows: any product with found == true returns INSIGHTS_DETECTED at once,
 * even after a failed one. Otherwise any FAILED status gives INSIGHTS_FAILED, any product at all
 * gives INSIGHTS_NOT_DETECTED, and no products gives NO_INSIGHTS. Example: [FAILED, found=false]
 * gives INSIGHTS_FAILED, while [FAILED, found=true] gives INSIGHTS_DETECTED.
 */
fun FlowModel.getInsightsStatus(insightsManager: InsightsManager): InsightsStatus {
    val insights = getAttachmentsWithInsightsEnabled(insightsManager)
        .mapNotNull { it.algoProducts }.flatten()

    var reportReceived = false
    var hasFailedProducts = false
    insights.forEach { insights ->
        if (insights.found == true) {
            return InsightsStatus.INSIGHTS_DETECTED
        }
        if (insights.status == AlgoProductStatus.FAILED.status) {
            hasFailedProducts = true
        }

        reportReceived = true
    }

    return when {
        hasFailedProducts -> InsightsStatus.INSIGHTS_FAILED
        reportReceived -> InsightsStatus.INSIGHTS_NOT_DETECTED
        else -> InsightsStatus.NO_INSIGHTS
    }
}

/**
 * Applies the getInsightsStatus precedence per InsightType, and the result has an entry for every
 * InsightType value. Types no attachment reported get NO_INSIGHTS. Products without a name are
 * skipped, and a name must match an InsightType constant or valueOf throws.
 */
fun FlowModel.getInsightsStatusForAllEnabled(insightsManager: InsightsManager): Map<InsightType, InsightsStatus> {
    val enabledInsights = getAttachmentsWithInsightsEnabled(insightsManager)

    val allEnabledInsights = mutableMapOf<InsightType, Boolean>()
    val detectedInsights = mutableMapOf<InsightType, Boolean>()
    val failedInsightsMap = mutableMapOf<InsightType, Boolean>()
    enabledInsights.forEach { attachment ->
        attachment.algoProducts?.map { check ->
            check.name?.let { name ->
                if (check.found == true) {
                    detectedInsights[InsightType.valueOf(name)] = true
                } else if (check.status == AlgoProductStatus.FAILED.status) {
                    failedInsightsMap[InsightType.valueOf(name)] = true
                }
                allEnabledInsights[InsightType.valueOf(name)] = true
            }
        }
    }

    val updatedInsights = mutableMapOf<InsightType, InsightsStatus>()
    InsightType.values().map {
        when {
            detectedInsights[it] == true -> {
                updatedInsights[it] = InsightsStatus.INSIGHTS_DETECTED
            }

            failedInsightsMap[it] == true -> {
                updatedInsights[it] = InsightsStatus.INSIGHTS_FAILED
            }

            allEnabledInsights[it] == true -> {
                updatedInsights[it] = InsightsStatus.INSIGHTS_NOT_DETECTED
            }

            else -> {
                updatedInsights[it] = InsightsStatus.NO_INSIGHTS
            }
        }
    }
    return updatedInsights
}


fun FlowModel.removeAttachmentByAttachmentId(attachmentId: Int) {
    val attachments = getAttachments()
    attachments.removeAll { it.attachmentId == attachmentId }
    this.remove("FlowModelConsts_CURRENT_ATTACHMENTS")
    add("FlowModelConsts_CURRENT_ATTACHMENTS", attachments)
}

fun FlowModel.addAttachments(attachments: List<Attachment>) {
    val list = getAttachments()
    attachments.forEach {
        list.add(it)
    }
}

/**
 * Returns the first RUNNING or IN_PREPARATION exam in iteration order; otherwise the first exam
 * iterated, or null for a missing or empty map. Example: A (other status) then B (RUNNING) gives A
 * as fallback, then B is returned.
 */
fun FlowModel.getExamObject(): Exam? {
    val dic: MutableMap<String, Exam>? = this["FlowModelConsts_EXAMS_DIC"]
    var exam: Exam? = null
    (dic ?: emptyExamsMap()).forEach {

        if (exam == null
                || it.value.status == ExamStatus.RUNNING
                || it.value.status == ExamStatus.IN_PREPARATION) {
            exam = it.value
        }

        if (exam?.status == ExamStatus.RUNNING || exam?.status == ExamStatus.IN_PREPARATION) {
            return exam
        }
    }
    return exam
}

fun FlowModel.getExamsMap(): Map<String, Exam> {
    return this["FlowModelConsts_EXAMS_DIC"] ?: emptyExamsMap()
}

/**
 * Reads the same CCM-mode flag as isCcm; a missing flag counts as false.
 */
fun FlowModel.isTaskMode(): Boolean {
    return get<Boolean>("FlowModelConsts_EXAM_CCM_MODE") == true
}

/**
 * Falls back to ExamType.ONLINE when no exam type is stored.
 */
fun FlowModel.isExamTypeOffline(): Boolean {
    return get("exam_type", ExamType.ONLINE).isOffline()
}

fun FlowModel.isCcm(): Boolean {
    return get<Boolean>("FlowModelConsts_EXAM_CCM_MODE") == true
}

fun FlowModel.getAddPatientFlowType(): AddPatientFlowType? {
    return get("FlowModelConsts_ADD_PATIENT_FLOW_TYPE")
}
