/*
 * Runs the CCM reminders list screen: on entry it picks the patient whose reminders are listed,
 * stores that id in activePatientId, and dispatches the list screen URI. The public methods serve
 * that screen by loading requests, reading the patient name and type filter, and starting
 * sub-flows to edit an existing reminder or add a new one. Each sub-flow gets a fresh
 * FlowModelImpl seeded with activePatientId and, when set, the disableAsNeededMedication flag.
 * When a sub-flow completes, the step dispatches the list screen again. onEnter must run before
 * edit or addNewReminder, because both read activePatientId.
 */
package com.torbevik.flows.feature.ccm.reminders.list

import com.torbevik.R
import com.torbevik.data.api.tasks.model.CcmRequestResponse
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.isOptIn
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.ccm.reminders.CcmFetchSettingsStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRrulesHelper
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSummaryStep
import com.torbevik.flows.feature.ccm.reminders.PostCcmReminderStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.canEditFromApp
import com.torbevik.ui.ccm.dashboard.cell.createDefaultReminderFrequency
import com.torbevik.ui.ccm.dashboard.cell.getTitle
import com.torbevik.ui.helper.getTytoString

import io.reactivex.Single

import javax.inject.Inject

@Suppress("NestedBlockDepth")
class CcmRemindersListStep : DispatchNavigationStep() {
    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var ccmFlowManager: CcmFlowManager

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Restored from the flow model under this key. Only a true value is passed on to the edit and
     * add flows, so null and false act the same.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_DISABLE_AS_NEEDED_MEDICATION")
    var disableAsNeededMedication: Boolean? = null

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Holds -1 until onEnter runs, and keeps -1 there when no patient can be found.
     */
    var activePatientId: Int = -1

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Example: with no patient_id in the model this is -1. If lastActiveCcmPatientId is 12 but
        // the manager does not hold patient 12, the id falls back to the first patient's serverId.
        // With no patients at all it stays -1.
        var patientId = getPatientId()
        if (patientId == -1) {
            // Fall back to the last active CCM patient, or the first known patient
            patientId = dataStore.lastActiveCcmPatientId ?: firstPatientId()

            // The stored last-active id may name a patient the manager no longer holds, so it is
            // checked before use.
            if (!patientsManager.hasPatient(patientId)) {
                patientId = firstPatientId()
            }
        }

        activePatientId = patientId

        dispatchScreen("tyto://ccm?extra_screen=ccm_reminders_list")
    }

    /**
     * Gives -1 when the patient list is empty or the first patient has no serverId.
     */
    private fun firstPatientId() =
        patientsManager.patients.firstOrNull()?.serverId ?: -1

    /**
     * Gives null when the model is unavailable or holds no filter. addNewReminder treats a
     * one-element list as a fixed reminder type.
     */
    fun getRemindersFilter(): List<ReminderType>? {
        return modelSafe?.get("CcmFlowModelConsts_LIST_REMINDER_TYPES")
    }

    fun getRequests(patientId: Int): Single<List<CcmRequestResponse>> {
        return ccmRepository.getRequests(patientId)
    }

    /**
     * A reminder the patient may not edit gets only the explanatory dialog and starts no flow.
     */
    fun edit(responseModel: CcmRequestResponse) {
        if (responseModel.preventEditByPatient == true) {
            showCannotEditDialog(responseModel.type)
            return
        }

        // Frequency and duration both come from the same recurrence rules. With no rules, both
        // stay null.
        val durationAndFrequency = responseModel.recurrenceRules?.let { recurrenceRules ->
            val frequency = CcmReminderRrulesHelper.parseRule(recurrenceRules)
            val duration = CcmReminderRrulesHelper.parseDuration(recurrenceRules)
            Pair(frequency, duration)
        }
        val frequency = durationAndFrequency?.first
        val duration = durationAndFrequency?.second

        val model = FlowModelImpl()
        model.add("CcmFlowModelConsts_REQUEST_ID", responseModel.requestId)
        model.add("CcmFlowModelConsts_REMINDER_TYPE", responseModel.type)
        model.add("CcmFlowModelConsts_REMINDER_NAME", responseModel.title)
        model.add("CcmFlowModelConsts_REMINDER_DOSAGE", responseModel.dosage)
        model.add("CcmFlowModelConsts_REMINDER_CLINICIAN_NAME", responseModel.clinicianName)
        model.add("CcmFlowModelConsts_REMINDER_CHECKUP_TYPE", responseModel.checkupTypeCode)
        model.add("CcmFlowModelConsts_REMINDER_EDIT_TIME_ONLY", responseModel.editRemindersTimesOnly == true)
        // A missing frequency marks the reminder AS_NEEDED. The next entry then stores the type's
        // default frequency, so the model always holds a frequency.
        model.add(
            "CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE",
            if (frequency == null)
                CcmReminderFrequencyType.AS_NEEDED
            else CcmReminderFrequencyType.REGULARLY
        )

        model.add("CcmFlowModelConsts_REMINDER_FREQUENCY", frequency ?: responseModel.type.createDefaultReminderFrequency())
        model.add("CcmFlowModelConsts_REMINDER_COMMENT", responseModel.comment)
        model.add("patient_id", activePatientId)
        duration?.let {
            model.add("CcmFlowModelConsts_REMINDER_DURATION", duration)
        }

        if (disableAsNeededMedication == true) {
            model.add("CcmFlowModelConsts_DISABLE_AS_NEEDED_MEDICATION", true)
        }

        // Types that canEditFromApp rejects are forced to time-only editing, overriding the server
        // flag stored above. A null type leaves that flag as it was.
        model.apply {
            responseModel.type?.let {
                if (!it.canEditFromApp()) {
                    model.add("CcmFlowModelConsts_REMINDER_EDIT_TIME_ONLY", true)
                }
            }
        }

        // The settings fetch, summary and post steps run in this order. The completion callback
        // ignores both of its arguments and always dispatches the list screen.
        flowBuilder {
            step { CcmFetchSettingsStep() }
            step { CcmReminderSummaryStep("", null, null) }
            step { PostCcmReminderStep() }
        }.runFlow(model) { _, _ ->
            dispatchScreen("tyto://ccm?extra_screen=ccm_reminders_list")
        }
    }

    /**
     * Uses the last name when the first name is null or empty. Gives an empty string when the
     * patient is missing or neither name is set.
     */
    fun getPatientName(): String {
        return (patientsManager.getPatient(activePatientId)?.firstName.let { name ->
            if (name.isNullOrEmpty()) {
                patientsManager.getPatient(activePatientId)?.lastName
            } else {
                name
            }
        } ?: "")
    }

    /**
     * Reads the flow model directly rather than through modelSafe. -1 means no patient id was
     * passed in.
     */
    fun getPatientId(): Int {
        return model.get<Int>("patient_id") ?: -1
    }

    fun addNewReminder(medicationNames: List<String>) {
        // Taken from the id that onEnter resolved, not read from the model again.
        val patientId = activePatientId

        val model = FlowModelImpl()
        model.add("patient_id", patientId)
        model.add("CcmFlowModelConsts_CHECK_NOTIFICATIONS_ENABLED", true)
        model.add(
            "CcmFlowModelConsts_SUGGEST_MEDICATION_NAMES",
            medicationNames
        )
        if (disableAsNeededMedication == true) {
            model.add("CcmFlowModelConsts_DISABLE_AS_NEEDED_MEDICATION", true)
        }

        val remindersFilter = getRemindersFilter()

        // With exactly one allowed type, that type and its default frequency are preset and the
        // add flow is built for it. Program selection is requested only when the patient's
        // programs are opt-in. Otherwise, including a null filter, the filter goes into the model
        // for the flow that lets the user choose a type first.
        val flow = if (remindersFilter?.size == 1) {
            val remindersFilterType = remindersFilter.first()
            model.add("CcmFlowModelConsts_REMINDER_TYPE", remindersFilterType)
            model.add(
                "CcmFlowModelConsts_REMINDER_FREQUENCY",
                remindersFilterType.createDefaultReminderFrequency()
            )
            ccmFlowManager.getAddReminderFlow(
                remindersFilterType,
                selectProgram = patientsManager.getPatient(patientId)?.ccmPrograms?.isOptIn() == true,
                fetchSettings = true
            )
        } else {
            model.add("CcmFlowModelConsts_LIST_REMINDER_TYPES", remindersFilter)
            ccmFlowManager.getSelectAndAddReminderFlow()
        }

        flow.runFlow(model) { _, _ ->
            dispatchScreen("tyto://ccm?extra_screen=ccm_reminders_list")
        }
    }

    /**
     * The dialog's title and message embed the reminder type's title, which is empty when the type
     * is null. The dismissal callback does nothing.
     */
    private fun showCannotEditDialog(reminderType: ReminderType?) {
        val title = reminderType?.getTitle() ?: ""
        val urlBuilder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ARE_YOU_SURE)
            fullTextTitle(getTytoString(
                R.string.CCM_REMINDER_TYPE_DIALOG_TITLE_NOT_EDITABLE_PLACEHOLDER,
                title
            ))
            fullTextMessage(
                getTytoString(
                    R.string.CCM_REMINDER_TYPE_DIALOG_MESSAGE_NOT_EDITABLE_PLACEHOLDER,
                    title
                )
            )
            parameter("positive_button_text", R.string.KEY_OK)
        }

        dialogRegistry.show(urlBuilder) { _ ->
        }
    }

    fun canAddReminders(): Boolean {
        return true
    }
}
