/*
 * Binds a home feed card with a header, body text, an optional image and a tap action. Header and
 * body come either from a dynamic text entry, which the listener resolves into the view, or from a
 * static string that hides the view when empty. Subscriptions created for dynamic text are
 * collected in a shared disposable. That disposable is cleared at the start of every bind. Taps
 * report click analytics only when the key is non-empty and open the action URL only when it is
 * set. Impression analytics are reported from within bind itself.
 */
package com.torbevik.ui.main.home

import android.widget.TextView
import com.torbevik.R
import com.torbevik.databinding.CellHomeFeedCellBBinding
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.main.feeds.applyFeedsBackground
import com.torbevik.ui.main.feeds.applyFeedsBorder
import com.torbevik.ui.main.feeds.cell.FeedsCellBModel
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat
import io.reactivex.disposables.CompositeDisposable

class HomeFeedCellB(
    private val binding: CellHomeFeedCellBBinding,
) : Cell<FeedsCellBModel, CellHomeFeedCellBBinding, FeedsCellListener<FeedsCellBModel>>(
    binding
) {
    /**
     * Holds subscriptions passed to handleDynamicText; clearing it on rebind stops a previous
     * item's updates from reaching a recycled view.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun bindView() {
        compositeDisposable.clear()

        val item = item
        item?.run {
            val entry = entry
            binding.run {
                updateText(tvHeader, entry.title, entry.dynamicTitle)
                updateText(tvText, entry.subTitle, entry.dynamicSubTitle)

                val image = entry.image
                // With an image, brandedness defaults to false when unspecified and partial
                // branding follows brandedSpesified; without one, the visual is hidden.
                if (image != null) {
                    iconUniversalVisual.setAsset(
                        image,
                        branded = image.branded ?: false,
                        partiallyBranded = image.brandedSpesified
                    )
                    iconUniversalVisual.visible()
                } else {
                    iconUniversalVisual.gone()
                }

                cardView.onClick {
                    if (entry.clickAnalyticsKey.value.isNotEmpty()) {
                        listener?.onReportAnalytics("Click", entry.clickAnalyticsKey)
                    }
                    if (entry.actionUrl.isNotEmpty()) {
                        this@HomeFeedCellB.listener.onActionUrl(entry.actionUrl)
                    }
                }

                // Reported on every bindView call with a non-empty key, so rebinding the same item
                // reports again.
                if (entry.impressionAnalyticsKey.value.isNotEmpty()) {
                    listener?.onReportAnalytics("Impression", entry.impressionAnalyticsKey)
                }

                // A missing accessibility label sets the content description to null, clearing any
                // earlier value.
                root.contentDescription = entry.cellTitleAccessibilityLabel?.let { label ->
                    getTytoString(label)
                }

                // White is the fallback colour used by applyFeedsBackground for the card.
                val background = getColorCompat(R.color.white_100)
                cardView.applyFeedsBackground(entry.background, background)
                cardView.applyFeedsBorder(entry.border)
            }
        }
    }

    private fun updateText(
        textView: TextView,
        text: String,
        dynamicText: DynamicTextEntry?,
    ) {
        // Dynamic text takes precedence and the static text is ignored; this method then leaves
        // the view's visibility to the listener.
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
