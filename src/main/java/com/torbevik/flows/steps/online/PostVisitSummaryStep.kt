/*
 * Shows the post-visit summary screen and starts reminder sub-flows from it. Entering the step
 * dispatches the summary UI and publishes an UpdateFeeds event, and the back button is disabled.
 * The public addReminder builds an AddReminderModel for the patient looked up from patientId and
 * runs the add-reminder flow supplied by ccmFlowManager. showReminders runs a medication reminder
 * list flow. Both sub-flows dispatch the summary screen again when they finish, so the user comes
 * back to it.
 */
package com.torbevik.flows.steps.online

import com.torbevik.data.RxBus
import com.torbevik.data.UpdateFeeds
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.models.isOptIn
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep
import com.torbevik.ui.ccm.dashboard.cell.AddReminderModel
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.createDefaultReminderFrequency
import com.torbevik.ui.ccm.dashboard.cell.writeToFlowModel

import javax.inject.Inject

class PostVisitSummaryStep : DispatchNavigationStep() {
    override fun shouldEnableBackButton(): Boolean = false

    @Inject
    lateinit var ccmFlowManager: CcmFlowManager

    @FlowSerialize(key = "clinicianName", serialize = false)
    var clinicianName: String? = null

    @FlowSerialize(key = "patient_id", serialize = false)
    var patientId: Int? = null

    @Inject
    lateinit var patientManager: PatientManager

    var userInteracted: Boolean = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The screen is dispatched first, and the feed refresh is posted afterwards on every
        // entry, in either flow direction.
        dispatchScreen()
        RxBus.publishEventObj(UpdateFeeds()) // update feeds
    }

    private fun dispatchScreen() {
        val url = "tyto://exam"
        dispatchUi(url, "POST_VISIT_SUMMARY_FRAGMENT")
    }

    fun addReminder(reminderType: ReminderType) {
        // A missing patientId is looked up as -1. The model's patient is nullable, and the private
        // addReminder handles that with a safe call.
        val patient = patientManager.getPatient(patientId ?: -1)
        val addReminderModel = AddReminderModel(
            reminderType,
            null,
            patient
        )

        addReminder(addReminderModel)
    }

    fun showReminders() {
        // The list is limited to medication reminders, and the next flag turns off as-needed
        // medication entries.
        val reminderTypes = listOf<ReminderType>(ReminderType.MEDICATION)
        val model = FlowModelImpl()
        model.add("CcmFlowModelConsts_LIST_REMINDER_TYPES", reminderTypes)
        model.add("CcmFlowModelConsts_DISABLE_AS_NEEDED_MEDICATION", true)
        model.addAndReport("patient_id", patientId ?: -1)

        flowBuilder {
            step { CcmRemindersListStep() }
        }.runFlow(model) { _, _ ->
            dispatchScreen()
        }
    }

    private fun addReminder(reminderModel: AddReminderModel) {
        val model = FlowModelImpl()
        reminderModel.writeToFlowModel(model)

        // The frequency is the default for the reminder type, not anything the user picked.
        val reminderFrequency = reminderModel.reminderType.createDefaultReminderFrequency()
        model.add("CcmFlowModelConsts_REMINDER_FREQUENCY", reminderFrequency)
        model.add("CcmFlowModelConsts_CHECK_NOTIFICATIONS_ENABLED", true)
        // This is false when the patient or their CCM programs are null, so such patients get the
        // non-CCM variant of the add-reminder flow.
        val isPatientOnCcm = reminderModel.patient?.ccmPrograms?.isOptIn() ?: false
        ccmFlowManager.getAddReminderFlow(reminderModel.reminderType, isPatientOnCcm, false)
            .runFlow(model) { _, _ ->
                dispatchScreen()
            }
    }
}
