/*
 * Holds the mutable outcome of one upload; the preview URL and error flag default to empty and
 * false.
 */
package com.torbevik.domain.models

data class UploadHttpResponse(
    var httpsStatusCode: Int,
    var attachmentServerId: Long,
    var previewUrl: String = "",
    var error: Boolean = false)
