/*
 * Shows the reminder-type chooser screen when the step is entered. When a type is picked, it runs
 * the matching add-reminder sub-flow on a clone of the model, seeded with the type and its default
 * frequency. The patient's opt-in status also decides which sub-flow is used. How the sub-flow
 * ends decides whether this step advances, shows the chooser again or discards.
 */
package com.torbevik.flows.feature.ccm.reminders.choose_reminder_type

import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.models.isOptIn
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.createDefaultReminderFrequency

import javax.inject.Inject

class CcmChooseReminderTypeStep : DispatchNavigationStep() {
    @Inject lateinit var patientsManager: PatientManager
    @Inject lateinit var ccmFlowManager: CcmFlowManager

    @FlowSerialize(key = "CcmFlowModelConsts_LIST_REMINDER_TYPES")
    var filterTypes: List<ReminderType>? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen(url = "tyto://ccm?extra_screen=ccm_choose_reminder_type")
    }

    fun proceed(reminderType: ReminderType) {
        // proceed returns silently when there is no Int patient id or no model.
        val patientId = modelSafe?.get("patient_id") as? Int ?: return
        // The type and frequency keys go into this clone, not into the step's own model.
        val model = modelSafe?.clone() ?: return
        val patient = patientsManager.getPatient(patientId)
        // An unknown patient or missing programs counts as not opted in.
        val isOptedIn = patient?.ccmPrograms?.isOptIn() ?: false

        model.apply {
            add("CcmFlowModelConsts_REMINDER_TYPE", reminderType)
            add("CcmFlowModelConsts_REMINDER_FREQUENCY", reminderType.createDefaultReminderFrequency())
        }

        val flow = ccmFlowManager.getAddReminderFlow(reminderType, isOptedIn, false)
        flow.runFlow(model) { _, flowEndReason ->
            when (flowEndReason) {
                FlowEndReason.COMPLETED -> onNext()
                FlowEndReason.DISMISSED -> dispatchScreen(url = "tyto://ccm?extra_screen=ccm_choose_reminder_type")
                else -> onDiscard()
            }
        }
    }
}
