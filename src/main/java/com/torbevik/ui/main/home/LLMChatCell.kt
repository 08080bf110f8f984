/*
 * Fills a home-feed card from the bound item's entry, with a header, body text, an optional
 * visual, click and impression analytics, an accessibility label, and a background and border. It
 * then tints the secondary header, the send button and the footer border with the branding color.
 * bindView first clears the disposable that updateText hands to the listener for dynamic text, so
 * each bind starts without the previous item's subscriptions. Branding is applied even when no
 * item is bound.
 */
package com.torbevik.ui.main.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.databinding.CellHomeFeedCellLlmBinding
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.applyFeedsBackground
import com.torbevik.ui.main.feeds.applyFeedsBorder
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.main.feeds.cell.LLMChatCellModel
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat
import io.reactivex.disposables.CompositeDisposable

class LLMChatCell(private val binding: CellHomeFeedCellLlmBinding) :
    Cell<LLMChatCellModel, CellHomeFeedCellLlmBinding, FeedsCellListener<LLMChatCellModel>>(binding) {

    /**
     * Holds the subscriptions the listener creates for dynamic header and body text. It lives as
     * long as this cell, and bindView clears it on every bind.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun bindView() {
        // A reused cell would otherwise keep updating these TextViews from the previous item's
        // dynamic text streams.
        compositeDisposable.clear()
        getItem()?.let { item ->
            item.entry.apply {
                updateText(binding.tvHeader, title, dynamicTitle)
                updateText(binding.tvText, subTitle, dynamicSubTitle)

                // A missing branded flag counts as false. Without an image, the visual is hidden,
                // so a recycled cell shows no stale asset.
                image?.let { img ->
                    binding.iconUniversalVisual.setAsset(
                        img,
                        img.branded ?: false,
                        img.brandedSpesified
                    )
                    binding.iconUniversalVisual.visible()
                } ?: run {
                    binding.iconUniversalVisual.gone()
                }
                binding.cardView.onClick {
                    // Click analytics and the action URL are each sent only when non-empty. A card
                    // with neither still gets a click handler that does nothing.
                    if (clickAnalyticsKey.value.isNotEmpty()) {
                        listener?.onReportAnalytics(
                            "Click",
                            clickAnalyticsKey
                        )
                    }
                    if (actionUrl.isNotEmpty()) {
                        listener.onActionUrl(actionUrl)
                    }
                }
                // This runs on every bind, so rebinding the same item reports the impression
                // again.
                if (impressionAnalyticsKey.value.isNotEmpty()) {
                    listener?.onReportAnalytics(
                        "Impression",
                        impressionAnalyticsKey
                    )
                }

                // Without an accessibility label the description becomes null, which clears any
                // label left from an earlier bind.
                binding.root.contentDescription = cellTitleAccessibilityLabel?.let {
                    getTytoString(it)
                }

                // White is passed with the entry's background, and then the entry's border is
                // applied to the same card.
                val whiteColor = getColorCompat(R.color.white_100)
                binding.cardView.applyFeedsBackground( background, whiteColor)
                binding.cardView.applyFeedsBorder(border)
            }
        }
        updateBranding()
    }

    /**
     * The branding color, or the primary color, goes on the secondary header's text, the send
     * button's tint and the footer border.
     */
    private fun updateBranding() {
        val binding = this.binding
        val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        // Apply to Text
        binding.tvHeader1.setTextColor(color)
        // Apply to Button Tint
        binding.imgBtnSend.imageTintList = ColorStateList.valueOf(color)

        // Apply Solid Border
        binding.footerContainer.setStrokeColor(color)
    }


    /**
     * Replaces the footer's background with a new white rounded shape, with a 2 px stroke by
     * default and a 16 px corner radius, so any earlier background is lost.
     */
    private fun ConstraintLayout.setStrokeColor(colorInt: Int, width: Int = 2) {
        val shape = GradientDrawable().apply {
            setColor(Color.WHITE)
            setStroke(width, colorInt)
            cornerRadius = 16f
        }
        this.background = shape
    }

    /**
     * Dynamic text wins. The listener fills the view and the method returns before the static text
     * or the visibility is touched. Otherwise an empty string hides the view, so a title of ""
     * with no dynamic title leaves the header gone.
     */
    private fun updateText(textView: TextView, text: String, dynamicText: DynamicTextEntry?) {
        dynamicText?.let { listener?.handleDynamicText(it, textView, compositeDisposable); return}
        text.takeIf { it.isNotEmpty() }?.let {
            textView.text = it
            textView.visible()
        } ?: textView.gone()
    }
}
