/*
 * Holds the text and optional attachment entry for the video attachment cell. Equality and hash
 * use the text and entry only, so models that differ just in shouldDisplayAvatar compare equal and
 * hash alike.
 */
package com.torbevik.ui.onboarding.experience.cells

import com.torbevik.domain.models.AttachmentEntry

data class TdVideoAttachmentModel(val text: String,
                                  override var shouldDisplayAvatar: Boolean,
                                  var attachmentEntry: AttachmentEntry?) :
    SupportAvatarCellModel() {

    // Avatar visibility is not part of the model identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TdVideoAttachmentModel) return false
        return text == other.text && attachmentEntry == other.attachmentEntry
    }

    override fun hashCode(): Int = text.hashCode() * 31 + (attachmentEntry?.hashCode() ?: 0)
}
