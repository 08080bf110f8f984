/*
 * Renders a LastResultModel as a card: an outlined icon for its checkup type tinted purple, a
 * title chosen from that type, the result text as subtitle, and the date shown as day.month.year.
 * bindView does all the drawing, and the two private helpers each return a string for it.
 */
package com.torbevik.ui.ccm.dashboard.cell

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.databinding.ViewItemPatientStatusBinding
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.cell.LastResultModel
import com.torbevik.ui.widget.celladapter.Cell

class LastResultCell(
    val binding: ViewItemPatientStatusBinding,
) : Cell<LastResultModel, ViewItemPatientStatusBinding, Cell.Listener<LastResultModel>>(binding) {

    override fun bindView() {
        getItem()?.let {
            // The separate icon view is hidden, and the tinted exam icon goes into ivImage
            // instead.
            binding.ivIcon.gone()

            // The drawable is chosen from the checkup type string.
            val iconRes = ExternalExam.examIconResOutlined(it.checkupType)
            val primaryColor = ContextCompat.getColor(itemView.context, R.color.primary_tyto_purple)
            val icon = itemView.context.getTintedDrawable(iconRes, primaryColor)
            binding.ivImage.setImageDrawable(icon)

            binding.tvTitle.text = getTitle(it.checkupType)
            binding.tvSubtitle.text = it.results

            val background = ContextCompat.getColor(itemView.context, R.color.tyto_light_purple_background)
            // Alpha 127 of 255 makes the light purple background about half transparent.
            val alphaBackground = ColorUtils.setAlphaComponent(background, 127)
            binding.card.setCardBackgroundColor(alphaBackground)
            // Stroke width 0 removes the card's outline.
            binding.card.setStrokeWidth(0)

            binding.tvDate.text = formatDate()
            // The date view is shown even when formatDate returns an empty string.
            binding.tvDate.visible()
        }
    }

    private fun formatDate(): String {
        // A null anywhere in the chain (no item, no date, or no parsed date) yields an empty
        // string. dd.MM.yyyy gives a two-digit day and month and a four-digit year.
        return getItem()?.date?.toTytoServerDate()?.toFormat("dd.MM.yyyy") ?: ""
    }

    private fun getTitle(checkupType: String?): String {
        // Only the exact strings BLOOD_PRESSURE and WEIGHT get their own titles. Null or any other
        // value, including other letter case, falls to the common title.
        return getTytoString(
            when (checkupType) {
                "BLOOD_PRESSURE" -> R.string.CCM_LAST_BP_RESULT
                "WEIGHT" -> R.string.CCM_LAST_WEIGHT_RESULT
                else -> R.string.CCM_LAST_COMMON_RESULT
            }
        )
    }
}
