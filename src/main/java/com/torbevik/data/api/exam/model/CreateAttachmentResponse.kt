/*
 * Reply to createAttachment, carrying the new attachment id, which is null when the reply omits
 * it.
 */
package com.torbevik.data.api.exam.model

data class CreateAttachmentResponse(
    val attachmentId: Int? = null,
)
