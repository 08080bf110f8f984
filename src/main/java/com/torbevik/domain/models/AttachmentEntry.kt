/*
 * Holds a mutable exam-attachment record, converts it to the domain Attachment and reads its
 * algorithm products. The conversion turns null strings into empty ones and the upload status into
 * two flags. The insight helpers scan algoProducts by name, and getInsightsResultsMap reduces all
 * products to one status for each InsightType.
 */
package com.torbevik.domain.models

import com.torbevik.data.api.exam.model.AlgoProductResponse
import java.util.Date
import com.torbevik.data.api.exam.model.AlgoProductStatus
import com.torbevik.domain.insights.InsightType
import com.torbevik.flows.feature.wheezes.InsightsStatus

data class AttachmentEntry(
    var id   : String = "",
    var checkupType : String = "",
    var checkupStep : String = "",
    var descriptor  : String = "",
    var comment     : String? = null,
    var resultUnit  : String? = null,
    var result1Unit : String? = null,
    var result      : String? = null,
    var result1     : String? = null,
    var fileUrl : String? = null,
    var localPath : String? = null,
    var creationDate: Date? = null,
    var isFromTD    : Boolean = false,
    var uploadStatus: AttachmentUploadStatusEntry = AttachmentUploadStatusEntry.FINISHED,
    var type : AttachmentUploadMimeType = AttachmentUploadMimeType.Unknown(""),
    var timestamp  : Long = 0,
    var totalSizeUploaded : Long = 0,
    var totalAttachmentSize : Long = 0,
    var skinImagesCount : Int = 0,
    var bodyPartTag : String = "",
    var attachmentData : Measurements? = null,
    var algoProducts: List<AlgoProductResponse> = emptyList()
)

/**
 * Only IN_PROGRESS sets inUpload and only ERROR sets wasFinishedWithError, so FINISHED maps to
 * both false.
 */
internal fun AttachmentEntry.toAttachment() = Attachment(
    deviceId = id,
    checkupType = checkupType,
    checkupStep = checkupStep,
    descriptor = descriptor,
    comment = comment.orEmpty(),
    resultUnit = resultUnit.orEmpty(),
    result1Unit = result1Unit.orEmpty(),
    result = result.orEmpty(),
    result1 = result1.orEmpty(),
    url = fileUrl.orEmpty(),
    localPath = localPath.orEmpty(),
    creationDate = creationDate,
    isExternalExam = isFromTD,
    inUpload = uploadStatus == AttachmentUploadStatusEntry.IN_PROGRESS,
    wasFinishedWithError = uploadStatus == AttachmentUploadStatusEntry.ERROR,
    fileExtension = type.typeName,
    totalSizeUploaded = totalSizeUploaded,
    totalAttachmentSize = totalAttachmentSize,
    bodyPartTag = bodyPartTag,
    attachmentData = attachmentData,
    algoProducts = algoProducts
)

/**
 * Name matching is exact and case-sensitive, and a product with a null name never matches.
 */
internal fun AttachmentEntry.hasWheezeInfo() = algoProducts
    .any { it.name == "WHEEZE" }

internal fun AttachmentEntry.hasCracklesInfo() = algoProducts
    .any { it.name == "CRACKLES" }

internal fun AttachmentEntry.hasRhonchiInfo() = algoProducts
    .any { it.name == "RHONCHI" }

internal fun AttachmentEntry.getInsightsResultsMap():
        Map<InsightType, InsightsStatus> {
    // A type missing from any of these maps counts as false when the result is built below.
    val insightsNotInProgressMap = mutableMapOf<InsightType, Boolean>()
    val insightsDetectedMap = mutableMapOf<InsightType, Boolean>()
    val insightsFailedMap = mutableMapOf<InsightType, Boolean>()
    algoProducts.forEach {
        // Products without a name are skipped. A name that is not an InsightType constant makes
        // valueOf throw IllegalArgumentException.
        it.name?.let { insightName ->
            if (it.found == true && it.status == AlgoProductStatus.COMPLETED.status) {
                insightsDetectedMap[InsightType.valueOf(insightName)] = true
            } else if (it.status == AlgoProductStatus.FAILED.status) {
                insightsFailedMap[InsightType.valueOf(insightName)] = true
            }
            // Completed-but-not-found and failed products both land here. Only in-progress
            // products do not.
            if (it.status != AlgoProductStatus.IN_PROGRESS.status) {
                insightsNotInProgressMap[InsightType.valueOf(insightName)] = true
            }
        }
    }
    val insightTypes = InsightType.values()
    // Each InsightType gets an entry, checked in the order detected, failed, then not in progress.
    // For example, a WHEEZE product that completed with found false plus a FAILED WHEEZE product
    // gives INSIGHTS_FAILED. A type with no products, or only in-progress ones, gets NO_INSIGHTS.
    return insightTypes.associateWith {
        when {
            insightsDetectedMap[it] == true -> InsightsStatus.INSIGHTS_DETECTED
            insightsFailedMap[it] == true -> InsightsStatus.INSIGHTS_FAILED
            insightsNotInProgressMap[it] == true -> InsightsStatus.INSIGHTS_NOT_DETECTED
            else -> InsightsStatus.NO_INSIGHTS
        }
    }
}
