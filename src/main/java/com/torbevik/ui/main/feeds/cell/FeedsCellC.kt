/*
 * Binds a CellEntry into a feed row with a header, a subtitle and an image, and sends taps to the
 * listener. Title and subtitle views are hidden when their text is empty, and the play-video icon
 * in the shared layout is always hidden. The image and the whole row share one click listener,
 * which reports click analytics and then opens the entry's action URL. An impression is reported
 * on every bind that has an impression key.
 */
package com.torbevik.ui.main.feeds.cell

import android.view.View
import com.torbevik.databinding.ViewItemTypecCellBinding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.loadImage
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell

class FeedsCellC(private val binding: ViewItemTypecCellBinding) :
    Cell<FeedsCellCModel, ViewItemTypecCellBinding, FeedsCellListener<FeedsCellCModel>>(binding) {

    override fun bindView() {

        item?.let { itemModel ->
            val entry = itemModel.entry

            binding.apply {
                val tvHeader = tvHeader
                val tvSubtitle = tvText
                // visible() in the else branch is needed because a reused view may still be hidden
                // from an earlier entry whose title was empty.
                if (entry.title.isEmpty()) {
                    tvHeader.gone()
                } else {
                    tvHeader.text = entry.title
                    tvHeader.visible()
                }

                if (entry.subTitle.isEmpty()) {
                    tvSubtitle.gone()
                } else {
                    tvSubtitle.text = entry.subTitle
                    tvSubtitle.visible()
                }

                // FeedsCellD uses the same layout to show a play icon, but this cell never plays
                // video, so the icon stays hidden.
                ivPlayVideo.gone()
                ivImage.loadImage(entry.image)
            }

            // Each step is checked on its own, so an empty click key skips only the report and the
            // action URL still opens.
            val clickListener = View.OnClickListener {

                if (entry.clickAnalyticsKey.value.isNotEmpty()) {
                    listener?.onReportAnalytics(
                        "Click",
                        entry.clickAnalyticsKey
                    )
                }

                // Calling action for url-> if property value has been assigned
                if (entry.actionUrl.isNotEmpty()) {
                    listener.onActionUrl(entry.actionUrl)
                }

            }

            binding.ivImage.setOnClickListener(clickListener)
            itemView.setOnClickListener(clickListener)

            // Report Analytics if impression event key is not an empty string.
            if (entry.impressionAnalyticsKey.value.isNotEmpty()) {
                listener?.onReportAnalytics(
                    "Impression",
                    entry.impressionAnalyticsKey
                )
            }

            // contentDescription comes from the label, and is cleared when none is given.
            binding.root.contentDescription = entry.cellTitleAccessibilityLabel?.let {
                getTytoString(it)
            }
        }

    }
}
