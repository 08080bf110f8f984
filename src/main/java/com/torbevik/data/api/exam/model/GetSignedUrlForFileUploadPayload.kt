/*
 * Request body asking for a signed upload URL for one exam file.
 */
package com.torbevik.data.api.exam.model

data class GetSignedUrlForFileUploadPayload(
    val examId: Int,
    val fileExtension: String,
    val externalIdentifier: String,
    val md5: String
)
