/*
 * A download request: URL, saved file name, presentation MIME type, and an optional auth token.
 */
package com.torbevik.ui.visitIntakeWebView

data class FileDownloadHandlerPayload(
    val url: String,
    val fileName: String,
    val mimeType: String,
    val isTokenRequired: Boolean = false,
    val token: String? = null
)
