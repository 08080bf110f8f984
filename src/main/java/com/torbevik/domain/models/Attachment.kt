/*
 * Models an exam attachment as one mutable record that holds upload state, file identity, device
 * metadata and measurement results, and maps it to a stored entry. setFile fills the checksum,
 * length, extension and path from a local file. toEntry turns the upload flags into a single
 * status and picks a media type from the extension. The extension helpers check the algorithm
 * products list and treat a null list as having no products.
 */
package com.torbevik.domain.models

import com.torbevik.core.extensions.createMD5Checksum
import com.torbevik.core.extensions.toMD5HexString
import com.torbevik.data.api.exam.model.AlgoProductResponse
import java.io.File
import java.util.Date
import com.torbevik.data.api.exam.model.AlgoProductStatus

/**
 * Every property is mutable and has a default, so an instance can be built empty and filled in
 * later. Integer ids default to -1, and isExternalExam, pauseUpload and inUpload default to true.
 */
data class Attachment (
    var patientId: Int = -1,
    var examId: Int = -1,
    var serverId: Int = -1,
    var attachmentId: Int = -1,

    var selectedForDeletion: Boolean = false,
    var selectedForApproval: Boolean = false,
    var doDelete: Long = 0L,
    var isExternalExam: Boolean = true,
    var pauseUpload: Boolean = true,
    var inUpload: Boolean = true,
    var wasFinishedWithError: Boolean = false,
    var approvedForUpload: Boolean = false,
    var uploadTries: Int = 0,
    var totalAttachmentSize: Long = 0,
    var totalSizeUploaded: Long = 0,



    var creationSource: ObjectCreationSource = ObjectCreationSource.Mobile,
    var location: FileLocationSource = FileLocationSource.Mobile,
    var localPath:String = "",
    var md5: String = "",
    var length: Long = 0,
    var descriptor: String = "",
    var url: String = "",
    var fileType: String = "",
    var fileExtension: String = "",
    var imageUrl: String = "",
    var creationDate: Date? = null,
    var deviceId: String = "",
    var deviceMacAddress: String = "",
    var deviceAddOnIdentifier: String = "",
    var deviceFirmwareVersion: String = "",
    var deviceHardwareVersion: String = "",
    var deviceSoftwareVersion: String = "",
    var addOnHardwareVersion: String = "",
    var addOnSoftwareVersion: String = "",
    var deviceExternalIdentifier: String = "",
    var devicePartNumber: String = "",
    var addOnPartNumber: String = "",
    var deviceIdentifier: String = "",
    var comment: String = "",
    var resultUnit: String = "",
    var result1Unit: String = "",
    var result: String = "",
    var result1: String = "",
    var isManual: Boolean? = null,
    var ocrResults: String? = null,
    var checkupStep: String = "",
    var checkupType: String = "",
    var dataFileParams: String = "",
    var metadata: String = "",
    var key: String = "",
    var s3Path: String = "",
    var bodyPartTag: String = "",

    var isDataParsedFromServer: Boolean = false,
    var generalImpressionInstructions: List<GeneralImpressionInstruction> = emptyList(),
    var attachmentData: Measurements? = null,
    var algoProducts: List<AlgoProductResponse>? = null,
    var dateUploaded: Date? = null,
    var hasImage: Boolean = false,
    var defaultFileName:String = "",
    var checkupName: String = "",
    var algorithmsTopic: String = "",
    var duration: Int = 0,
    var size: Long = 0
) {
    fun setFile(filePath: String) {
        val md5 = createMD5Checksum(filePath)
        // A null checksum, or a hex conversion that returns null, leaves md5 as an empty string.
        this.md5 = if (md5 == null) "" else md5.toMD5HexString() ?: ""
        // Length is read from disk only when a checksum was produced, so when md5 is empty the
        // length stays 0.
        this.length = if (this.md5.isNotEmpty()) File(filePath).length() else 0
        var ext = ""
        try {
            // lastIndexOf gives -1 when there is no dot, so the substring starts at 0 and the
            // whole path becomes the extension: "a/b.wav" gives "wav", but "/data/rec" gives
            // "/data/rec" and "/x.y/file" gives "y/file".
            ext = filePath.substring(filePath.lastIndexOf(".") + 1)
        } catch (e: Exception) {

        }
        this.fileExtension = ext
        this.localPath = filePath
    }
}

internal fun Attachment.toEntry(): AttachmentEntry {
    // inUpload takes precedence, so it yields IN_PROGRESS even if wasFinishedWithError is set.
    // Only a finished upload looks at the error flag to choose between ERROR and FINISHED.
    val status = if (inUpload) {
        AttachmentUploadStatusEntry.IN_PROGRESS
    } else {
        if (wasFinishedWithError) {
            AttachmentUploadStatusEntry.ERROR
        } else {
            AttachmentUploadStatusEntry.FINISHED
        }
    }
    // A null creationDate stores timestamp as 0, and null algoProducts becomes an empty list.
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
        timestamp = creationDate?.time ?: 0,
        totalSizeUploaded = totalSizeUploaded,
        totalAttachmentSize = totalAttachmentSize,
        0,
        bodyPartTag = bodyPartTag,
        attachmentData = attachmentData,
        algoProducts = algoProducts ?: listOf()
    )
}

/**
 * Matching is exact and case-sensitive, so "JPG" or "Mp3" fall through to Unknown. Every variant
 * keeps the original extension string.
 */
internal fun attachmentUploadMimeTypeFromString(extension: String): AttachmentUploadMimeType =
    when(extension) {
        "aac", "ogg", "mp3", "wav", "flac" -> AttachmentUploadMimeType.Audio(extension)
        "mp4", "mov" -> AttachmentUploadMimeType.Video(extension)
        "img", "jpg", "png", "jpeg" -> AttachmentUploadMimeType.Image(extension)
        "pdf" -> AttachmentUploadMimeType.Document(extension)
        else -> AttachmentUploadMimeType.Unknown(extension)
    }

/**
 * The name must match exactly, and a null list gives false through the comparison with true.
 */
internal fun Attachment.hasWheezeInfo() = algoProducts
    ?.any { it.name == "WHEEZE" } == true

internal fun Attachment.hasCracklesInfo() = algoProducts
    ?.any { it.name == "CRACKLES" } == true

internal fun Attachment.hasRhonchiInfo() = algoProducts
    ?.any { it.name == "RHONCHI" } == true

/**
 * Compares the product's raw status string with the enum's status value. A null list gives false.
 */
internal fun Attachment.isAlgoInProgress() = algoProducts?.any {
    it.status == AlgoProductStatus.IN_PROGRESS.status
} == true

/**
 * True for a null or empty list, otherwise only when every product's status equals COMPLETED's. A
 * list holding one IN_PROGRESS and one COMPLETED product gives false here and true in
 * isAlgoInProgress.
 */
internal fun Attachment.areAlgoProductsCompleted() = algoProducts.isNullOrEmpty()
    || (algoProducts?.all { it.status == AlgoProductStatus.COMPLETED.status }
        ?: true)
