/*
 * Binds a general feed card from a CellEntry: header and body text, an optional image, and an
 * arrow that appears only for action URLs the listener supports. Text can come from a static
 * string or from a dynamic entry resolved by the listener. Any subscriptions for dynamic text go
 * into a disposable container that bindView clears first. The card reports impression and click
 * analytics and routes its action URL on click. It also sets the accessibility label, background
 * and border.
 */
package com.torbevik.ui.main.feeds.cell

import android.widget.TextView
import com.torbevik.R
import com.torbevik.databinding.ViewItemTypebCellBinding
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.applyFeedsBackground
import com.torbevik.ui.main.feeds.applyFeedsBorder
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat
import io.reactivex.disposables.CompositeDisposable

class FeedsCellB(private val binding: ViewItemTypebCellBinding) : Cell<FeedsCellBModel, ViewItemTypebCellBinding,
        FeedsCellListener<FeedsCellBModel>>(binding) {

    /**
     * Collects the subscriptions that handleDynamicText may add for this cell's text views.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun bindView() {
        // Clearing disposes the previous bind's subscriptions, so this must run before updateText
        // adds new ones.
        compositeDisposable.clear()

        val viewData = item ?: return
        val cellEntry = viewData.entry

        // These params are passed on unchanged and may be null.
        val extraAnalyticsParams = viewData.entry.additionalAnalyticsParams
        updateText(binding.tvHeader, cellEntry.title, cellEntry.dynamicTitle)
        updateText(binding.tvText, cellEntry.subTitle, cellEntry.dynamicSubTitle)

        val image = cellEntry.image
        if (image != null) {
            // Treats a missing branded flag as false.
            binding.iconUniversalVisual.setAsset(image, image.branded ?: false, image.brandedSpesified)
            binding.iconUniversalVisual.visible()
        } else {
            binding.iconUniversalVisual.gone()
        }

        // Shows the arrow only when an action URL is present and the listener reports it as
        // supported.
        binding.ivArrow.setVisibleAndGone(cellEntry.actionUrl.isNotEmpty() && listener.isActionUrlSupported(cellEntry.actionUrl))

        itemView.onClick {
            if (cellEntry.clickAnalyticsKey.value.isNotEmpty()) { listener?.onReportAnalytics("Click", cellEntry.clickAnalyticsKey, extraAnalyticsParams) }
            if (cellEntry.actionUrl.isNotEmpty()) {
                // On click, the arrow's visibility is worked out again before routing.
                binding.ivArrow.setVisibleAndGone(listener.isActionUrlSupported(cellEntry.actionUrl))
                listener.onActionUrl(cellEntry.actionUrl)
            } else {
                binding.ivArrow.setVisibleAndGone(false)
            }

        }

        if (cellEntry.impressionAnalyticsKey.value.isNotEmpty()) { listener?.onReportAnalytics("Impression", cellEntry.impressionAnalyticsKey, extraAnalyticsParams) }

        // A null label sets contentDescription to null.
        binding.root.contentDescription = cellEntry.cellTitleAccessibilityLabel?.let {
            getTytoString(it)
        }

        // White is the fallback color passed to applyFeedsBackground.
        val backgroundColor = getColorCompat(R.color.white_100)
        binding.cardView.applyFeedsBackground(cellEntry.background, backgroundColor)
        binding.cardView.applyFeedsBorder(cellEntry.border)
    }

    /**
     * Dynamic text takes precedence over the static string, and the view's content and visibility
     * are then left to the listener. Empty static text hides the view.
     */
    private fun updateText(textView: TextView, text: String, dynamicText: DynamicTextEntry?) {

        if (dynamicText != null) {

            listener?.handleDynamicText(dynamicText, textView, compositeDisposable)
            return
        }

        if (text.isEmpty()) {
            textView.gone()
        } else {
            textView.text = text
            textView.visible()
        }

    }
}
