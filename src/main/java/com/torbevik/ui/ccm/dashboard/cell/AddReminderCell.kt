/*
 * Renders an add-reminder card whose icon, stroke color, background color and description all
 * depend on the model's reminder type. Tapping its button hands the bound model to an
 * AddReminderListener. Each bind first resizes the container and caps the button width, then fills
 * in the content.
 */
package com.torbevik.ui.ccm.dashboard.cell

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.ViewItemAddReminderBinding
import com.torbevik.domain.models.parseColorString
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell

class AddReminderCell(val binding: ViewItemAddReminderBinding) :
    Cell<AddReminderModel, ViewItemAddReminderBinding, AddReminderListener<AddReminderModel>>(binding) {

    override fun bindView() {
        item?.let {
            updateCellSize()

            val imageId = it.reminderType.getAddReminderTypeIcon()
            binding.ivCellIcon.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, imageId)
            )

            val strokeColorId = it.reminderType.getCardColor()
            val strokeColor = ContextCompat.getColor(itemView.context, strokeColorId)
            binding.card.setStrokeColor(strokeColor)
            binding.card.setCardBackgroundColor(getBackgroundColor())

            // If the patient or its first name is missing, an empty name is used, so the visit
            // title can still be formatted.
            val patientFirstName = item?.patient?.firstName ?: ""

            val context = itemView.context
            // Only these four types get text. Any other type leaves the description empty.
            binding.tvDescription.text = when (it.reminderType) {
                ReminderType.VISIT -> context.getTytoString(R.string.CCM_ADD_VISIT_REMINDER_CARD_TITLE, patientFirstName)
                ReminderType.MEDICATION -> context.getTytoString(R.string.CCM_ADD_MEDICATION_REMINDER_CARD_TITLE)
                ReminderType.PRESCRIPTION -> context.getTytoString(R.string.CCM_ADD_PRESCRIPTION_REMINDER_CARD_TITLE)
                ReminderType.CHECKUP -> context.getTytoString(R.string.KEY_CCM_ADD_REMINDER_BP)
                else -> ""
            }

            // The click handler captures the model from this bind, so the listener gets the card's
            // current item.
            binding.btn.onClick { listener.onAddReminder(it) }
        }
    }

    @ColorInt
    private fun getBackgroundColor(): Int{
        val reminderType = item?.reminderType
        // Visit, prescription and checkup use fixed colors parsed from strings. Medication and any
        // other type fall back to the gray_1 resource.
        return when(reminderType){
            ReminderType.VISIT -> "0D00AEC8".parseColorString()
            ReminderType.PRESCRIPTION -> "0D00CE7C".parseColorString()
            ReminderType.CHECKUP -> "0DE577CB".parseColorString()
            else -> ContextCompat.getColor(itemView.context, R.color.gray_1)
        }
    }

    private fun updateCellSize() {
        // The padding is 32dp converted to pixels. The button limit is read from the container
        // width after adjustScaledSize, so the order of these two calls matters.
        val padding = itemView.context.dpToPx(32)
        binding.container.adjustScaledSize(176, 168, padding)
        binding.btn.adjustMaxWidth(binding.container.layoutParams.width - padding)
    }
}
