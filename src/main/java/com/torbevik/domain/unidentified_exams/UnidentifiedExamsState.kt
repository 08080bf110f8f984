/*
 * Three display states that the manager emits through its state subject.
 */
package com.torbevik.domain.unidentified_exams

enum class UnidentifiedExamsState {
    UNIDENTIFIED_EXAMS_EXIST,
    DEVICE_UPLOADING_EXAMS,
    HIDDEN
}
