/*
 * Binds one feed entry into the typeg cell layout and routes its buttons to the host through
 * FeedsCellListener. Each bind reports an impression. Title and subtitle come from getTytoString,
 * falling back to the raw entry text when that returns empty. The icon is shown only when the
 * entry has an image. Buttons are matched by identifier: a "BUTTON_CTA" button makes the whole
 * cell clickable, and a "DISMISS_BUTTON" shows the close icon, which also asks the listener to
 * remove this cell.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.databinding.ViewItemTypegCellBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell

class FeedsCellG(private val binding: ViewItemTypegCellBinding) :
    Cell<FeedsCellGModel, ViewItemTypegCellBinding, FeedsCellListener<FeedsCellGModel>>(binding) {

    init {
        BrandingHelper.getInstance().applyBranding(binding.root)
    }

    override fun bindView() {
        // These three resets run before any item check because the cell can be rebound to another
        // entry; without them a close icon, label or click handler from an earlier entry would
        // stay.
        binding.closeImageView.gone()
        binding.moreTextView.text = ""
        binding.root.setOnClickListener(null)
        item?.let { item ->
            listener?.onReportAnalytics("Impression", item.entry.impressionAnalyticsKey)

            binding.titleTextView.text = getTytoString(item.entry.title).ifEmpty { item.entry.title }
            binding.subtitleTextView.text = getTytoString(item.entry.subTitle).ifEmpty { item.entry.subTitle }
            item.entry.image?.let {
                binding.iconUniversalVisual.setAsset(it, branded = false, partiallyBranded = false)
                binding.iconUniversalVisual.visible()
            } ?: binding.iconUniversalVisual.gone()
            // Buttons with any other identifier are ignored. If the list holds several
            // "BUTTON_CTA" entries, the last one's label and click handler win.
            item.entry.buttons.forEach { entry ->
                if(entry.identifier == "BUTTON_CTA"){
                    binding.moreTextView.text = getTytoString(entry.title).ifEmpty { entry.title }
                    binding.root.onClick {
                        listener?.onReportAnalytics("Click", entry.clickAnalyticsKey)
                        listener?.onActionUrl(entry.actionUrl)
                    }
                }else if(entry.identifier == "DISMISS_BUTTON"){
                    binding.closeImageView.onClick {
                        listener?.onReportAnalytics("Click", entry.clickAnalyticsKey)
                        listener?.onActionUrl(entry.actionUrl)
                        // The listener removes the cell at its current adapter position, read when
                        // the close icon is tapped rather than when the cell was bound.
                        listener?.onRemoveCell(item, bindingAdapterPosition)
                    }
                    binding.closeImageView.visible()
                }
            }
        }
    }
}
