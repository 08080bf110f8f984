/*
 * Reply to attachment metadata, giving an optional attachment id and URL.
 */
package com.torbevik.data.api.exam.model

data class SendPreSignedAttachmentMetaDataToServerResponse(
    val attachmentId: Int? = null,
    val url: String? = null,
)
