/*
 * Receives help presses for a checkup type and requests to delete an upload attachment.
 */
package com.torbevik.ui.device

import com.torbevik.domain.models.AttachmentUploadStateEntry

interface InstructionsCallback {
    fun onHelpPressed(checkupType: CheckupType)
    fun onDeleteAttachment(attachment: AttachmentUploadStateEntry)
}
