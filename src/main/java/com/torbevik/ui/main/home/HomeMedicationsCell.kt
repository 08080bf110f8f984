/*
 * Shows a feed entry's reminders as a horizontal list inside a home feed row and sends analytics
 * about it. Each bind hides the header, reports impressions, builds a new CellAdapter with two
 * registered cell types, and fills it with either the tasks or a single empty-state placeholder.
 * Done, undo and analytics events from the child cells go to this cell's feed listener. Scroll
 * tracking is attached last because it casts the layout manager that addItemsToAdapter installs.
 */
package com.torbevik.ui.main.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.toFormat
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.data.api.tasks.model.canBeUndone
import com.torbevik.databinding.ViewItemMedicationsBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.cell.MedicationListener
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.helper.gone
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.main.feeds.cell.HomeMedicationsCellModel
import com.torbevik.ui.main.feeds.cell.MedicationsDataModel
import com.torbevik.ui.main.feeds.cell.handleTaskDone
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class HomeMedicationsCell(private val binding: ViewItemMedicationsBinding)
    : Cell<HomeMedicationsCellModel, ViewItemMedicationsBinding, FeedsCellListener<HomeMedicationsCellModel>>(binding) {

    /**
     * Does nothing while item is null. A fresh adapter is built on every bind, so no list state
     * carries over when a recycled view is bound to another entry.
     */
    override fun bindView() {
        item?.let {
            binding.clHeader.gone()
            reportImpression(it.entry.impressionAnalyticsKey)
            val adapter = CellAdapter()
            registerReminderCell(adapter)
            registerRemindersEmptyStateCell(adapter)
            addItemsToAdapter(adapter, it.model)
            // Must stay after addItemsToAdapter, since the cast in setupScrollAnalytics needs a
            // LinearLayoutManager to already be set.
            setupScrollAnalytics()
        }
    }

    private fun registerReminderCell(adapter: CellAdapter) {
        // TaskResponse items are drawn by HomeMedicationCell, and this listener passes their
        // actions on to the outer feed listener.
        adapter.registerCell(TaskResponse::class.java, HomeMedicationCell::class.java, object : MedicationListener<TaskResponse> {
            override fun onCellClicked(item: TaskResponse?) {}
            override fun onDoneClicked(task: TaskResponse) {
                // Done is forwarded only when the task carries a patient id through its request
                // and program; without one the tap is ignored.
                task.request?.program?.patientId?.let { patientId ->
                    listener.handleTaskDone(patientId, task, "feedTab", listener.finishUrl)
                }
            }

            override fun onUndoneClicked(task: TaskResponse) {
                task.id.let {
                    // Undo is reported as status false only when the task allows undoing and has
                    // an id.
                    if (task.canBeUndone() && it != null) {
                        listener?.reportTaskStatus(it, false) }
                }
            }

            // Parses the server time and formats it with the user's time format setting; a null
            // time, or a null parse result, gives null.
            override fun formatServerTime(time: String?): String? {
                val timeFormat = TorbeVikApplication.instance.settingsController.timeFormat
                return time?.toTytoServerDate()?.toFormat(timeFormat)
            }

            override fun onReportAnalytics(
                action: String,
                key: IAnalyticsActionNames,
                extraParams: Map<IAnalyticsExtraParamNames, String>?
            ) {
                listener.onReportAnalytics(action, key, extraParams)
            }

            override fun onEditReminderClicked(task: TaskResponse) {
            }
        })
    }

    /**
     * The placeholder type is a bare BaseFeedsCellModel shown by RemindersEmptyStateCell, and its
     * listener does nothing.
     */
    private fun registerRemindersEmptyStateCell(adapter: CellAdapter) {
        adapter.registerCell(
            BaseFeedsCellModel::class.java,
            RemindersEmptyStateCell::class.java
        ) {
        }
    }

    private fun addItemsToAdapter(adapter: CellAdapter, model: MedicationsDataModel) {
        val addRemindersConfiguration = model.addRemindersConfiguration
        // When showEmptyState is true the list holds only the placeholder, even if tasks exist; a
        // null configuration or false shows a copy of the tasks.
        adapter.setItems(if (addRemindersConfiguration != null && addRemindersConfiguration.showEmptyState) mutableListOf(
            BaseFeedsCellModel()
        ) else model.tasks.toMutableList())
        binding.rvTasks.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.rvTasks.adapter = adapter
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvTasks)
    }

    private fun reportImpression(analyticsKey: IAnalyticsActionNames) {
        // An empty key value skips the detailed impression but not the no-reminders impression
        // below.
        if (analyticsKey.value.isNotEmpty()) {
            val totalCount = item?.model?.tasks?.size ?: 0
            // Each type count matches requestType against the ReminderType value; tasks with
            // another type or no request count only in the total. For tasks MEDICATION,
            // MEDICATION, SURVEY: total 3, medication 2, survey 1, the rest 0.
            val medicationCount = item?.model?.tasks?.count { it.request?.requestType == ReminderType.MEDICATION.value } ?: 0
            val surveyCount = item?.model?.tasks?.count { it.request?.requestType == ReminderType.SURVEY.value } ?: 0
            val visitCount = item?.model?.tasks?.count { it.request?.requestType == ReminderType.VISIT.value } ?: 0
            val checkupCount = item?.model?.tasks?.count { it.request?.requestType == ReminderType.CHECKUP.value } ?: 0
            val prescriptionCount = item?.model?.tasks?.count { it.request?.requestType == ReminderType.PRESCRIPTION.value } ?: 0
            // Sorting by request type groups the ids by type; a null id is written as "null", and
            // ids are joined with the default ", " separator.
            val taskIds = item?.model?.tasks?.sortedBy { task -> task.request?.requestType }?.joinToString { it.id.toString() } ?: ""
            val parameters: MutableMap<IAnalyticsExtraParamNames, String> = mutableMapOf(
                AnalyticsExtraParamNames.PATIENT_ID to (item?.model?.patient?.let { it.serverId.toString() } ?: ""),
                AnalyticsExtraParamNames.TASKS_LIST to taskIds,
                AnalyticsExtraParamNames.TOTAL_TASKS to totalCount.toString(),
                AnalyticsExtraParamNames.TASK_MEDICATION to medicationCount.toString(),
                AnalyticsExtraParamNames.TASK_SURVEY to surveyCount.toString(),
                AnalyticsExtraParamNames.TASK_VISIT to visitCount.toString(),
                AnalyticsExtraParamNames.TASK_CHECKUP to checkupCount.toString(),
                AnalyticsExtraParamNames.TASK_PRESCRIPTION to prescriptionCount.toString(),
                AnalyticsExtraParamNames.ITEMS_COUNT to totalCount.toString(),
            )

            listener?.onReportAnalytics("Impression", analyticsKey, parameters)
        }

        // Sent whenever the empty state is on, in addition to any impression reported above.
        item?.model?.let {
            val addRemindersConfiguration = it.addRemindersConfiguration
            if (addRemindersConfiguration != null && addRemindersConfiguration.showEmptyState) {
                // Report different impression for no reminders
                listener.onReportAnalytics("Impression", AnalyticsActionNames.NO_REMINDERS_TODAY)
            }
        }

    }

    private fun setupScrollAnalytics() {
        // Clears earlier listeners so that rebinding a recycled view does not stack scroll
        // callbacks.
        binding.rvTasks.clearOnScrollListeners()
        val layoutManager = binding.rvTasks.layoutManager as LinearLayoutManager
        binding.rvTasks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Every return to idle reports a "scrolled" event with the entry's key, so one
                    // session can send several.
                    item?.entry?.impressionAnalyticsKey?.let {
                        listener.onReportAnalytics("scrolled", it)
                    }
                    val totalItemCount = layoutManager.itemCount
                    // For 5 items with the last visible position at 4, 4 + 1 >= 5 counts as
                    // reaching the end; with position 2 nothing more is sent.
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Counts as reaching the end when the last item is visible. An index of -1
                    // means nothing is laid out, so nothing is reported.
                    if ((lastVisibleItemPosition + 1 >= totalItemCount) && lastVisibleItemPosition >= 0) {
                        // The end action name is the shared scrolled-to-end value with "_tasks"
                        // appended, which keeps this list apart from other lists.
                        listener.onReportAnalytics("scrolled", DONT_USE_createAnalyticsAction(AnalyticsActionNames.USER_SCROLLED_TO_END.value + "_tasks"))
                    }
                }
            }
        })
    }
}
