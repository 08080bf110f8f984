/*
 * Shows a "latest update" card from the bound item: a translated title, an optional patient name,
 * an icon with a date, time or info line, an optional logo, and a click target. bindView reports
 * an impression and then runs setupIconAndLabel, setupBtn and setupLogo, which each reset the
 * views they own before filling them, so a recycled cell carries nothing over. Branding is applied
 * once to the view tree when the cell is created. The card's stroke color is set again on every
 * bind.
 */
package com.torbevik.ui.main.home

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.toFormat
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.databinding.CellLatestUpdateBinding
import com.torbevik.ui.base.branding.BrandingDataStore
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.layoutDirection
import com.torbevik.ui.helper.loadImage
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.main.feeds.cell.LatestUpdateCellModel
import com.torbevik.ui.widget.celladapter.Cell

class LatestUpdateCell(private val binding: CellLatestUpdateBinding) :
    Cell<LatestUpdateCellModel, CellLatestUpdateBinding, FeedsCellListener<LatestUpdateCellModel>>(
        binding
    ) {

    init {
        // Apply branding to this cell's view tree
        BrandingHelper.getInstance().applyBranding(binding.root)
    }

    override fun bindView() {

        // The impression is reported on every bind, with no check for an empty key.
        getItem()?.let { item ->
            listener?.onReportAnalytics(
                "Impression",
                item.entry.impressionAnalyticsKey
            )
            // The title is looked up as a string key, and when the lookup gives an empty string
            // the raw title is shown as it is.
            binding.tvMessage.text =
                getTytoString(item.entry.title).ifEmpty { item.entry.title }
            // The name card is hidden when the name is empty, but tvName is still assigned, so it
            // never keeps an old name.
            if (item.model.patientName.isEmpty()) {
                binding.cvName.gone()
            } else {
                binding.cvName.setVisibleAndGone(true)
            }
            binding.tvName.text = item.model.patientName
            setupIconAndLabel(item)
            setupBtn(item)
            setupLogo(item)
        }
        // This sits outside the item block, so the stroke is recolored even when no item is bound.
        binding.cvCard.setStrokeColor(
            BrandingHelper.getInstance().getPrimaryColorWithOpacity(51)
        )
    }

    /**
     * Hiding the logo and clearing its drawable first keeps a reused cell from showing the
     * previous item's logo while the bitmap is fetched, or when showLogo is false.
     */
    private fun setupLogo(data: LatestUpdateCellModel) {
        binding.ivLogo.setVisibleAndGone(false)
        binding.ivLogo.setImageDrawable(null)

        if (!data.model.showLogo) return

        TorbeVikApplication.instance.brandingDataStore
            .getLogoBitmap(
                object : BrandingDataStore.FileBitmapListener {
                    override fun onComplete(isSuccessful: Boolean, bitmap: Bitmap?) {
                        if (isSuccessful && bitmap != null) {
                            binding.ivLogo.setVisibleAndGone(true)

                            // 1) Resolve start/end based on current layout direction
                            val scaleType =
                                if (itemView.context.layoutDirection() == View.LAYOUT_DIRECTION_RTL)
                                    // FIT_END in left-to-right and FIT_START in right-to-left both
                                    // pin the logo to the layout's end edge.
                                    ImageView.ScaleType.FIT_START
                                else
                                    ImageView.ScaleType.FIT_END

                            // 2) Apply the scale type
                            binding.ivLogo.scaleType = scaleType

                            // 3) Apply the bitmap
                            binding.ivLogo.setImageBitmap(bitmap)

                        } else {
                            // A failed fetch or a null bitmap leaves the logo hidden.
                            binding.ivLogo.setVisibleAndGone(false)
                        }
                    }
                },
            )

    }

    /**
     * There are three outcomes. With no date and no info label, both views are hidden. With no
     * date, the icon and the bare label are shown. Otherwise a date and time line is built.
     */
    private fun setupIconAndLabel(data: LatestUpdateCellModel) {
        val visitTimeStamp = data.model.date
        var visitTime = data.model.time
        val infoLabel = data.model.infoLabel
        val imageInfo = data.entry.image
        // Both views are made visible first, because a recycled cell may have hidden them in the
        // first branch.
        binding.ivIcon.setVisibleAndGone(true)
        binding.tvAdditionalInfo.setVisibleAndGone(true)
        when {
            (visitTimeStamp.isEmpty() && infoLabel.isEmpty()) -> {
                binding.ivIcon.gone()
                binding.tvAdditionalInfo.gone()
                return
            }

            visitTimeStamp.isEmpty() -> {
                binding.ivIcon.loadImage(imageInfo)
                binding.tvAdditionalInfo.text = infoLabel
                return
            }
        }
        // When no time is given, both date and time are formatted from the timestamp. When a time
        // exists, the date string is shown unformatted. With label "Visit", the text becomes
        // "Visit | <date> <time>". Without a label, it becomes "<date> | <time>".
        var visitDate = visitTimeStamp
        if (visitTime.isEmpty()) {
            visitDate = formatVisitDate(visitTimeStamp)
        }
        if (visitTime.isEmpty()) {
            visitTime = formatVisitTime(visitTimeStamp)
        }
        if (data.model.infoLabel.isEmpty()) {
            binding.tvAdditionalInfo.text = "$visitDate | $visitTime"
        } else {
            binding.tvAdditionalInfo.text = "${data.model.infoLabel} | $visitDate $visitTime"
        }
        binding.ivIcon.loadImage(data.entry.image)
    }

    /**
     * The entry's own actionUrl takes priority. Without it, the buttons are scanned in order, and
     * each "BUTTON_CTA" match sets a card click with that button's URL and key. If neither exists,
     * the card has no click handler after this bind.
     */
    private fun setupBtn(model: LatestUpdateCellModel) {
        // Removes the click handler left from an earlier bind, so a card with no URL and no
        // matching button stays unclickable.
        binding.cvCard.setOnClickListener(null)
        model.entry.actionUrl.takeIf { !it.isNullOrEmpty() }?.let { actionUrl ->
            binding.cvCard.onClick {
                listener?.onReportAnalytics(
                    "Click",
                    model.entry.clickAnalyticsKey
                )

                listener?.onActionUrl(actionUrl)
            }
        } ?: run {
            model.entry.buttons.forEach { entry ->
                if (entry.identifier == "BUTTON_CTA") {
                    binding.cvCard.onClick {
                        listener?.onReportAnalytics(
                            "Click",
                            entry.clickAnalyticsKey
                        )
                        listener?.onActionUrl(entry.actionUrl)
                    }
                }
            }
        }
    }

    /**
     * Parses the server timestamp and renders only the time part, in the user's configured time
     * format.
     */
    private fun formatVisitTime(dateString: String): String {
        val outputPattern = TorbeVikApplication.instance.settingsController.timeFormat
        return dateString.toTytoServerDate().toFormat(outputPattern)
    }

    /**
     * Same parse as formatVisitTime, rendered with the configured date format.
     */
    private fun formatVisitDate(dateString: String): String {
        val outputPattern = TorbeVikApplication.instance.settingsController.dateFormat
        return dateString.toTytoServerDate().toFormat(outputPattern)
    }
}
