/*
 * Binds a feed cell with a header, body text, icon and a row of buttons. Each button must pass
 * listener checks to be shown. Text is either set directly or handed to the listener as dynamic
 * text. Subscriptions from dynamic text live in a CompositeDisposable, which is cleared at the
 * start of every bind. The pending layout and the no-additional-cost label are reset to hidden on
 * each bind. Impression analytics and the content description are set last.
 */
package com.torbevik.ui.main.feeds.cell

import android.widget.TextView
import com.torbevik.databinding.ViewItemTypeaCellBinding
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.loadImage
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import io.reactivex.disposables.CompositeDisposable

class FeedsCellA(private val binding: ViewItemTypeaCellBinding) : Cell<FeedsCellAModel, ViewItemTypeaCellBinding, FeedsCellListener<FeedsCellAModel>>(binding) {

    /**
     * Clearing this first in bindView drops subscriptions from the previously bound item before
     * the listener adds new ones.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun bindView() {
        compositeDisposable.clear()
        item?.let { item ->
            val entry = item.entry

            updateText(
                textView = binding.tvHeader,
                text = entry.title,
                brandText = false,
                dynamicText = entry.dynamicTitle
            )
            updateText(
                textView = binding.tvText,
                text = entry.subTitle,
                brandText = false,
                dynamicText = entry.dynamicSubTitle
            )
            binding.ivCellIcon.loadImage(entry.image, brand = false)
            // A button is kept only if its conditions pass, its actionUrl is non-empty and the
            // listener supports that URL. The checks short-circuit in that order, so
            // isActionUrlSupported is never called with an empty URL.
            val buttons = entry.buttons
                .filter { buttonEntry ->
                    listener.validateConditions(
                        ArrayList(buttonEntry.conditions)
                    )
                        && buttonEntry.actionUrl.isNotEmpty()
                        && listener.isActionUrlSupported(buttonEntry.actionUrl)
                }
            binding.viewCellButtons
                .run {
                    // With no buttons, the row is hidden, its listener is cleared and the bottom
                    // space is shown instead of the pending layout.
                    if (buttons.isEmpty()) {
                        gone()
                        cellListener = null
                        binding.pendingExamsLayout.gone()
                        binding.bottomSpace.visible()
                    } else {
                        // The as? cast checks only the FeedsCellListener type, because generic
                        // arguments are erased at runtime.
                        cellListener = listener as? FeedsCellListener<BaseFeedsCellModel>
                        setItems(buttons)
                        visible()
                    }
                }

            // Pending visibility and bottom space are always set as opposites, so exactly one of
            // them is shown.
            fun updatePendingState(hasPending: Boolean) {
                if (hasPending) {
                    binding.pendingExamsLayout.visible()
                    binding.bottomSpace.gone()
                    binding.pendingUniversalVisual.setAsset(
                        "notification_icon_lottie",
                        false,
                        partiallyBranded = false
                    )
                } else {
                    binding.bottomSpace.visible()
                    binding.pendingExamsLayout.gone()
                }
            }

            // Binding resets to the non-pending state, which hides the pending layout and shows
            // the bottom space.
            updatePendingState(false)
            showNoAdditionalCostLabel(false)

            // The impression is sent only when the key's value is non-empty.
            if (entry.impressionAnalyticsKey.value.isNotEmpty()) {
                listener?.onReportAnalytics("Impression", entry.impressionAnalyticsKey)
            }

            // Without an accessibility label this sets contentDescription to null, which clears
            // any description left from an earlier bind.
            binding.root.contentDescription = entry.cellTitleAccessibilityLabel?.let { label ->
                getTytoString(label)
            }
        }
    }

    private fun updateText(
        textView: TextView,
        text: String?,
        brandText: Boolean,
        dynamicText: DynamicTextEntry?
    ) {
        // Dynamic text takes precedence: when it is present, the static text and brandText are
        // ignored.
        return if (dynamicText != null) {
            updateDynamicText(textView, dynamicText)
        } else {
            configureText(textView, text, brandText)
        }
    }

    private fun configureText(textView: TextView, text: String?, brandText: Boolean) {
        // A null or empty text hides the view but leaves its old text in place.
        if (text.isNullOrEmpty()) {
            textView.gone()
        } else {
            textView.text = text
            if (brandText) {
                // The branding or primary color is applied only when brandText is true, and both
                // callers here pass false.
                textView.setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            }
            with(textView) {
                visible()
            }
        }
    }

    private fun updateDynamicText(textView: TextView, dynamicText: DynamicTextEntry) {
        // The listener receives the shared disposable so its work is disposed on the next bind.
        // With a null listener, the view keeps its previous text.
        listener?.handleDynamicText(dynamicText, textView, compositeDisposable)
    }

    private fun showNoAdditionalCostLabel(shouldShow: Boolean) {
        with(binding.tvNoAdditionalCost) {
            if (shouldShow) {
                visible()
            } else {
                gone()
            }
        }
    }
}
