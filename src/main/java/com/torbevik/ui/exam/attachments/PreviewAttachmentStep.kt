/*
 * Defines the contract that preview presenters call: the attachments and patient to show, the
 * screen mode, deletion, tag edits and closing.
 */
package com.torbevik.ui.exam.attachments

import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.AttachmentScreenMode
import com.torbevik.domain.models.Patient
import com.torbevik.flows.core.step.base.DispatchNavigationStep

abstract class PreviewAttachmentStep : DispatchNavigationStep() {

    abstract val selectedAttachments: List<AttachmentEntry>

    abstract val selectedPatient: Patient?

    open fun getMode(): AttachmentScreenMode = AttachmentScreenMode.EXAM_IN_ACTIVE_EDIT

    /**
     * The presenter removes the gallery cell only when the listener receives true.
     */
    abstract fun removeAttachmentById(id: String, resultListener: (success: Boolean) -> Unit)

    abstract fun closeAttachmentPreview()

    abstract fun updateTag(id: String, newTag: String)
}
