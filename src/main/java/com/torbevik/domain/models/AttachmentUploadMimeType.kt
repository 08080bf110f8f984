/*
 * Sorts an upload's MIME type into a closed set of categories, and each subclass keeps the raw
 * type string in typeName.
 */
package com.torbevik.domain.models

sealed class AttachmentUploadMimeType(val typeName: String) {
    /**
     * Unknown still carries its typeName, so an unclassified string is not lost.
     */
    class Unknown(typeName: String) : AttachmentUploadMimeType(typeName = typeName)
    class Image(typeName: String) : AttachmentUploadMimeType(typeName = typeName)
    class Video(typeName: String) : AttachmentUploadMimeType(typeName = typeName)
    class Audio(typeName: String) : AttachmentUploadMimeType(typeName = typeName)
    class Document(typeName: String) : AttachmentUploadMimeType(typeName = typeName)
}
