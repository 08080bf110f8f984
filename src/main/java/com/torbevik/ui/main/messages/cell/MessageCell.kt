/*
 * Binds a MessageEntry to a swipeable message row. On each bind it resets the swipe state, reports
 * an impression, formats the time, picks an icon and header text from the entry's type string, and
 * wires taps on the row and its delete area to the listener. The listener supplies the date
 * pattern, patient names and analytics, so with no listener the time falls back to localDateFormat
 * and patient names come out null. Branding is applied last, after all views are set.
 */
package com.torbevik.ui.main.messages.cell

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.text.Html
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewItemMessageBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.MessageEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.localDateFormat
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.swipe.SwipeLayout
import com.torbevik.ui.widget.swipe.SwipeMenuListener
import java.text.SimpleDateFormat

class MessageCell(private val binding: ViewItemMessageBinding) : Cell<MessageEntry, ViewItemMessageBinding, MessageCellListener<MessageEntry>>(binding), SwipeMenuListener {

    override fun bindView() {
        // The safe cast lets rows whose root is not a SwipeLayout still bind. Closing without
        // animation keeps a recycled row from showing the previous item's open menu.
        val swipeLayout = itemView as? SwipeLayout
        swipeLayout?.run {
            close(false)
            setSwipeMenuListener(this@MessageCell)
        }
        item?.run {
            listener?.onReportAnalytics(this, "Impression")
            val dateFormat = listener?.getDateFormat(messageDate.time)
            // A pattern from the listener, such as "HH:mm", is formatted in the app's current
            // translation locale. A null listener or pattern falls through to localDateFormat.
            binding.tvTime.text = dateFormat?.let{ SimpleDateFormat(it, TorbeVikApplication.instance.currentTranslationsLocale()).format(messageDate) } ?: run { localDateFormat(messageDate) }

            applyBackgroundColor()
            when (type) {
                "UNREAD_VISIT_NOTE" -> {
                    // Only the exact value "F" selects the female clinician icon; any other value,
                    // including null, gives the male one.
                    applyDoctorImage(clinicianSex == "F")
                }
                else -> {
                    applyInfoImage()
                }
            }
            updateTitle(this)
        }

        // The click handlers read item when clicked, not when bound, so they act on the entry
        // bound at that moment.
        binding.clForeground.onClick {
            listener?.onCellClicked(item)
        }

        binding.clDeleteMessage.onClick {
            item?.run { listener?.onDismiss(id, dismissUrl) }
        }

        BrandingHelper.getInstance().applyBranding(itemView)
    }

    /**
     * SwipeLayout calls this when the delete menu opens, because bindView registers the cell as
     * its menu listener.
     */
    override fun onMenuOpened() {
        TorbeVikApplication.instance.analyticsReporter.analyticsImpression(AnalyticsCategoryNames.NOT_FEELING_WELL_CATEGORY, AnalyticsActionNames.DISMISS_NOTIFICATION, AnalyticsScreenNames.MESSAGES)
    }

    private fun updateTitle(entry: MessageEntry) {
        val tvHeader = binding.tvHeader
        when (entry.type) {
            "READY_EXAM" -> {
                val patientName = listener?.getPatientName(entry.patientId)
                tvHeader.text =  itemView.context.getTytoString(R.string.KEY_MESSAGE_EXAM_READY_TITLE_FORMAT, patientName)
            }
            "UNFILLED_SURVEY" -> {
                val patientName = listener?.getPatientName(entry.patientId)
                tvHeader.text =  itemView.context.getTytoString(R.string.NOTIFICATIONS_SURVEY_TITLE, patientName)
            }
            "UNREAD_VISIT_NOTE" -> {
                // The clinician name is wrapped in bold tags, then the whole formatted string is
                // parsed as HTML.
                tvHeader.text = Html.fromHtml(itemView.context.getTytoString(R.string.KEY_MESSAGE_NOTES_TITLE_FORMAT, listener?.getPatientName(entry.patientId), "<b>" + entry.clinicianName + "</b>"))
            }
            else -> {
                tvHeader.text = entry.title
            }
        }
    }

    private fun applyBackgroundColor() {
        binding.clForeground.setBackgroundColor(Color.WHITE)
    }

    private fun applyDoctorImage(isGenderFemale: Boolean) {
        val brandingColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        val id = if (isGenderFemale) R.drawable.ic_clinician_female else R.drawable.ic_clinician_male
        val drawable = itemView.context.getTintedDrawable(id, brandingColor)
        binding.ivInfo.setImageDrawable(drawable)
    }

    private fun applyInfoImage() {
        val brandingColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        val background = itemView.context.getTintedDrawable(R.drawable.circle, brandingColor)
        val foreground = ContextCompat.getDrawable(TorbeVikApplication.instance, R.drawable.ic_information)
        // The tinted circle is layer 0, and the information icon draws over it as layer 1.
        val drawable = LayerDrawable(arrayOf(background, foreground))
        binding.ivInfo.setImageDrawable(drawable)
    }

}
