/*
 * Binds a CellEntry's title and image into a row and sets the row's tap handling and spoken
 * description. A tap reports click analytics, then opens actionUrl, or plays videoUrl only when
 * actionUrl is empty. The description is reset on each bind. It is then set to an external-link
 * phrase plus the title for one exact action URL, and it is replaced by the accessibility label
 * when one exists.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.R
import com.torbevik.databinding.ViewItemTypeeCellBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.loadImage
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell

class FeedsCellE(private val binding: ViewItemTypeeCellBinding) :
    Cell<FeedsCellEModel, ViewItemTypeeCellBinding, FeedsCellListener<FeedsCellEModel>>(binding) {

    override fun bindView() {

        item?.let { itemModel ->

            val entry = itemModel.entry
            entry?.let { cellData ->
                binding.apply {
                    tvText.text = cellData.title
                    ivImage.loadImage(cellData.image, true)
                }

                // Cleared first, so a reused view does not keep the previous entry's description.
                binding.root.contentDescription = null
                // Only this exact URL gets the prefix; for a title "Manual" the description is the
                // VOICE_EXTERNAL_LINK string, a space, then "Manual".
                if (cellData.actionUrl == "tyto://user_manual") {
                    binding.root.contentDescription = getTytoString(R.string.VOICE_EXTERNAL_LINK) + " " + cellData.title
                }

                itemView.onClick {
                    if (cellData.clickAnalyticsKey.value.isNotEmpty()) {
                        listener?.onReportAnalytics(
                            "Click",
                            cellData.clickAnalyticsKey
                        )
                    }
                    // Calling action for url-> if property value has been assigned
                    if (cellData.actionUrl.isNotEmpty()) {
                        listener.onActionUrl(cellData.actionUrl)
                    }
                    // Calling action for video-> if property value has been assigned
                    else if (cellData.videoUrl.isNotEmpty()) {
                        listener?.onPlayVideo(cellData.videoUrl)
                    }
                }

                // This runs after the URL check, so a label overrides the external-link
                // description.
                cellData.cellTitleAccessibilityLabel?.let {
                    binding.root.contentDescription = getTytoString(it)
                }
            }

        }

    }
}
