/*
 * Pairs an attachment id with a tag string as a request body.
 */
package com.torbevik.data.api.exam.model

data class UpdateAttachmentTagPayload(
    val attachmentId: Int,
    val tag: String,
)
