/*
 * Shows the program-selection screen each time the add-reminder flow enters this step, and carries
 * the chosen program and a patient id between the step and the flow model under the keys given on
 * their annotations.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection

class CcmReminderSelectProgramStep(title: String? = null,
                                   stepNumber: Int?,
                                   stepCount: Int?) : CcmBaseAddReminderStep(title, stepNumber, stepCount) {

    @FlowSerialize(key = "CcmFlowModelConsts_SELECTED_PROGRAM", allowClear = true)
    var selectedProgram: CcmReminderOptedInProgram? = null

    @FlowSerialize(key = "patient_id", serialize = false)
    var patientId: Int? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Runs after the base class entry logic, whichever direction the flow arrived from.
        dispatchUi("tyto://ccm",  "ADD_REMINDER_SELECT_PROGRAM")
    }
}
