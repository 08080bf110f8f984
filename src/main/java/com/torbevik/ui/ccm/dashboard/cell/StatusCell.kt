/*
 * Renders a patient status highlight card from a StatusModel and picks each visual from the item's
 * cellType. bindView is the single entry point. It asks the private per-type helpers for the
 * title, subtitle, background color, main image and action icon, then writes them into the bound
 * views. Only the questionnaire and add-reminder cards get a stroke width of 1 and a visible
 * action icon. The zone and next-visit cards have no border and are set apart by their background
 * color.
 */
package com.torbevik.ui.ccm.dashboard.cell

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.domain.models.parseColorString
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.databinding.ViewItemPatientStatusBinding
import com.torbevik.ui.main.feeds.cell.HighlightsStatusType
import com.torbevik.ui.main.feeds.cell.HighlightsStatusType.ADD_REMINDER
import com.torbevik.ui.main.feeds.cell.HighlightsStatusType.ANSWER_QUESTIONNAIRE
import com.torbevik.ui.main.feeds.cell.HighlightsStatusType.GREEN_ZONE
import com.torbevik.ui.main.feeds.cell.HighlightsStatusType.NEXT_VISIT_REMINDER
import com.torbevik.ui.main.feeds.cell.HighlightsStatusType.RED_ZONE
import com.torbevik.ui.main.feeds.cell.HighlightsStatusType.YELLOW_ZONE
import com.torbevik.ui.main.feeds.cell.StatusModel
import com.torbevik.ui.widget.celladapter.Cell
import java.util.Locale

class StatusCell(val binding: ViewItemPatientStatusBinding) : Cell<StatusModel, ViewItemPatientStatusBinding, Cell.Listener<StatusModel>>(binding) {

    override fun bindView() {
        item?.apply {
            // The border flag also switches the action icon below, so the border and the icon
            // always appear together.
            val strokeWidth = if (showBorder(this.cellType)) 1 else 0
            // The nullable context call lets the helpers return null, and orEmpty turns that into
            // empty text.
            binding.tvTitle.text = getTitle(cellType).orEmpty()
            binding.tvSubtitle.text = getSubTitle(cellType).orEmpty()
            binding.card.strokeWidth = strokeWidth
            // The date view is hidden for every card type; the next-visit date is shown in the
            // subtitle instead.
            binding.tvDate.gone()
            binding.card.setCardBackgroundColor(getCardBackgroundColor(cellType))
            binding.ivImage.setImageDrawable(getImageDrawable(cellType))
            binding.ivIcon.setVisibleAndGone(strokeWidth != 0)
            // The icon is set only while it is visible, so a hidden icon keeps whatever drawable
            // it held before.
            if (strokeWidth != 0) binding.ivIcon.setImageDrawable(getCardActionIcon(cellType))
        }
    }


    private fun getTitle(cardType: HighlightsStatusType): String? = when (cardType) {
        ANSWER_QUESTIONNAIRE -> itemView.context?.getTytoString(R.string.CCM_QUESTIONNAIRE_CARD_TITLE, getPatientName())
        GREEN_ZONE, YELLOW_ZONE, RED_ZONE -> itemView.context?.getTytoString(R.string.CCM_DAILY_QUESTIONNAIRE)
        ADD_REMINDER -> itemView.context?.getTytoString(R.string.CCM_ADD_VISIT_REMINDER_CARD_TITLE, getPatientName())
        NEXT_VISIT_REMINDER -> itemView.context?.getTytoString(R.string.CCM_NEXT_VISIT_REMINDER)
    }

    /**
     * Picks a drawable for each type. The three zone images keep their own colors, and every other
     * image is tinted with the primary purple color.
     */
    private fun getImageDrawable(cardType: HighlightsStatusType): Drawable? {
        val id = when (cardType) {
            ANSWER_QUESTIONNAIRE -> R.drawable.general_impression_instruction_list
            GREEN_ZONE -> R.drawable.ic_green_zone
            YELLOW_ZONE -> R.drawable.ic_yellow_zone
            RED_ZONE -> R.drawable.ic_red_zone
            ADD_REMINDER -> R.drawable.ic_doctor_tasks_old
            NEXT_VISIT_REMINDER -> R.drawable.ic_ccm_check
        }

        return when (cardType) {
            GREEN_ZONE, YELLOW_ZONE, RED_ZONE -> ContextCompat.getDrawable(itemView.context, id)
            else -> itemView.context.getTintedDrawable(id, ContextCompat.getColor(itemView.context, R.color.primary_tyto_purple))
        }
    }


    /**
     * A missing patient name yields an empty string, so the titles that take it as a format
     * argument still resolve.
     */
    private fun getPatientName(): String = item?.patientName ?: ""

    private fun getSubTitle(cardType: HighlightsStatusType): String? = when (cardType) {
        ANSWER_QUESTIONNAIRE -> itemView.context?.getTytoString(R.string.CCM_ANSWER_QUESTIONNAIRE)
        GREEN_ZONE -> itemView.context?.getTytoString(R.string.CCM_GREEN_ZONE)
        YELLOW_ZONE -> itemView.context?.getTytoString(R.string.CCM_YELLOW_ZONE)
        RED_ZONE -> itemView.context?.getTytoString(R.string.CCM_RED_ZONE)
        ADD_REMINDER -> itemView.context?.getTytoString(R.string.CCM_ADD_REMINDER)
        NEXT_VISIT_REMINDER -> formatDate()
    }

    /**
     * Parses the server date string and formats it as day and short month in the device locale,
     * for example "5 Mar" in English. If the date or its parsed value is null, the subtitle is
     * empty.
     */
    private fun formatDate(): String = item?.nextVisitDate?.toTytoServerDate()?.toFormat("d MMM", Locale.getDefault()) ?: ""

    @Suppress("RedundantIf")
    private fun showBorder(cardType: HighlightsStatusType): Boolean = if (cardType == ANSWER_QUESTIONNAIRE || cardType == ADD_REMINDER) true else false

    /**
     * Zone and next-visit cards use fixed hex color strings parsed at bind time. The questionnaire
     * and add-reminder cards fall through to the white color resource.
     */
    private fun getCardBackgroundColor(cardType: HighlightsStatusType): Int = when (cardType) {
        GREEN_ZONE -> "33C6DACF".parseColorString()
        YELLOW_ZONE -> "26F0C419".parseColorString()
        RED_ZONE -> "26E74C3C".parseColorString()
        NEXT_VISIT_REMINDER -> "80ECE9F5".parseColorString()
        else -> ContextCompat.getColor(itemView.context, R.color.white_100)
    }

    /**
     * ADD_REMINDER gets a plus icon and every other type gets an arrow. Because only bordered
     * cards show the icon, the arrow in practice appears on the questionnaire card.
     */
    private fun getCardActionIcon(cardType: HighlightsStatusType): Drawable? {
        val id = when (cardType) {
            ADD_REMINDER -> R.drawable.ic_plus_in_circle
            else -> R.drawable.ic_arrow_in_circle
        }

        return ContextCompat.getDrawable(itemView.context, id)
    }
}
