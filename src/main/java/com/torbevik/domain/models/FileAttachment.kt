/*
 * Pairs a free-text comment with an uploaded file's URL and MIME type.
 */
package com.torbevik.domain.models

data class FileAttachment(var comment: String, var fileUploadUrl: FileUploadUrl)
