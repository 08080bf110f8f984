/*
 * Copies a reminder's type, program id and patient server id into a flow model, reporting only the
 * patient id.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.feature.addAndReport

fun AddReminderModel.writeToFlowModel(model: FlowModel) {
    model.add("CcmFlowModelConsts_REMINDER_TYPE", reminderType)
    model.add("CcmFlowModelConsts_PROGRAM_ID", programId)
    model.addAndReport("patient_id", patient?.serverId)
}
