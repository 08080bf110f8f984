/*
 * Binds one NotificationEntry into a toast card in the notification list. The card background and
 * text colors present at creation are captured once, so a reused row that last showed a dark entry
 * returns to them for a light one. The icon is tinted with the branding or primary color only for
 * brandIcon entries, and its filter is cleared otherwise. NOTIFICATION_VIEW_DURATION is the
 * default lifetime NotificationEntry takes.
 */
package com.torbevik.ui.widget.notification

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewNotificationBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.widget.celladapter.Cell

class NotificationCell(private val binding: ViewNotificationBinding) :
    Cell<NotificationEntry, ViewNotificationBinding, Cell.Listener<NotificationEntry>>(binding) {
    /**
     * Read before any item is bound, so these hold the layout's own colors rather than ones set
     * for an earlier item.
     */
    private val defaultCardBackground = binding.toastLayout.cardBackgroundColor
    private val defaultTextColors = binding.tvText.textColors

    override fun bindView() {
        val item = item
        if (item != null) {
            binding.tvText.text = item.message
            binding.ivIcon.setImageResource(item.iconRes)
            if (item.brandIcon) {
                val colorPrimary = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
                binding.ivIcon.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN)
            } else {
                binding.ivIcon.tag = ""
                // Rows are reused, so without this reset a plain icon would keep the tint of a
                // branded entry shown earlier in the same row.
                binding.ivIcon.colorFilter = null
            }

            // Dark entries get fixed black_80 and white_100 colors, resolved through the
            // application context, instead of the captured defaults.
            if (item.isDark) {
                binding.toastLayout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        TorbeVikApplication.instance,
                        R.color.black_80
                    )
                )
                binding.tvText.setTextColor(
                    ContextCompat.getColor(
                        TorbeVikApplication.instance,
                        R.color.white_100
                    )
                )
            } else {
                binding.toastLayout.setCardBackgroundColor(defaultCardBackground)
                binding.tvText.setTextColor(defaultTextColors)
            }
        }
    }

    companion object {
        /**
         * In milliseconds, to match System.currentTimeMillis, so entries stay six seconds unless
         * given another duration.
         */
        const val NOTIFICATION_VIEW_DURATION: Long = 6000
    }
}
