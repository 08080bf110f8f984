/*
 * Signed-upload request: md5, file extension, content type and role, all non-null.
 */
package com.torbevik.data.api.tasks.model

data class CcmProgramGetSignedUrlForFileUploadPayload (
    val md5: String,
    val fileExtension: String,
    val contentType: String,
    val role: String
)
