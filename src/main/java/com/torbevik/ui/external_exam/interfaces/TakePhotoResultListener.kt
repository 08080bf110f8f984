/*
 * Receives a photo capture's result as a nullable local file path.
 */
package com.torbevik.ui.external_exam.interfaces

interface TakePhotoResultListener {
    fun onTakePhotoDone(localFileSrc: String?)
}
