/*
 * Binds a Tutorial to a list row by setting its title text and applying branding to the row, then
 * forwards row clicks to the cell listener.
 */
package com.torbevik.ui.main.cell

import com.torbevik.databinding.ViewItemTutorialBinding
import com.torbevik.domain.models.Tutorial
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell

class TutorialCell(private val binding: ViewItemTutorialBinding)
    : Cell<Tutorial, ViewItemTutorialBinding, Cell.Listener<Tutorial>>(binding) {

    override fun bindView() {
        // The `!!` throws if bindView runs before an item is set.
        binding.tutorialItemName.text = getTytoString(item!!.titleId)
        BrandingHelper.getInstance().applyBranding(itemView)

        // With no listener set, clicks are ignored.
        itemView.onClick {
            listener?.onCellClicked(item)
        }
    }
}
