/*
 * Lists the states one attachment upload can be in, including retry and error.
 */
package com.torbevik.domain.models

enum class AttachmentUploadStatusEntry {
    FINISHED,
    IN_PROGRESS,
    WAITING_FOR_UPLOAD,
    ON_RETRY,
    ERROR
}
