/*
 * Binds a feed title row that has one optional action button. The title is hidden when empty. Only
 * the entry's first button is considered. It is shown only if the listener accepts its conditions
 * and supports its non-empty action URL. A click reports analytics and routes to the action URL
 * with the listener's finish URL appended. Branding is applied to the whole row after binding.
 */
package com.torbevik.ui.main.home

import com.torbevik.databinding.CellFeedTitleBinding
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.cell.FeedTitleCellModel
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.widget.celladapter.Cell
import java.util.ArrayList

class FeedTitleCell(
    private val binding: CellFeedTitleBinding,
) : Cell<FeedTitleCellModel, CellFeedTitleBinding, FeedsCellListener<FeedTitleCellModel>>(
    binding
) {
    override fun bindView() {
        val item = item
        item?.run {
            val title = entry.title

            binding.tvTitle.setVisibleAndGone(title.isNotEmpty())
            binding.tvTitle.text = title

            // Hidden first so a recycled view doesn't keep a button from an earlier item when this
            // entry has none.
            binding.tvButton.gone()
            val actionButton = entry.buttons.firstOrNull()
            actionButton?.let { button ->
                val listener = listener
                if (listener.validateConditions(ArrayList(button.conditions)) &&
                    button.actionUrl.isNotEmpty() &&
                    listener.isActionUrlSupported(button.actionUrl)
                ) {
                    binding.tvButton.visible()
                    binding.tvButton.text = button.title
                    binding.tvButton.onClick {
                        this@FeedTitleCell.listener?.onReportAnalytics("Click", button.clickAnalyticsKey)
                        val builder = RouteUrlBuilder(button.actionUrl)
                        // Adds the listener's finishUrl as the "finish_url" query parameter of the
                        // route URL built from the button's action URL.
                        builder.urlParameter("finish_url", this@FeedTitleCell.listener.finishUrl)
                        val routeUrl = builder.prepare()
                        this@FeedTitleCell.listener.onActionUrl(routeUrl)
                    }
                } else {
                    binding.tvButton.gone()
                }
            }
        }

        // Runs even when no item is bound, so branding is still applied to the row.
        BrandingHelper.getInstance().applyBranding(binding.root)
    }
}
