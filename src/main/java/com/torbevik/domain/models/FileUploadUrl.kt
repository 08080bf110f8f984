/*
 * Holds a file's upload URL with its MIME type; both fields are mutable.
 */
package com.torbevik.domain.models

data class FileUploadUrl(var url: String, var mime: String)
