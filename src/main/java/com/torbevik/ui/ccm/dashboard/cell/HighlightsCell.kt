/*
 * Renders a dashboard highlights card with a title and description, a seven-column grid of
 * activity days and a grid of status tiles. The title and description are chosen from the
 * add-medication flag and the current day status. Each bind first reports an impression whose
 * extra params come from scanning the status list. It then builds fresh nested CellAdapters whose
 * click callbacks go through private helpers to the DashboardCellListener, sending a "Click"
 * analytics event before each action. The how-to and calendar handlers use the item captured at
 * bind time, while the add-medication handler and the status tile callbacks reread the cell's
 * current item when clicked.
 */
package com.torbevik.ui.ccm.dashboard.cell

import androidx.recyclerview.widget.GridLayoutManager
import com.torbevik.R
import com.torbevik.databinding.ViewItemHighlightsBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.main.feeds.cell.ActivityModel
import com.torbevik.ui.main.feeds.cell.ActivityStatusType
import com.torbevik.ui.main.feeds.cell.AddFirstCheckupModel
import com.torbevik.ui.main.feeds.cell.BaseStatusModel
import com.torbevik.ui.main.feeds.cell.DashboardCellListener
import com.torbevik.ui.main.feeds.cell.HighlightsCellModel
import com.torbevik.ui.main.feeds.cell.HighlightsStatusType
import com.torbevik.ui.main.feeds.cell.LastResultModel
import com.torbevik.ui.main.feeds.cell.StatusModel
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class HighlightsCell(val binding: ViewItemHighlightsBinding) :
    Cell<HighlightsCellModel, ViewItemHighlightsBinding, DashboardCellListener<HighlightsCellModel>>(
        binding
    ) {

    override fun bindView() {
        // When no item is bound, nothing is drawn or reported, and the handlers below close over
        // this non-null local.
        val item = item ?: return
        // The impression is sent on every bind, so rebinding the same item reports it again.
        reportImpression(item.entry.impressionAnalyticsKey)
        with(binding) {
            tvTitle.text = item.entry.title
            tvCardTitle.text = getCardTitle()
            tvCardDescription.text = getCardDescription()
            // With seven columns, 14 day entries fill two rows.
            rvDays.layoutManager = GridLayoutManager(itemView.context, 7)
            rvDays.adapter = createDaysAdapter(item.model.activities)
            // A single status spans the full width, while any other count, including zero, uses
            // two columns, and this count uses the full list even when fewer tiles are shown.
            val isOneProgram = item.model.statuses.size == 1
            rvStatuses.layoutManager = GridLayoutManager(itemView.context, if (isOneProgram) 1 else 2)
            rvStatuses.adapter = createStatusesAdapter(item.model.statuses)
            ivIcon.setVisibleAndGone(item.model.showAddMedication)
            ivHowTo.onClick {
                listener?.onReportAnalytics("Click", AnalyticsActionNames.CCM_START_HOW_TO)
                // The wizard opens only when a last program id exists, which is also what makes
                // the button visible below.
                item.model.lastProgramId?.let { listener?.showOnboardingHowToWizard(it) }
            }
            ivHowTo.setVisibleAndGone(item.model.lastProgramId != null)
            ivCalendar.onClick {
                listener?.onReportAnalytics("Click", AnalyticsActionNames.CCM_CALENDAR)
                listener?.openCalendar(item.model.patientId)
            }
            ivIcon.onClick {
                listener?.onReportAnalytics(
                    "Click",
                    AnalyticsActionNames.ADD_REMINDER,
                    mutableMapOf(AnalyticsExtraParamNames.TYPE to ReminderType.MEDICATION.value)
                )
                // The cell's current item is read at click time, so program and patient are passed
                // as null if the cell has since been unbound.
                listener!!.onAddReminder(
                    AddReminderModel(
                        ReminderType.MEDICATION,
                        this@HighlightsCell.item?.model?.programId,
                        this@HighlightsCell.item?.model?.patient
                    )
                )
            }
        }
    }

    /**
     * The add-medication flag overrides the day status, and any status other than NOT_COMPLETED or
     * COMPLETED, including null, falls back to the stay-on-top title.
     */
    private fun getCardTitle(): String {
        if (item?.model?.showAddMedication == true) return getStayOnTopTitle()
        return when (item?.model?.currentDayStatus) {
            ActivityStatusType.NOT_COMPLETED -> itemView.context.getTytoString(R.string.CCM_MEDICATION_TRACKING2_TITLE)
            ActivityStatusType.COMPLETED -> itemView.context.getTytoString(R.string.CCM_MEDICATION_TRACKING3_TITLE)
            else -> getStayOnTopTitle()
        }
    }

    /**
     * The patient's first name is formatted into the string, with an empty string used when the
     * patient or the name is missing.
     */
    private fun getStayOnTopTitle() =
        itemView.context.getTytoString(R.string.CCM_MEDICATION_TRACKING1_TITLE, item?.model?.patient?.firstName ?: "")

    /**
     * The cases are chosen in the same order as getCardTitle, so the title and description
     * describe the same state.
     */
    private fun getCardDescription(): String {
        if (item?.model?.showAddMedication == true)
            return itemView.context.getTytoString(R.string.CCM_MEDICATION_TRACKING1_DESCRIPTION)
        return when (item?.model?.currentDayStatus) {
            ActivityStatusType.NOT_COMPLETED -> itemView.context.getTytoString(R.string.CCM_MEDICATION_TRACKING2_DESCRIPTION)
            ActivityStatusType.COMPLETED -> itemView.context.getTytoString(R.string.CCM_MEDICATION_TRACKING3_DESCRIPTION)
            else -> itemView.context.getTytoString(R.string.CCM_MEDICATION_TRACKING1_DESCRIPTION)
        }
    }

    /**
     * A new adapter is built on every bind, and ActivityModel is the only type registered for the
     * day list.
     */
    private fun createDaysAdapter(days: List<ActivityModel>): CellAdapter {
        val result = CellAdapter()
        result.registerCell(ActivityModel::class.java, ActivityCell::class.java)
        result.setItems(days)
        return result
    }

    private fun createStatusesAdapter(statuses: List<BaseStatusModel>): CellAdapter {
        val result = CellAdapter().apply {
            // Only ADD_REMINDER and ANSWER_QUESTIONNAIRE tiles act on click, and other types or
            // non-StatusModel items are ignored.
            registerCell(StatusModel::class.java, StatusCell::class.java) { item ->
                when ((item as? StatusModel)?.cellType) {
                    HighlightsStatusType.ADD_REMINDER -> addReminder()
                    HighlightsStatusType.ANSWER_QUESTIONNAIRE -> startSurvey()
                    else -> {}
                }
            }
            // A checkup tile with a null type does nothing when clicked.
            registerCell(AddFirstCheckupModel::class.java, AddFirstCheckupCell::class.java) { item ->
                (item as? AddFirstCheckupModel)?.checkupType?.let { addCheckupReminder(it) }
            }
            // Result tiles are registered without a click handler.
            registerCell(LastResultModel::class.java, LastResultCell::class.java)
        }
        // A patient with a single program shows at most two statuses
        val items = if (item?.model?.patient?.ccmPrograms?.size == 1)
            // For example, with statuses [A, B, C] and one program only A and B are shown, and a
            // list of one or two is kept whole.
            statuses.take(2)
        else
            statuses
        result.setItems(items)
        return result
    }

    /**
     * Visit reminders carry the current program id and patient, either of which can be null.
     */
    private fun addReminder() {
        listener?.onReportAnalytics("Click", AnalyticsActionNames.NEXT_VISIT_REMINDER)
        listener!!.onAddReminder(
            AddReminderModel(ReminderType.VISIT, item?.model?.programId, item?.model?.patient)
        )
    }

    /**
     * Any type other than "WEIGHT" is reported as a blood-pressure reminder, and the exam starts
     * only when a patient id is present.
     */
    private fun addCheckupReminder(checkupType: String) {
        listener?.onReportAnalytics(
            "Click",
            if (checkupType == "WEIGHT") AnalyticsActionNames.ADD_FIRST_WEIGHT_REMINDER
            else AnalyticsActionNames.ADD_FIRST_BLOOD_PRESSURE_REMINDER
        )
        item?.model?.patientId?.let { listener?.startAsNeededExam(it, checkupType) }
    }

    /**
     * The survey opens through an action URL built from the task id, and with no task id only the
     * click event is sent.
     */
    private fun startSurvey() {
        listener?.onReportAnalytics("Click", AnalyticsActionNames.HIGHLIGHTS_DAILY_QUESTIONNAIRE)
        item?.model?.surveyTaskId?.let { listener?.onActionUrl("tyto://show_ccm_survey/$it") }
    }

    private fun reportImpression(analyticsKey: IAnalyticsActionNames) {
        // An action name with an empty value suppresses the impression entirely.
        if (analyticsKey.value.isNotEmpty()) {
            listener?.onReportAnalytics(
                "Impression",
                analyticsKey,
                mutableMapOf(
                    AnalyticsExtraParamNames.HIGHLIGHTS_VISIT_REMINDER to visitAnalyticsValue,
                    AnalyticsExtraParamNames.HIGHLIGHTS_QUESTIONNAIRE_STATUS to surveyAnalyticsValue
                )
            )
        }
    }

    /**
     * The scan skips non-StatusModel items and unrelated types and stops at the first
     * NEXT_VISIT_REMINDER or ADD_REMINDER. For example, [GREEN_ZONE, ADD_REMINDER] gives "None",
     * and no match gives an empty string.
     */
    private val visitAnalyticsValue: String
        get() {
            for (statusItem in item?.model?.statuses.orEmpty()) {
                val statusModel = statusItem as? StatusModel ?: continue
                return when (statusModel.cellType) {
                    HighlightsStatusType.NEXT_VISIT_REMINDER -> "Scheduled"
                    HighlightsStatusType.ADD_REMINDER -> "None"
                    else -> continue
                }
            }
            return ""
        }

    /**
     * Like the visit value, the first matching questionnaire or zone status decides the result.
     * For example, [NEXT_VISIT_REMINDER, YELLOW_ZONE] gives "Yellow", and ANSWER_QUESTIONNAIRE
     * maps to "None".
     */
    private val surveyAnalyticsValue: String
        get() {
            for (statusItem in item?.model?.statuses.orEmpty()) {
                val statusModel = statusItem as? StatusModel ?: continue
                return when (statusModel.cellType) {
                    HighlightsStatusType.ANSWER_QUESTIONNAIRE -> "None"
                    HighlightsStatusType.GREEN_ZONE -> "Green"
                    HighlightsStatusType.YELLOW_ZONE -> "Yellow"
                    HighlightsStatusType.RED_ZONE -> "Red"
                    else -> continue
                }
            }
            return ""
        }

}
