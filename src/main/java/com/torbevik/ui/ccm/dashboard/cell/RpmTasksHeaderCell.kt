/*
 * Binds the header above a patient's task list. The title combines the patient's first name with a
 * count of pending tasks. The calendar icon reports an analytics click and then asks the listener
 * to open the calendar for the patient's server id.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.R
import com.torbevik.databinding.ViewItemRpmTasksHeaderBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.main.feeds.cell.DashboardCellListener
import com.torbevik.ui.main.feeds.cell.RpmTasksHeaderModel
import com.torbevik.ui.widget.celladapter.Cell

class RpmTasksHeaderCell(val binding: ViewItemRpmTasksHeaderBinding) :
    Cell<RpmTasksHeaderModel, ViewItemRpmTasksHeaderBinding, DashboardCellListener<RpmTasksHeaderModel>>(
        binding
    ) {

    override fun bindView() {
        binding.tvTitle.text = formatHeaderTitle()
        binding.ivCalendar.onClick {
            listener?.onReportAnalytics(
                "Click",
                AnalyticsActionNames.CCM_CALENDAR
            )
            // The calendar opens only when serverId is non-null, but the analytics event above is
            // sent either way.
            val patientId = item?.patient?.serverId
            if (patientId != null) {
                listener?.openCalendar(patientId)
            }
        }
    }

    private fun formatHeaderTitle(): String {
        val firstName = item?.patient?.firstName.orEmpty()
        var headerTitle =
            itemView.context.getTytoString(R.string.KEY_TASKS_FOR, firstName)

        // Only PENDING tasks are counted, and a null list counts as 0, which adds no suffix. For
        // example, three pending tasks append " (3)".
        val pendingCount = item?.tasks?.count {
            it.status == TaskStatus.PENDING.value
        } ?: 0

        if (pendingCount > 0) {
            headerTitle += " ($pendingCount)"
        }
        return headerTitle
    }

}
