/*
 * Contract for the video attachment cell: it supplies the latest attachment entry on request, and
 * clicks on the cell are ignored.
 */
package com.torbevik.ui.onboarding.experience.cells

import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.ui.widget.celladapter.Cell

abstract class TdVideoAttachmentListener : Cell.Listener<TdVideoAttachmentModel> {
    abstract fun fetchLastAttachmentEntry(onSuccess: (AttachmentEntry) -> Unit)

    override fun onCellClicked(item: TdVideoAttachmentModel) {
        // ignore
    }
}
