/*
 * Receives a gallery pick's result code, optional intent data and upload type.
 */
package com.torbevik.ui.external_exam.interfaces

import android.content.Intent

interface UploadFromGalleryResultListener {
    fun onUploadFromGalleryResult(resultCode: Int, data: Intent?, uploadType: UploadType)
}
