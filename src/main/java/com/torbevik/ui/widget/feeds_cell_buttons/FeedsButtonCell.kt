/*
 * Binds one ButtonEntry into a button inside a list cell. It sets the title and styles the button
 * from the branding color. Floating buttons are handed to the listener. On click the cell reports
 * analytics and then opens the entry's action URL.
 */
package com.torbevik.ui.widget.feeds_cell_buttons

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.ItemFeedsButtonBinding
import com.torbevik.domain.models.ButtonEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.widget.celladapter.Cell

class FeedsButtonCell(private val binding: ItemFeedsButtonBinding) :
    Cell<ButtonEntry, ItemFeedsButtonBinding, FeedsCellListener<ButtonEntry>>(binding) {

    override fun bindView() {
        // Nothing is bound while item is null.
        item?.run {
            binding.btn.text = title

            val primaryColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

            if (withBorder) {
                binding.btn.setTextColor(Color.WHITE)
                binding.btn.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.primary_button)
                BrandingHelper.getInstance().setBackgroundTint(binding.btn, primaryColor)
            } else {
                // The background and its tint are both cleared because a reused cell may still
                // carry the bordered styling of an earlier entry.
                binding.btn.setBackgroundResource(0)
                binding.btn.backgroundTintList = null
                binding.btn.setTextColor(primaryColor)
            }

            // Floating buttons are handed to the listener and must not be recycled.
            if (isFloatingButton) {
                listener?.onFloatingButtonBinded(this, itemView)
                setIsRecyclable(false)
            }

            binding.btn.onClick {
                listener.onReportAnalytics("Click", clickAnalyticsKey)
                // An empty actionUrl means the click is only reported and not followed.
                if (actionUrl.isNotEmpty())
                    listener.onActionUrl(actionUrl)
            }
        }
    }
}
