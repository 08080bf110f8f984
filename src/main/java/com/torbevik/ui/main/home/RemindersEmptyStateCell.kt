/*
 * Shows the reminders empty state: loads the visual asset, applies branding to the whole layout,
 * then turns on right-to-left mirroring of the image in a later pass of the view's message queue.
 */
package com.torbevik.ui.main.home

import com.torbevik.databinding.CellRemindersEmptyStateBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.widget.celladapter.Cell

class RemindersEmptyStateCell(val binding: CellRemindersEmptyStateBinding)
    : Cell<BaseFeedsCellModel, CellRemindersEmptyStateBinding, Cell.Listener<BaseFeedsCellModel>>(binding) {

    override fun bindView() {
        binding.ivVisual.setAsset("reminders_empty_state", false, true)
        BrandingHelper.getInstance().applyBranding(binding.root)
        
        // Set the mirroring on the next pass of the view's message queue
        binding.ivVisual.post {
            binding.ivVisual.setMirrorInRtl(true)
        }
    }
}
