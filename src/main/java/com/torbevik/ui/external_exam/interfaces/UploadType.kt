/*
 * Kinds of file a gallery upload can request: image, PDF or video.
 */
package com.torbevik.ui.external_exam.interfaces

enum class UploadType {
    IMAGE,
    PDF,
    VIDEO
}
