package com.torbevik.domain.models

import com.torbevik.data.api.exam.model.AlgoProductResponse
import java.util.Date

/**
 * Every property has a default, so an entry can be built with no arguments. All fields are mutable
 * and feed equals and hashCode, so changing one breaks hash-based lookups.
 */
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
