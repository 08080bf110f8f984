/*
 * Binds a reminder task into a fixed-size dashboard card and routes taps to a MedicationListener.
 * bindView sizes the card and reports an impression. It then fills the name, due time, colours,
 * icon and type label from the request type, and shows the instruction and dose row only for
 * medications. Three tap areas call the done, undone and edit callbacks with the current item. The
 * status picks which control shows: completed or as-needed tasks show the done layout instead of
 * the action button. Subclasses can override the header colour and type label.
 */
package com.torbevik.ui.ccm.dashboard.cell

import androidx.core.graphics.ColorUtils
import com.torbevik.R
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.data.api.tasks.model.isMedication
import com.torbevik.databinding.CellMedicationBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringNullable
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell

open class MedicationCell(
    val binding: CellMedicationBinding
) : Cell<TaskResponse, CellMedicationBinding, MedicationListener<TaskResponse>>(binding) {

    override fun bindView() {
        updateCellSize()
        reportAnalytics()
        val medication = item.isMedication()
        binding.tvName.text = name
        // Medication names are held to one line; other types may wrap to two.
        binding.tvName.maxLines = if (medication) 1 else 2
        binding.tvTime.text = listener?.formatServerTime(item?.dueTime)
        binding.clHeader.setCardBackgroundColor(headerBackgroundColor)
        // The request type is mapped once, and inside with, getTitleColor and getRequestIcon run
        // on that value, so the icon gets the same colour as the type label.
        with(item?.request?.requestType?.toCcmReminderType()) {
            val titleColor = getTitleColor()
            binding.ivCellIcon.setImageDrawable(getRequestIcon(titleColor, item?.request?.details ?: ""))
        }
        setTypeViewText()
        binding.ivCommentEdit.setVisibleAndGone(false)//removed Edit Comment Icon
        binding.btn.onClick {
            item?.let { listener?.onDoneClicked(it) }
        }
        binding.layoutDone.onClick {
            item?.let { listener?.onUndoneClicked(it) }
        }
        binding.clEditableArea.onClick {
            item?.let { listener?.onEditReminderClicked(it) }
        }
        binding.btnText.text = doneButtonText
        configureLayoutInfo()

        // asNeeded is true for both completed and as-needed statuses; exactly one of the button
        // and the done layout is visible afterwards.
        val asNeeded = item?.status == TaskStatus.COMPLETED.value || item?.status == TaskStatus.AS_NEEDED.value
        binding.btn.setVisibleAndGone(!asNeeded)
        binding.layoutDone.setVisibleAndGone(asNeeded)
    }

    private fun reportAnalytics() {
        item?.let {
            // A missing patient id is sent as -1, and a missing type or status as an empty string,
            // so the map always carries all three entries.
            val patientId = it.request?.program?.patientId ?: -1
            listener.onReportAnalytics(
                action = "Impression",
                key = AnalyticsActionNames.REMINDER,
                extraParams = mapOf(
                    AnalyticsExtraParamNames.PATIENT_ID to patientId.toString(),
                    AnalyticsExtraParamNames.REMINDER_TYPE to (it.request?.requestType ?: "") ,
                    AnalyticsExtraParamNames.STATUS to (it.status ?: "")
                )
            )
        }
    }

    open val headerBackgroundColor: Int get() {
        val titleColor = item?.request?.requestType?.toCcmReminderType().getTitleColor()
        // Only the alpha of the type's title colour is replaced, so the header is a faint tint of
        // the label colour.
        return ColorUtils.setAlphaComponent(titleColor, 38) // about 15% opacity
    }

    open fun setTypeViewText() {
        val type = item?.request?.requestType?.toCcmReminderType()
        val titleColor = type.getTitleColor()
        binding.tvType.setTextColor(titleColor)
        binding.tvType.setText(type.getTitle())
    }

    private val name: String
        get() {
            val defaultName = item?.request?.title ?: ""
            val categoryValue = item?.request?.requestType
            // A checkup is named by the exam title resource for its details, falling back to the
            // request title when that text is empty. A survey tries its title as a text key, then
            // the raw title; other types use the title directly.
            return when (categoryValue) {
                ReminderType.CHECKUP.value -> {
                    val details = item?.request?.details ?: ""
                    val baseDetails = getTytoString(ExternalExam.examTitleRes(details))
                    baseDetails.ifEmpty { defaultName }
                }
                ReminderType.SURVEY.value -> {
                    val titleUa = getTytoStringNullable(defaultName)
                    titleUa ?: defaultName
                }
                else -> defaultName
            }
        }

    private fun configureLayoutInfo() {
        if (item.isMedication()) {
            val instruction = item?.request?.instructions
            val dose = item?.request?.dosage
            val hasInstruction = !instruction.isNullOrEmpty()
            val hasDose = !dose.isNullOrEmpty()
            // With neither instruction nor dose, the row is hidden and its child views are left
            // untouched. The separator shows only when both values are present.
            if (!hasInstruction && !hasDose) {
                binding.layoutInfo.gone()
                return
            }
            val showSeparator = hasInstruction && hasDose

            binding.tvInstruction.setVisibleAndGone(hasInstruction)
            binding.tvInstruction.text = instruction ?: ""
            binding.separator.setVisibleAndGone(showSeparator)
            binding.tvDose.setVisibleAndGone(hasDose)
            binding.tvDose.text = dose ?: ""

            binding.layoutInfo.visible()
        } else {
            binding.layoutInfo.gone()
        }
    }

    private val doneButtonText: String
        get() {
            // Surveys get the answer label, checkups the start label, and every other type
            // mark-as-done.
            val id = when (item?.request?.requestType) {
                ReminderType.SURVEY.value -> {
                    R.string.CCM_ANSWER_SURVEY
                }
                ReminderType.CHECKUP.value -> {
                    R.string.START_BUTTON_TITLE
                }
                else -> {
                    R.string.CCM_MARK_AS_DONE
                }
            }

            return itemView.context.getTytoString(id)
        }

    /**
     * Scales the container from base sizes 176 by 168 with a 32 dp right margin. The button is
     * then capped at the resulting container width minus that margin, so it stays inside the card.
     */
    private fun updateCellSize() {
        val rightMargin = itemView.context.dpToPx(32)
        binding.container.adjustScaledSize(
            spWidth = 176,
            spHeight = 168,
            pxMargins = rightMargin
        )
        binding.btn.adjustMaxWidth(binding.container.layoutParams.width - rightMargin)
    }
}
