/*
 * Mutable upload progress for one record: a retry count against maxRetry (both default to zero),
 * uploaded against totalSize, and an upload date and HTTP response that default to null.
 */
package com.torbevik.domain.models

import java.util.Date

data class AttachmentsUploadState (
    var maxRetry : Int = 0,
    var retryUploadCounter : Int = 0,
    var uploadStatus: UploadStatus,
    var creationDate: Date,
    var uploadDate: Date? = null,
    var recordInfo: RecordInfo,
    var uploadHttpResponse: UploadHttpResponse? = null,
    var uploaded: Long,
    var totalSize: Long,
    var deleted: Boolean = false
)
