/*
 * Binds a message cell with text, an avatar whose visibility follows the model, and a video
 * attachment. If the model already holds an attachment entry, the entry is shown at once.
 * Otherwise the player is hidden and the listener fetches the latest entry, which is stored on the
 * model and then displayed. The avatar subscription made in bindView is dropped in onRecycled.
 */
package com.torbevik.ui.onboarding.experience.cells

import com.torbevik.databinding.CellTdVideoAttachmentBinding
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell

class TdVideoAttachmentCell(private val binding: CellTdVideoAttachmentBinding) :
    Cell<TdVideoAttachmentModel, CellTdVideoAttachmentBinding, TdVideoAttachmentListener>(binding) {

    init {
        BrandingHelper.getInstance().applyBranding(binding.root)
    }

    override fun bindView() {
        // The looked-up string is used unless it is empty, in which case the raw text is shown.
        binding.messageTextView.text = item?.text?.let { text -> getTytoString(text).ifEmpty { text } }
        item?.attachmentEntry?.let {
            displayVideoAttachment(it)
        } ?: kotlin.run {
            binding.exoPlayerView.gone()
            // The holder stays unrecyclable while the fetch is pending, so the callback writes
            // into this cell's own item, and it is released once the entry arrives.
            setIsRecyclable(false)
            listener.fetchLastAttachmentEntry {
                item?.attachmentEntry = it
                setIsRecyclable(true)
                displayVideoAttachment(it)
            }
        }

        item?.subscribeOnAvatarChanged {
            binding.avatarImageView.setVisible(it)
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        item?.unsubscribeOnAvatarChanged()
    }

    private fun displayVideoAttachment(attachment: AttachmentEntry) {
        binding.progressBar.gone()
        // A non-empty local path wins over fileUrl. With both missing, only the progress bar is
        // hidden.
        val fileUrl: String? = attachment.localPath?.takeIf { it.isNotEmpty() } ?: attachment.fileUrl
        fileUrl?.let {
            binding.exoPlayerView.hidePauseButton()
            binding.exoPlayerView.visible()
            binding.exoPlayerView.setUrl(it)
        }
    }
}
