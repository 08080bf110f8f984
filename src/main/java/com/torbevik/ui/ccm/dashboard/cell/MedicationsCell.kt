/*
 * Binds a dashboard cell that shows a titled header with a pending-task count, an optional action
 * button, and a horizontal nested list of reminder tasks followed by "add reminder" tiles, or a
 * single empty-state tile instead. bindView drives the whole flow: it reports impression
 * analytics, sets the title and button, builds a fresh CellAdapter with three registered cell
 * types, fills it from the bound model and attaches it to rvTasks, then installs scroll analytics.
 * Scroll setup must run after the adapter step, because it casts the layout manager that step
 * assigns. Callbacks from the nested cells are forwarded to the outer dashboard listener, mostly
 * through safe casts that silently do nothing when the listener is of another type.
 */
package com.torbevik.ui.ccm.dashboard.cell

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
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.DashboardCellListener
import com.torbevik.ui.main.feeds.cell.handleTaskDone
import com.torbevik.ui.main.feeds.cell.MedicationsCellModel
import com.torbevik.ui.main.feeds.cell.MedicationsDataModel
import com.torbevik.ui.main.home.RemindersEmptyStateCell
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class MedicationsCell(private val binding: ViewItemMedicationsBinding) : Cell<MedicationsCellModel, ViewItemMedicationsBinding, DashboardCellListener<MedicationsCellModel>>(binding) {

    override fun bindView() {
        item?.run {
            reportImpression(entry.impressionAnalyticsKey)
            // Defaults to true when the listener is not a DashboardCellListener or returns no
            // settings, so the button is hidden only when settings explicitly disable reminders.
            val medicationEnabled = (listener as? DashboardCellListener<MedicationsCellModel>)?.getDashboardSettings()?.viewReminders ?: true
            binding.tvTitle.text = formatHeaderTitle(this)
            val button = entry.buttons.firstOrNull()
            if (button != null && medicationEnabled) {
                with(binding.tvAction) {
                    text = button.title
                    visible()
                    onClick {
                        // The analytics report and the URL action are checked separately, so a
                        // button with an empty key still navigates and one with an empty URL still
                        // reports.
                        if (button.clickAnalyticsKey.value.isNotEmpty())
                            listener?.onReportAnalytics("Click", button.clickAnalyticsKey)
                        if (button.actionUrl.isNotEmpty())
                            listener.onActionUrl(button.actionUrl)
                    }
                }
            } else binding.tvAction.gone()
            // A new adapter is built and registered on every bind, replacing whatever adapter
            // rvTasks held from a previous item.
            CellAdapter().apply {
                registerReminderCell(this)
                registerAddReminderCell(this)
                registerRemindersEmptyStateCell(this)
                addItemsToAdapter(this, model)
            }
            // Must follow addItemsToAdapter, which sets the LinearLayoutManager that
            // setupScrollAnalytics casts.
            setupScrollAnalytics()
        }
    }

    /**
     * Counts only tasks whose status equals the PENDING value; for a title "Medications" with
     * three tasks, two of them pending, the result is "Medications (2)", and with none pending the
     * bare title is returned.
     */
    private fun formatHeaderTitle(data: MedicationsCellModel): String {
        val title = data.entry.title
        val tasksNum = data.model.tasks.count { it.status == TaskStatus.PENDING.value }
        return if (tasksNum > 0) "$title ($tasksNum)" else title
    }

    /**
     * Maps TaskResponse items to MedicationCell and routes each row action back to the outer
     * listener.
     */
    private fun registerReminderCell(adapter: CellAdapter) {
        adapter.registerCell(
            TaskResponse::class.java,
            MedicationCell::class.java,
            object : MedicationListener<TaskResponse> {
                override fun onDoneClicked(task: TaskResponse) {
                    // The done action is dropped without feedback when the bound model has no
                    // patientId; "dashboardTab" is passed as the source of the action.
                    item?.model?.patientId?.let {
                        listener.handleTaskDone(
                            it,
                            task,
                            "dashboardTab"
                        )
                    }
                }

                override fun onUndoneClicked(task: TaskResponse) {
                    // An undo is reported as status false only when the task allows undoing and
                    // has an id.
                    if (task.canBeUndone() && task.id != null) {
                        (listener as? DashboardCellListener<MedicationsCellModel>)?.reportTaskStatus(
                            task.id,
                            false
                        )
                    }
                }

                override fun onReportAnalytics(
                    action: String,
                    key: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?
                ) {
                    listener.onReportAnalytics(
                        action,
                        key,
                        extraParams
                    )
                }

                override fun onEditReminderClicked(task: TaskResponse) {
                    // Editing needs both a patientId on the model and a request on the task;
                    // otherwise the click does nothing.
                    item?.model?.patientId?.let { patientId ->
                        if (task.request != null)
                            (listener as? DashboardCellListener<MedicationsCellModel>)?.onEditReminder(
                                patientId,
                                task.request
                            )
                    }
                }

                override fun onCellClicked(item: TaskResponse) {}

                // Parses the server time string and renders it in the app-wide time format
                // setting; a null time yields null.
                override fun formatServerTime(time: String?): String? {
                    val timeFormat = TorbeVikApplication.instance.settingsController.timeFormat
                    return time?.toTytoServerDate()?.toFormat(timeFormat)
                }
            })
    }

    /**
     * Maps AddReminderModel items to AddReminderCell; a click reports an ADD_REMINDER analytics
     * event tagged with the reminder type, then asks the listener to start adding that reminder.
     */
    private fun registerAddReminderCell(adapter: CellAdapter) {
        adapter.registerCell(
            AddReminderModel::class.java,
            AddReminderCell::class.java,
            object : AddReminderListener<AddReminderModel> {
                override fun onAddReminder(model: AddReminderModel) {
                    val extraParams = mutableMapOf<IAnalyticsExtraParamNames, String>(
                        AnalyticsExtraParamNames.TYPE to model.reminderType.value
                    )
                    (listener as? DashboardCellListener<MedicationsCellModel>)?.onReportAnalytics(
                        "Click",
                        AnalyticsActionNames.ADD_REMINDER,
                        extraParams
                    )
                    (listener as? DashboardCellListener<MedicationsCellModel>)?.onAddReminder(model)
                }

                override fun onCellClicked(item: AddReminderModel) {}
            }
        )
    }

    private fun addItemsToAdapter(adapter: CellAdapter, model: MedicationsDataModel) {
        // The empty-state branch is taken only when a configuration exists and its showEmptyState
        // is true; it shows one placeholder and neither tasks nor add tiles.
        val items: MutableList<Any> = if (model.addRemindersConfiguration?.showEmptyState == true) {
            mutableListOf(BaseFeedsCellModel())
        } else {
            mutableListOf<Any>().apply {
                addAll(model.tasks)
                // A missing configuration falls back to this fixed set of flags rather than
                // showing nothing.
                val configuration = model.addRemindersConfiguration ?: AddRemindersConfiguration(
                    false,
                    true,
                    true,
                    true,
                    false
                )
                // Program and patient come from the bound item, not from the model parameter, and
                // may be null; they are passed unchanged into every add tile.
                val programId = item?.model?.programId
                val patientId = item?.model?.patient
                // Tiles are appended after all tasks in the fixed order medication, visit,
                // prescription, checkup; with tasks t1, t2 and only visit and checkup enabled, the
                // list becomes t1, t2, VISIT, CHECKUP.
                val addReminderItems = ArrayList<AddReminderModel>()
                if (configuration.showAddMedication)
                    addReminderItems.add(
                        AddReminderModel(
                            ReminderType.MEDICATION,
                            programId,
                            patientId
                        )
                    )
                if (configuration.showAddVisit)
                    addReminderItems.add(AddReminderModel(ReminderType.VISIT, programId, patientId))
                if (configuration.showAddPrescription)
                    addReminderItems.add(
                        AddReminderModel(
                            ReminderType.PRESCRIPTION,
                            programId,
                            patientId
                        )
                    )
                if (configuration.showAddCheckup)
                    addReminderItems.add(
                        AddReminderModel(
                            ReminderType.CHECKUP,
                            programId,
                            patientId
                        )
                    )
                addAll(addReminderItems)
            }
        }

        adapter.setItems(items)

        // A horizontal layout manager is assigned anew on each bind, alongside the new adapter.
        binding.rvTasks.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTasks.adapter = adapter
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvTasks)
    }

    private fun registerRemindersEmptyStateCell(adapter: CellAdapter) {
        // The empty-state placeholder needs no callbacks, so its listener is an empty lambda.
        adapter.registerCell(BaseFeedsCellModel::class.java, RemindersEmptyStateCell::class.java) {}
    }

    /**
     * Sends one impression event only when the key is non-empty, carrying per-type task counts,
     * the task ids and the patient's server id.
     */
    private fun reportImpression(analyticsKey: IAnalyticsActionNames) {
        if (analyticsKey.value.isNotEmpty()) {
            val totalTasksCount = item?.model?.tasks?.size ?: 0
            // Tasks with no request, or with a type outside these five, count only toward the
            // total.
            val medicationTasksCount =
                item?.model?.tasks?.count { it.request?.requestType == ReminderType.MEDICATION.value }
                    ?: 0
            val surveyTasksCount =
                item?.model?.tasks?.count { it.request?.requestType == ReminderType.SURVEY.value }
                    ?: 0
            val visitTasksCount =
                item?.model?.tasks?.count { it.request?.requestType == ReminderType.VISIT.value }
                    ?: 0
            val checkupTasksCount =
                item?.model?.tasks?.count { it.request?.requestType == ReminderType.CHECKUP.value }
                    ?: 0
            val prescriptionTasksCount =
                item?.model?.tasks?.count { it.request?.requestType == ReminderType.PRESCRIPTION.value }
                    ?: 0
            // sortedBy places tasks with a null request type first; ids are joined with ", ", so
            // ids 9 and 5 of equal type give "9, 5", and a null id appears as "null".
            val taskList =
                item?.model?.tasks?.sortedBy { it.request?.requestType }?.joinToString { it.id.toString() }
                    ?: ""
            // An empty string is sent when the patient or its server id is absent.
            val patientId = item?.model?.patient?.serverId?.toString() ?: ""
            // ITEMS_COUNT repeats the task total, so it excludes the add-reminder tiles shown in
            // the list.
            val extraParams: MutableMap<IAnalyticsExtraParamNames, String> = mutableMapOf(
                AnalyticsExtraParamNames.PATIENT_ID to patientId,
                AnalyticsExtraParamNames.TASKS_LIST to taskList,
                AnalyticsExtraParamNames.TOTAL_TASKS to "$totalTasksCount",
                AnalyticsExtraParamNames.TASK_MEDICATION to "$medicationTasksCount",
                AnalyticsExtraParamNames.TASK_SURVEY to "$surveyTasksCount",
                AnalyticsExtraParamNames.TASK_VISIT to "$visitTasksCount",
                AnalyticsExtraParamNames.TASK_CHECKUP to "$checkupTasksCount",
                AnalyticsExtraParamNames.TASK_PRESCRIPTION to "$prescriptionTasksCount",
                AnalyticsExtraParamNames.ITEMS_COUNT to "$totalTasksCount"
            )
            (listener as? DashboardCellListener<MedicationsCellModel>)?.onReportAnalytics(
                "Impression",
                analyticsKey,
                extraParams
            )
        }

        // Checked independently of the key above, so the no-reminders impression is sent whenever
        // the empty state is configured.
        if (item?.model?.addRemindersConfiguration?.showEmptyState == true) {
            listener.onReportAnalytics("Impression", AnalyticsActionNames.NO_REMINDERS_TODAY)
        }
    }

    private fun setupScrollAnalytics() {
        // Clearing first keeps re-binds from stacking several listeners on the same RecyclerView.
        binding.rvTasks.clearOnScrollListeners()
        val layoutManager = binding.rvTasks.layoutManager as LinearLayoutManager
        binding.rvTasks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the settled idle state is reported, so a single fling produces one report
                // instead of one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A generic "scrolled" event is sent on every idle stop, wherever the list
                    // came to rest.
                    item?.entry?.impressionAnalyticsKey?.let {
                        listener.onReportAnalytics("scrolled", it)
                    }
                    // Each call reads the counts from the layout manager captured when this
                    // listener was added.
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Reports that the user scrolled to the end of the task list
                    if (lastVisibleItemPosition + 1 >= totalItemCount) {
                        // With an empty list the last visible position is -1, and -1 + 1 >= 0
                        // would pass the check above, so this guard stops an end report; with five
                        // items and position 4 visible, 4 + 1 >= 5 triggers the report.
                        if (lastVisibleItemPosition >= 0)
                            listener.onReportAnalytics(
                                "scrolled",
                                DONT_USE_createAnalyticsAction("${AnalyticsActionNames.USER_SCROLLED_TO_END.value}_tasks")
                            )
                    }
                }
            }
        })
    }
}
