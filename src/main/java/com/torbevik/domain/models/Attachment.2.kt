package com.torbevik.domain.models

import com.torbevik.data.api.exam.model.AlgoProductStatus

internal fun Attachment.toEntry(): AttachmentEntry {
    // inUpload wins over wasFinishedWithError. With neither set the entry is FINISHED.
    val status = if (inUpload) {
        AttachmentUploadStatusEntry.IN_PROGRESS
    } else {
        if (wasFinishedWithError) {
            AttachmentUploadStatusEntry.ERROR
        } else {
            AttachmentUploadStatusEntry.FINISHED
        }
    }
    // A null creationDate stores date as 0, and null algoProducts becomes an empty list.
    return AttachmentEntry(
        id = deviceId,
        checkupType = checkupType,
        checkupStep = checkupStep,
        descriptor = descriptor,
        comment = comment,
        resultUnit = resultUnit,
        result1Unit = result1Unit,
        result = result,
        result1 = result1,
        fileUrl = url,
        localPath = localPath,
        creationDate = creationDate,
        isFromTD = isExternalExam,
        uploadStatus = status,
        type = attachmentUploadMimeTypeFromString(fileExtension),
        date = creationDate?.time ?: 0,
        totalSizeUploaded = totalSizeUploaded,
        totalAttachmentSize = totalAttachmentSize,
        0,
        bodyPartTag = bodyPartTag,
        attachmentData = attachmentData,
        algoProducts = algoProducts ?: listOf()
    )
}

/**
 * Matching is exact and case-sensitive, so "JPG" gives Unknown. Unknown keeps the string, so
 * typeName survives a toEntry and toAttachment round trip.
 */
internal fun attachmentUploadMimeTypeFromString(extension: String): AttachmentUploadMimeType =
    when(extension) {
        "aac", "ogg", "mp3", "wav", "flac" -> AttachmentUploadMimeType.Audio(extension)
        "mp4", "mov" -> AttachmentUploadMimeType.Video(extension)
        "img", "jpg", "png", "jpeg" -> AttachmentUploadMimeType.Image(extension)
        "pdf" -> AttachmentUploadMimeType.Document(extension)
        else -> AttachmentUploadMimeType.Unknown(extension)
    }

internal fun Attachment.hasWheezeInfo() = algoProducts
    ?.any { it.name == "WHEEZE" } == true

internal fun Attachment.hasCracklesInfo() = algoProducts
    ?.any { it.name == "CRACKLES" } == true

internal fun Attachment.hasRhonchiInfo() = algoProducts
    ?.any { it.name == "RHONCHI" } == true

internal fun Attachment.isAlgoInProgress() = algoProducts?.any {
    it.status == AlgoProductStatus.IN_PROGRESS.status
} == true

/**
 * True for null or empty. Otherwise every product must be COMPLETED, so one FAILED or IN_PROGRESS
 * makes it false.
 */
internal fun Attachment.areAlgoProductsCompleted() = algoProducts.isNullOrEmpty()
    || (algoProducts?.all { it.status == AlgoProductStatus.COMPLETED.status }
        ?: true)
