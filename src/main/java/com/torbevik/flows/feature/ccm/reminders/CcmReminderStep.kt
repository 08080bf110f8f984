/*
 * Handles the reminder-details step of the add-reminder flow. On every entry it sets the frequency
 * type to REGULARLY unless the reminder is a medication and as-needed medications are allowed,
 * then shows the reminder screen. Whether as-needed is allowed comes first from a flag in the flow
 * model, and from the dashboard settings in the injected DataStore only when that flag is absent.
 * editFrequency runs a nested one-step flow seeded with the current frequency, and copies the
 * result back only when that flow completes.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.domain.data_store.DataStore
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.ccm.setCcmReminderWasChanged
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import javax.inject.Inject

class CcmReminderStep(title: String? = null,
                      stepNumber: Int?,
                      stepCount: Int?) : CcmBaseAddReminderStep(title, stepNumber, stepCount) {

    @field:Inject
    lateinit var dataStore: DataStore

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_NAME")
    var reminderName: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_CHECKUP_TYPE")
    var checkupType: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_FREQUENCY")
    var reminderFrequency: CcmReminderFrequency? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE", allowClear = true)
    var reminderFrequencyType: CcmReminderFrequencyType? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_DURATION")
    var reminderDuration: CcmReminderDuration? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_EDIT_TIME_ONLY")
    var editTimeOnly: Boolean? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // For any non-medication reminder the type is overwritten with REGULARLY, whatever the
        // model held.
        if (reminderType != ReminderType.MEDICATION) {
            reminderFrequencyType = CcmReminderFrequencyType.REGULARLY // force
        } else {
            if (disableAsNeededMedications()) {
                reminderFrequencyType = CcmReminderFrequencyType.REGULARLY // force
            }
        }
        dispatchScreen("tyto://ccm?extra_screen=ccm_reminder")
    }

    private fun disableAsNeededMedications(): Boolean {
        // A model flag that is present wins even when false. A null settings object or a null
        // support value gives false, which leaves as-needed enabled. For example, with no flag and
        // support set to false, this returns true.
        return (modelSafe?.get("CcmFlowModelConsts_DISABLE_AS_NEEDED_MEDICATION") as Boolean?) ?:
        (dataStore.dashboardSettings?.supportAsNeededMedicationRequests == false)
    }

    fun canEditFrequency(): Boolean {
        return reminderType == ReminderType.MEDICATION && !disableAsNeededMedications()
    }

    fun editFrequency() {
        val flowModel = FlowModelImpl()
        flowModel.add("CcmFlowModelConsts_REMINDER_FREQUENCY", reminderFrequency)
        val step = this

        flowBuilder {
            step { CcmReminderFrequencyStep() }
        }.runFlow(flowModel) { resultModel, endReason ->
            if (endReason == FlowEndReason.DISCARDED) {
                step.onDiscard()
                return@runFlow
            }
            if (endReason == FlowEndReason.COMPLETED) {
                step.reminderFrequency = resultModel.get("CcmFlowModelConsts_REMINDER_FREQUENCY") as CcmReminderFrequency?
                step.setCcmReminderWasChanged(true)
            }
            // For any other end reason the old frequency is kept, and the reminder screen is still
            // shown again.
            step.dispatchScreen("tyto://ccm?extra_screen=ccm_reminder")
        }
    }
}
