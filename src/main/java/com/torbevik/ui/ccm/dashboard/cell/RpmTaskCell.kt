/*
 * Binds one task row: title, type label, coloured icon, a due-time label, dosage for medication
 * tasks, an action button or a done marker, and a collapsible instructions section. bindView sets
 * every view and calls formatDueTimeText and getDoneButtonText along the way. The two Long
 * extensions compare minutes against thresholds read from listener.getUserParams(). The expanded
 * state is stored on the item model, so a rebind restores it. Button clicks go to the listener
 * through handleTaskDone with the item's patientId.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.R
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.data.api.tasks.model.isMedication
import com.torbevik.databinding.CellRpmTaskBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.main.feeds.cell.DashboardCellListener
import com.torbevik.ui.main.feeds.cell.handleTaskDone
import com.torbevik.ui.main.feeds.cell.RpmTaskCellModel
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class RpmTaskCell(val binding: CellRpmTaskBinding) :
    Cell<RpmTaskCellModel, CellRpmTaskBinding, DashboardCellListener<RpmTaskCellModel>>(binding) {

    override fun bindView() {
        val task = item?.task
        val isMedication = task.isMedication()

        binding.tvName.text = if (task?.request?.title != null) task.request?.title else ""

        formatDueTimeText()

        val type = task?.request?.requestType?.toCcmReminderType()
        val typeColor = type.getTitleColor()
        val instructions = if (task?.request != null) task.request?.details.orEmpty() else ""

        binding.tvType.setTextColor(typeColor)
        binding.tvType.text = type.getTitle()
        binding.ivCellIcon.setImageDrawable(type.getRequestIcon(typeColor, instructions))

        // The handler reads item again when clicked rather than using the task captured at bind
        // time, so it acts on whatever model the cell holds then. Nothing is sent unless both
        // patientId and task are non-null.
        binding.btn.onClick {
            item?.task?.let {
                val patientId = item?.patientId
                val task = item?.task
                if (patientId != null && task != null) {
                    listener?.handleTaskDone(patientId, task)
                }
            }
        }

        binding.btnText.text = getDoneButtonText()

        if (isMedication) {
            binding.tvDosage.text = if (task != null && task.request != null) task.request?.dosage else null
            binding.tvDosage.setVisibleAndGone(true)
        } else {
            binding.tvDosage.gone()
        }

        // Completed and as-needed tasks swap the action button for the done layout, and every
        // other status shows the button.
        val isShowDone =
            task?.status == TaskStatus.COMPLETED.value || task?.status == TaskStatus.AS_NEEDED.value
        binding.btn.setVisibleAndGone(!isShowDone)
        binding.layoutDone.setVisibleAndGone(isShowDone)

        // Handle the guideline/instructions section
        val request = if (task != null) task.request else null
        var hasInstructions = request != null && request.instructions.isNullOrEmpty().not()

        binding.clGuideLines.setVisibleAndGone(hasInstructions)
        if (hasInstructions) {
            binding.tvInstruction.text = task?.request?.instructions
            // Instructions start collapsed unless the model's isExpanded flag is already true.
            binding.clInstructions.setVisibleAndGone(item?.isExpanded ?: false)
        }
        // The model flag and the view are toggled together so that a later rebind shows the same
        // state. The listener is attached even when the guidelines section is hidden.
        binding.clGuideLines.onClick {
            val currentState = item?.isExpanded ?: false
            item?.isExpanded = !currentState
            binding.clInstructions.setVisibleAndGone(!currentState)
        }
    }

    /**
     * Survey tasks get the answer label and checkup tasks the start label. Any other type,
     * including a null one, gets the done label.
     */
    private fun getDoneButtonText(): String {
        val requestType: String? = item?.task?.request?.requestType
        val strId: Int = if (requestType == ReminderType.SURVEY.value) {
            R.string.CCM_ANSWER_SURVEY
        } else if (requestType == ReminderType.CHECKUP.value) {
            R.string.KEY_START
        } else {
            R.string.KEY_DONE
        }
        return itemView.context.getTytoString(strId)
    }

    /**
     * A completed status returns early with the green completed label. A null due time, or one
     * that toTytoServerDate turns into null, clears the label.
     */
    private fun formatDueTimeText() {
        val status: String = item?.task?.status.orEmpty()

        if (status == TaskStatus.COMPLETED.value) {
            binding.tvTime.setText(itemView.context.getTytoString(R.string.CCM_TASK_COMPLETED))
            binding.tvTime.setTextColor(getColorCompat(R.color.tyto_green))
            return
        }

        val timeString = item?.task?.dueTime
        val dueTime: Date? = timeString?.toTytoServerDate()
        if (dueTime == null) {
            binding.tvTime.text = ""
            return
        } else {
            val now = Calendar.getInstance().time
            var color = getColorCompat(R.color.gray_5)
            // For an overdue task, toMinutes truncates, so less than one full minute late reads as
            // due now. For example, 90 minutes late gives diffInMinutes 90, which uses the hours
            // string with toHours equal to 1.
            if (now.after(dueTime)) {
                val millisDifference = now.time - dueTime.time
                val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(millisDifference)

                if (diffInMinutes == 0L) {
                    binding.tvTime.text = getTytoString(R.string.KEY_DUE_NOW)
                } else if (diffInMinutes < 60) {
                    binding.tvTime.text = getTytoString(R.string.KEY_DUE_MINUTES, diffInMinutes)
                } else {
                    binding.tvTime.text = getTytoString(
                        R.string.KEY_DUE_HOURS,
                        TimeUnit.MILLISECONDS.toHours(millisDifference)
                    )
                }
                // Overdue text turns red only when the minutes exceed taskOverdueTime; otherwise
                // it keeps gray_5.
                if (diffInMinutes.markDueTimeText()) {
                    color = getColorCompat(R.color.state_error)
                }

            } else {
                val millisDifference = dueTime.time - now.time
                val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(millisDifference)
                // A future task within taskFutureAllowTime minutes reads as due now; for example,
                // due in 4 minutes 59 seconds gives 4, which passes a threshold of 5. Otherwise
                // the label shows the 24-hour HH:mm clock time.
                if (diffInMinutes.showDueNowText()) {
                    binding.tvTime.setText(getTytoString(R.string.KEY_DUE_NOW))
                } else {
                    val dateFormat = SimpleDateFormat("HH:mm", Locale.US)
                    binding.tvTime.text = dateFormat.format(dueTime)
                }
            }
            binding.tvTime.setTextColor(color)
        }
    }

    /**
     * Returns false when the minutes, the user params or the threshold are null, through the elvis
     * return.
     */
    private fun Long?.markDueTimeText(): Boolean {
        return this != null && this > (listener.getUserParams()?.taskOverdueTime ?: return false)
    }

    /**
     * Same null handling as markDueTimeText, but inclusive: a value equal to the threshold still
     * counts.
     */
    private fun Long?.showDueNowText(): Boolean {
        return this != null && this <= (listener.getUserParams()?.taskFutureAllowTime ?: return false)
    }

}
