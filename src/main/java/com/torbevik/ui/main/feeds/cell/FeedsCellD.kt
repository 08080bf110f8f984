/*
 * Binds a CellEntry into the same row layout as FeedsCellC and adds video playback. A shared click
 * listener reports click analytics and plays videoUrl. It is always attached to the image, and to
 * the play icon only when a video URL exists. The row has its own listener, which reports the
 * click and opens actionUrl. When accessibility is enabled, the row listener also runs the shared
 * listener, so a row tap can start the video. A null image falls back to a bundled black rectangle
 * drawable.
 */
package com.torbevik.ui.main.feeds.cell

import android.view.View
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewItemTypecCellBinding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.loadImage
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class FeedsCellD(private val binding: ViewItemTypecCellBinding) :
    Cell<FeedsCellDModel, ViewItemTypecCellBinding, FeedsCellListener<FeedsCellDModel>>(binding) {

    override fun bindView() {

        item?.let { itemModel ->

            val entry = itemModel.entry

            binding.apply {

                val tvHeader = tvHeader
                val tvSubtitle = tvText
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

            }

            // When videoUrl is empty, this listener only reports analytics, which is all an image
            // tap does for entries without video.
            val clickListener = View.OnClickListener {

                if (entry.clickAnalyticsKey.value.isNotEmpty()) {
                    listener?.onReportAnalytics(
                        "Click",
                        entry.clickAnalyticsKey
                    )
                }

                // Calling action for onPlayVideo from url-> if property value has been assigned
                if (entry.videoUrl.isNotEmpty()) {
                    listener?.onPlayVideo(entry.videoUrl)
                }
            }

            // Show play video icon if url has been assigned
            if (entry.videoUrl.isNotEmpty()) {
                binding.ivPlayVideo.visible()
                binding.ivPlayVideo.setOnClickListener(clickListener)
            } else {
                binding.ivPlayVideo.gone()
                // Clearing the listener stops a reused view from keeping the play action of an
                // earlier entry.
                binding.ivPlayVideo.setOnClickListener(null)
            }

            // A null image shows the bundled black rectangle, taken from the application context,
            // instead of going through loadImage.
            if (entry.image == null) {
                ContextCompat.getDrawable(TorbeVikApplication.instance, R.drawable.ic_black_rectangle)
                    .also{ binding.ivImage.setImageDrawable(it)}
            }else{
                binding.ivImage.loadImage(entry.image)
            }

            binding.ivImage.setOnClickListener(clickListener)

            itemView.setOnClickListener {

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

                // When accessibility is enabled, a row tap also runs the shared listener, which
                // reports the click key again and plays videoUrl if one is set.
                if (AccessibilityUtils.isAccessibilityEnabled()) {
                    clickListener.onClick(itemView)
                }
            }

            // Report Analytics if impression event key is not an empty string.
            if (entry.impressionAnalyticsKey.value.isNotEmpty()) {
                listener?.onReportAnalytics(
                    "Impression",
                    entry.impressionAnalyticsKey
                )
            }

            // contentDescription comes from the accessibility label, and is cleared when none is given.
            binding.root.contentDescription = entry.cellTitleAccessibilityLabel?.let { getTytoString(it) }
        }

    }
}
