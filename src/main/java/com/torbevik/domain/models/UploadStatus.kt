/*
 * States an upload moves through, from waiting, through retry, to finished or error.
 */
package com.torbevik.domain.models

enum class UploadStatus {
    WaitingForUpload, InProgress, Finished, OnRetry, Error
}
