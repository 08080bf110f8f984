/*
 * Binds a feed entry into the cell H layout, using two click targets with separate data. The
 * button uses the entry's own click key and action URL. The whole cell uses the first item in the
 * entry's buttons list, whose title also fills the message text. Analytics and navigation fire
 * only when their key or URL is non-empty.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.databinding.CellHomeFeedCellHBinding
import com.torbevik.ui.helper.loadImage
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class FeedsCellH(private val binding: CellHomeFeedCellHBinding) :
    Cell<FeedsCellHModel, CellHomeFeedCellHBinding, FeedsCellListener<FeedsCellHModel>>(binding) {

    override fun bindView() {
        item?.let { item ->
            with(item.entry) {
                // Name and action deliberately cross over: the subtitle fills the name view and
                // the title fills the action view.
                binding.tvName.text = subTitle
                binding.tvAction.text = title
                binding.ivIcon.loadImage(image, false)

                // This marks the message view, not the name or action view, as the heading for
                // accessibility services.
                AccessibilityUtils.setAsHeadingForAccessibility(binding.tvMessage)

                //Impression event execution
                if (impressionAnalyticsKey.value.isNotEmpty()) {
                    // This fires on every bind, so a cell rebound while scrolling reports its
                    // impression again.
                    listener?.onReportAnalytics(
                        "Impression",
                        impressionAnalyticsKey,
                        additionalAnalyticsParams
                    )
                }
                binding.btn.onClick {
                    if (clickAnalyticsKey.value.isNotEmpty())
                        listener?.onReportAnalytics("Click", clickAnalyticsKey, additionalAnalyticsParams)
                    if (actionUrl.isNotEmpty())
                        listener!!.onActionUrl(actionUrl)
                }
                // Only the first button is used. With an empty list the message is blank and the
                // cell's click handler returns at once.
                val entry = buttons.firstOrNull()
                binding.tvMessage.text = entry?.title.orEmpty()
                binding.root.onClick {
                    entry ?: return@onClick
                    if (entry.clickAnalyticsKey.value.isNotEmpty())
                        listener?.onReportAnalytics("Click", entry.clickAnalyticsKey)
                    if (entry.actionUrl.isNotEmpty())
                        listener!!.onActionUrl(entry.actionUrl)
                }
            }
        }
    }
}
