/*
 * Binds the empty-state card: it loads a named visual asset, applies branding, and forwards taps
 * on the card to the registered listener along with the bound item.
 */
package com.torbevik.ui.widget.celladapter.common

import com.torbevik.databinding.CellRemindersEmptyStateBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell

/**
 * Empty-state row: the empty-state visual on a card.
 */
class EmptyStateCell(
    private val binding: CellRemindersEmptyStateBinding
) : Cell<EmptyStateModel, CellRemindersEmptyStateBinding, EmptyStateListener<EmptyStateModel>>(binding) {

    override fun bindView() {
        binding.ivVisual.setAsset("reminders_empty_state", false, true)
        BrandingHelper.getInstance().applyBranding(binding.root)
        // With no listener registered, a tap does nothing.
        binding.root.onClick { listener?.onCellClicked(item) }
    }
}
