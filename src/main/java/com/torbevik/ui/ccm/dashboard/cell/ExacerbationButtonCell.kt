/*
 * Renders a button entry as a card whose style depends on withBorder, with the entry's title as
 * its text.
 */
package com.torbevik.ui.ccm.dashboard.cell

import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.ViewExacerbationButtonBinding
import com.torbevik.domain.models.ButtonEntry
import com.torbevik.ui.main.feeds.cell.DashboardCellListener
import com.torbevik.ui.widget.celladapter.Cell

class ExacerbationButtonCell(val binding: ViewExacerbationButtonBinding) :
    Cell<ButtonEntry, ViewExacerbationButtonBinding, DashboardCellListener<ButtonEntry>>(binding) {
    override fun bindView() {
        // A null item changes nothing, so the view keeps whatever the last bind set.
        item?.let {
            // Each branch sets both stroke width and background color, so a recycled card never
            // keeps the other style: 1 with white for bordered entries, 0 with transparent
            // otherwise.
            if (it.withBorder) {
                binding.card.strokeWidth = 1
                binding.card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white_100
                    )
                )
            } else {
                binding.card.strokeWidth = 0
                binding.card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.transparent
                    )
                )
            }
            binding.title.text = it.title
        }
    }
}
