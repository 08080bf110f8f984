/*
 * Declares the hooks an image-adding flow uses to check permissions, open a gallery picker for a
 * chosen upload type, or take a photo.
 */
package com.torbevik.ui.external_exam.interfaces

import com.torbevik.ui.external_exam.AddAnImageDialog

internal interface AddAnImageRequest {
    fun checkPermissions(onComplete: (Boolean) -> AddAnImageDialog.AddAnImageDialogResultListener)
    fun showUploadFromGalleryDialog(
        isMultipleAttachmentMode: Boolean,
        listener: UploadFromGalleryResultListener,
        uploadType: UploadType
    )

    fun showTakePhoto(listener: TakePhotoResultListener)
}
