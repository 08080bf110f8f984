/*
 * Names three exam-state modes for the attachment screen, with no behavior attached here.
 */
package com.torbevik.domain.models

enum class AttachmentScreenMode {
    EXAM_IN_ACTIVE_EDIT,
    EXAM_READY_FOR_ASSIGN,
    EXAM_FINISHED
}
