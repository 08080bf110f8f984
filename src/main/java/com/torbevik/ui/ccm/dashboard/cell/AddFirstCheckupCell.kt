/*
 * Fills a shared status card layout as a prompt to add a first checkup. It shows a plus icon, the
 * outlined exam icon for the model's checkupType tinted purple, a title chosen by that type, a
 * fixed call-to-action subtitle, a stroke, a white background and no date. Nothing is bound when
 * the cell has no item.
 */
package com.torbevik.ui.ccm.dashboard.cell

import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.ViewItemPatientStatusBinding
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.cell.AddFirstCheckupModel
import com.torbevik.ui.widget.celladapter.Cell

internal class AddFirstCheckupCell(
    val binding: ViewItemPatientStatusBinding
) : Cell<AddFirstCheckupModel, ViewItemPatientStatusBinding, Cell.Listener<AddFirstCheckupModel>>(binding) {
    override fun bindView() {
        item?.let {
            binding.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_plus_in_circle)
            )
            // The icon, stroke, background and date visibility are set on every bind rather than
            // left to layout defaults.
            binding.ivIcon.visible()

            val imageId = ExternalExam.examIconResOutlined(it.checkupType)
            val color = ContextCompat.getColor(itemView.context, R.color.primary_tyto_purple)

            binding.ivImage.setImageDrawable(
                itemView.context.getTintedDrawable(imageId, color)
            )
            binding.tvTitle.text = getTitle(it.checkupType)
            binding.tvSubtitle.text = getTytoString(R.string.HP_CCM_ASTHMA_CARD_CTA)
            binding.card.setStrokeWidth(1)
            binding.card.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_100))
            binding.tvDate.gone()
        }
    }

    private fun getTitle(checkupType: String): String {
        // Only the exact string "WEIGHT" gets the weight title. Any other value, including
        // "weight" in lower case, falls back to the blood-pressure reminder title.
        val titleResId = if (checkupType == "WEIGHT") {
            R.string.CCM_ADD_FIRST_WEIGHT_REMINDER
        } else {
            R.string.CCM_ADD_FIRST_BP_REMINDER
        }
        return getTytoString(titleResId)
    }
}
