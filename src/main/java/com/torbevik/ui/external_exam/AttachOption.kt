/*
 * Attachment sources that a caller can enable in AddAnImageDialog.
 */
package com.torbevik.ui.external_exam

enum class AttachOption {
    TAKE_PICTURE,
    PHOTO_GALLERY,
    UPLOAD_VIDEO,
    UPLOAD_PDF
}
