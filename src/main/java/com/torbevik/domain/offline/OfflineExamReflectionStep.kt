package com.torbevik.domain.offline

import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.AttachmentUploadStatusEntry
import com.torbevik.domain.models.AttachmentsUploadState
import com.torbevik.domain.models.UploadStatus
import com.torbevik.domain.models.attachmentUploadMimeTypeFromString
import java.util.Date

/**
 * Before a server response exists, the id and preview URL are stored as empty strings.
 */
fun convertAttachmentUploadStateToEntry(attachmentsUploadState: AttachmentsUploadState):
        AttachmentUploadStateEntry =
    with(attachmentsUploadState) {
        val internalId: String
        val attachmentUrl: String
        if (uploadHttpResponse != null) {
            internalId = uploadHttpResponse.attachmentServerId.toString()
            attachmentUrl = uploadHttpResponse.previewUrl
        } else {
            internalId = ""
            attachmentUrl = ""
        }
        AttachmentUploadStateEntry(
            internalId,
            recordInfo.id,
            recordInfo.examId,
            recordInfo.timestamp,
            attachmentUrl,
            checkupType = recordInfo.checkupType.toString(),
            uploadStatus = uploadStatusToAttachmentUploadStatus(uploadStatus),
            type = recordInfo.extension.attachmentUploadMimeTypeFromString(),
            isDeleted = deleted,
            bodyPartTag = recordInfo.bodyPartTag,
        )
    }

/**
 * Builds the UI attachment from the upload state. Attachments produced here are never marked
 * external.
 */
fun convertAttachmentUploadStateToAttachment(state: AttachmentsUploadState): Attachment =
    Attachment().apply {
        externalExam = false
        deviceId = state.recordInfo.id
        deviceIdentifier = state.recordInfo.deviceId
        checkupType = state.recordInfo.checkupType.toString()
        checkupStep = state.recordInfo.checkupStep.toString()
        fileExtension = state.recordInfo.extension

        creationDate = Date(state.recordInfo.timestamp)
        bodyPartTag = state.recordInfo.bodyPartTag
        when (state.uploadStatus) {
            // Waiting, in progress and retrying all count as still uploading.
            UploadStatus.WaitingForUpload, UploadStatus.InProgress, UploadStatus.OnRetry -> {
                inUpload = true
            }

            UploadStatus.Finished -> {
                inUpload = false
            }

            UploadStatus.Error -> {
                inUpload = false
                wasFinishedWithError = true
            }
        }

        // This runs after the status mapping, so the response's error flag overrides
        // wasFinishedWithError. An Error status with error = false ends up false.
        if (state.uploadHttpResponse != null) {
            attachmentId = state.uploadHttpResponse.attachmentServerId.toInt()
            url = state.uploadHttpResponse.previewUrl
            wasFinishedWithError = state.uploadHttpResponse.error
        }

        totalAttachmentSize = state.totalSize
        totalSizeUploaded = state.uploaded
    }

fun uploadStatusToAttachmentUploadStatus(status: UploadStatus): AttachmentUploadStatusEntry {
    return when (status) {
        UploadStatus.WaitingForUpload -> AttachmentUploadStatusEntry.WAITING_FOR_UPLOAD
        UploadStatus.InProgress -> AttachmentUploadStatusEntry.IN_PROGRESS
        UploadStatus.OnRetry -> AttachmentUploadStatusEntry.ON_RETRY
        UploadStatus.Finished -> AttachmentUploadStatusEntry.FINISHED
        UploadStatus.Error -> AttachmentUploadStatusEntry.ERROR
    }
}

/**
 * These strings must match those accepted by uploadStatusFromString so that a status survives a
 * round trip.
 */
internal fun uploadStatusToString(status: UploadStatus): String {
    return when (status) {
        UploadStatus.WaitingForUpload -> "WAITING_FOR_UPLOAD"
        UploadStatus.InProgress -> "IN_PROGRESS"
        UploadStatus.OnRetry -> "ON_RETRY"
        UploadStatus.Finished -> "FINISHED"
        UploadStatus.Error -> "ERROR"
    }
}

/**
 * Any unrecognised string, including a differently cased one such as "finished", becomes Error.
 */
internal fun uploadStatusFromString(status: String): UploadStatus {
    return when (status) {
        "WAITING_FOR_UPLOAD" -> UploadStatus.WaitingForUpload
        "ON_RETRY" -> UploadStatus.OnRetry
        "IN_PROGRESS" -> UploadStatus.InProgress
        "ERROR" -> UploadStatus.Error
        "FINISHED" -> UploadStatus.Finished
        else -> UploadStatus.Error
    }
}
