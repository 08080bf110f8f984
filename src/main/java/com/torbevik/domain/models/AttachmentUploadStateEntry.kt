/*
 * Mutable data class holding one attachment's upload record, its current
 * AttachmentUploadStatusEntry, MIME kind and a deleted flag.
 */
package com.torbevik.domain.models

data class AttachmentUploadStateEntry(
    var id: String,
    var recordId: String,
    var examId: String,
    var timestamp: Long,
    var url: String,
    var checkupType: String,
    var uploadStatus: AttachmentUploadStatusEntry,
    var type: AttachmentUploadMimeType,
    var deleted: Boolean,
    var tag: String,
)
