/*
 * Request body sending one algorithm result with its name, version and product.
 */
package com.torbevik.data.api.exam.model

data class SendAttachmentAlgoResultsPayload(
    val value: String,
    val algorithmName: String,
    val algorithmVersion: String,
    val product: String,
)
