/*
 * Binds a SmartCheckupCardModel to its card views on each bindView call, in a fixed order: width,
 * then texts and title color, then overlay tint, then illustration, then click handling. A click
 * acts only on action URLs the listener supports, and it reports analytics before handing the URL
 * back to the listener.
 */
package com.torbevik.ui.main.feeds.cell

import android.graphics.Color

import com.torbevik.R
import com.torbevik.databinding.CellSmartCheckupCardBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.colorSetAlphaComponent
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

/**
 * Smart Checkup card cell:
 *  - Width is taken from [SmartCheckupCardModel.layoutWidth] when it is positive.
 *  - Optional illustration is shown only when the model has an image with a local image set;
 *    otherwise the illustration view is hidden.
 *  - Branded background: a semi-transparent overlay tinted with `BrandingHelper.getBrandingOrPrimaryColor()`,
 *    only applied when `brandedBackgroundOpacity` is non-null.
 *  - Title color follows `titleBranded`; otherwise the Tyto primary black color.
 */
class SmartCheckupCardCell(private val binding: CellSmartCheckupCardBinding) :
    Cell<SmartCheckupCardModel, CellSmartCheckupCardBinding, FeedsCellListener<SmartCheckupCardModel>>(binding) {

    override fun bindView() {
        // A null item binds nothing, so the views keep whatever they showed before.
        val card = item ?: return
        setupItemWidth()
        setupTexts(card)
        setupBackground(card)
        setupIllustration(card)
        setupClick(card)
    }

    private fun setupItemWidth() {
        val width = item?.layoutWidth ?: return
        // The model's default is WRAP_CONTENT, which is negative, so only a positive pixel width
        // is applied; for example, 320 sets the width to 320 and the default leaves the layout
        // width as it was.
        if (width > 0) {
            // Assigning the params back, not only mutating them, makes the view pick up the new
            // width.
            binding.cardRoot.layoutParams = binding.cardRoot.layoutParams.apply { this.width = width }
        }
    }

    private fun setupTexts(card: SmartCheckupCardModel) {
        binding.tvCardTitle.text = getTytoString(card.title)
        binding.tvCardSubtitle.text = getTytoString(card.subtitle)
        val titleColor = if (card.titleBranded) {
            BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        } else {
            getColorCompat(R.color.primary_tyto_black)
        }
        binding.tvCardTitle.setTextColor(titleColor)
    }

    private fun setupBackground(card: SmartCheckupCardModel) {
        val opacity = card.brandedBackgroundOpacity
        // A null opacity sets the overlay to transparent, so a reused cell keeps no earlier tint.
        val overlayColor = when {
            opacity == null -> Color.TRANSPARENT
            else -> BrandingHelper.getInstance().getBrandingOrPrimaryColor().colorSetAlphaComponent(
                opacity,
            )
        }
        binding.vColorOverlay.setBackgroundColor(overlayColor)
    }

    private fun setupIllustration(card: SmartCheckupCardModel) {
        val info = card.image
        // The image must be non-null and have a non-empty localImage. An image with an empty
        // localImage hides the illustration with gone.
        if (info != null && info.localImage.isNotEmpty()) {
            binding.illustrationVisual.visible()
            binding.illustrationVisual.setAsset(
                info,
                info.branded ?: false,
                true,
            )
        } else {
            binding.illustrationVisual.gone()
        }
    }

    private fun setupClick(card: SmartCheckupCardModel) {
        binding.cardRoot.onClick {
            // For an unsupported URL the click does nothing and reports no analytics.
            if (!listener.isActionUrlSupported(card.actionUrl)) return@onClick
            // Analytics is sent only for a key whose value is non-empty, and it is sent before the
            // action runs.
            card.clickAnalyticsKey
                ?.takeIf { it.value.isNotEmpty() }
                ?.let { listener.onReportAnalytics("Click", it) }
            listener.onActionUrl(card.actionUrl)
        }
    }
}
