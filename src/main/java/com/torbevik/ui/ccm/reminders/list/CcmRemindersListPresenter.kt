/*
 * Loads the reminders of one patient through the step, keeps only the allowed reminder types,
 * turns them into cell models grouped by type, reports the counts to analytics and passes the
 * groups to the view. Taking the view triggers a load with the step's active patient id, and
 * refresh() reloads with the same id. The medication names from the last successful load are kept
 * and handed to the step when a new reminder is added. The presenter also builds the patient
 * picker model from the patient manager and the step's active patient.
 */
package com.torbevik.ui.ccm.reminders.list

import com.torbevik.data.api.tasks.model.CcmRequestResponse
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.getMedicationNames
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.toAnalyticsName
import com.torbevik.ui.ccm.reminders.list.cell.CcmPatientsCellModel
import com.torbevik.ui.ccm.reminders.list.cell.CcmRequestCellModel
import com.torbevik.ui.ccm.reminders.list.cell.toCcmRequestCellModel
import com.torbevik.ui.widget.patient_picker.PatientSelectableCellModel
import javax.inject.Inject

class CcmRemindersListPresenter :
    NavigationStepPresenter<CcmRemindersListPresenter.View, CcmRemindersListStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun getAnalyticsScreenName(): IAnalyticsScreenNames?
        fun showLoading(isLoading: Boolean)
        fun setItems(
            patientName: String,
            medicationReminders: List<CcmRequestCellModel>,
            prescriptionReminders: List<CcmRequestCellModel>,
            visitsReminders: List<CcmRequestCellModel>,
            questionnaireReminders: List<CcmRequestCellModel>,
            checkupReminders: List<CcmRequestCellModel>,
            showEmptyState: Boolean
        )
    }

    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var patientsManager: PatientManager
    @Inject
    lateinit var settingsController: SettingsController

    /**
     * Empty until a load succeeds, so addNewReminder called before then passes an empty list; each
     * successful load replaces it.
     */
    private var medicationNames: List<String> = emptyList()

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // A missing step or active patient id falls back to -1, which refresh treats as nothing to
        // load.
        val patientId = step?.activePatientId ?: -1
        refresh(patientId)
    }

    fun refresh() {
        val patientId = step?.activePatientId ?: -1
        refresh(patientId)
    }

    fun reportAnalytics(
        actionName: IAnalyticsActionNames,
        action: String,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    ) {
        analyticsReporter.trackInfo(
            AnalyticsCategoryNames.CCM,
            actionName,
            action,
            view?.getAnalyticsScreenName(),
            extraParams = extraParams
        )
    }

    /**
     * Stores patientId as the step's active patient before fetching, so refresh() and the picker's
     * selection follow it; each call adds another subscription to the presenter's disposables.
     */
    fun refresh(patientId: Int) {
        if (patientId == -1) {
            return
        }

        val filter = getRemindersFilter()

        step?.activePatientId = patientId

        // When the step or its request stream is null, nothing happens and the loading indicator
        // is never shown.
        step?.getRequests(patientId)?.let {
            view?.showLoading(true)
            val disposable = it.subscribe({ list ->
                view?.showLoading(false)
                val dateTimeFormat = settingsController.timeFormat
                val dateFormat = settingsController.dateFormat
                medicationNames = list.getMedicationNames()

                // Filtering uses the response's type before mapping, while grouping uses the cell
                // model's reminderType; with filter [MEDICATION, VISIT] and responses of 3
                // medication, 1 survey and 2 visit, the map holds MEDICATION to 3 and VISIT to 2
                // and the survey is dropped.
                val items = list.filter { item ->
                    filter.contains(item.type)
                }.map {
                    it.toCcmRequestCellModel(dateTimeFormat, dateFormat)
                }.groupBy { it.reminderType }

                // TOTAL_REMINDERS counts the unfiltered list while each type counts only filtered
                // items, and a missing group is sent as "0"; in the example above total is 6,
                // medication 3, visit 2 and the rest 0.
                analyticsReporter.analyticsSystemEvent(
                    AnalyticsCategoryNames.CCM,
                    AnalyticsActionNames.REMINDERS,
                    view?.getAnalyticsScreenName(),
                    mapOf(
                        AnalyticsExtraParamNames.TOTAL_REMINDERS to list.size.toString(),
                        AnalyticsExtraParamNames.REMINDER_MEDICATION to (items[ReminderType.MEDICATION]?.size ?: 0).toString(),
                        AnalyticsExtraParamNames.REMINDER_VISIT to (items[ReminderType.VISIT]?.size ?: 0).toString(),
                        AnalyticsExtraParamNames.REMINDER_PRESCRIPTION to (items[ReminderType.PRESCRIPTION]?.size ?: 0).toString(),
                        AnalyticsExtraParamNames.REMINDER_CHECKUP to (items[ReminderType.CHECKUP]?.size ?: 0).toString(),
                        AnalyticsExtraParamNames.REMINDER_SURVEY to (items[ReminderType.SURVEY]?.size ?: 0).toString()
                    )
                )

                // Absent groups become empty lists, SURVEY items fill the questionnaire slot, and
                // the empty state is shown only when no item passes the filter.
                view?.setItems(
                    this.step?.getPatientName() ?: "",
                    items[ReminderType.MEDICATION] ?: emptyList(),
                    items[ReminderType.PRESCRIPTION] ?: emptyList(),
                    items[ReminderType.VISIT] ?: emptyList(),
                    items[ReminderType.SURVEY] ?: emptyList(),
                    items[ReminderType.CHECKUP] ?: emptyList(),
                    items.isEmpty()
                )
            }) { e ->
                TytoLogger.e(
                    TytoModule.TytoModuleCcm,
                    "CcmRemindersListPresenter - failed to fetch tasks ${e.message}"
                )
                // On failure only the loading indicator is hidden, so the view keeps whatever
                // items it showed before.
                view?.showLoading(false)
            }
            addDisposable(disposable)
        }
    }

    /**
     * Items whose originalModel is not a CcmRequestResponse are ignored, with no analytics and no
     * navigation.
     */
    fun edit(item: CcmRequestCellModel) {
        (item.originalModel as? CcmRequestResponse)?.let {
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.EDIT_REMINDER,
                view?.getAnalyticsScreenName(),
                mapOf(
                    AnalyticsExtraParamNames.TYPE to item.reminderType.toAnalyticsName()
                )
            )
            step?.edit(it)
        }
    }

    /**
     * Without a step the add button is shown.
     */
    fun showAddReminderButton(): Boolean = step?.canAddReminders() ?: true

    fun addNewReminder() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.ADD_REMINDER,
            view?.getAnalyticsScreenName(),
            null
        )
        step?.addNewReminder(medicationNames)
    }

    /**
     * Only persists the id in the data store; it neither changes the step's active patient nor
     * reloads.
     */
    fun saveActivePatient(patientId: Int) {
        dataStore.lastActiveCcmPatientId = patientId
    }

    /**
     * Without a step, or when the step returns no filter, all five reminder types are shown.
     */
    private fun getRemindersFilter(): List<ReminderType> =
        step?.getRemindersFilter() ?: listOf(
            ReminderType.MEDICATION,
            ReminderType.SURVEY,
            ReminderType.PRESCRIPTION,
            ReminderType.CHECKUP,
            ReminderType.VISIT
        )

    /**
     * No impression is recorded when the screen name is null.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        screenName?.let {
            analyticsReporter.analyticsScreenImpression(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.REMINDERS,
                it,
                null
            )
        }
    }

    /**
     * Returns null with fewer than two patients; otherwise each patient is marked selected only
     * when its serverId equals the step's active id, so with three patients and the second
     * matching, just that one is selected.
     */
    fun getPatientsCellModel(): CcmPatientsCellModel? {
        val patients = patientsManager.patients
        if (patients.size < 2) {
            return null
        }

        if ((step?.getPatientId() ?: -1) != -1) {
            // A fixed patient is set on the step; no patient picker is shown.
            return null
        }

        val activePatient = step?.activePatientId

        return CcmPatientsCellModel(patients.map {
            PatientSelectableCellModel(it, activePatient == it.serverId)
        })
    }
}
