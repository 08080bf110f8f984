/*
 * Decides on entry whether the flow passes through or is diverted to a pending scheduled-visit
 * notification. There are three pass-through guards: a scheduled visit is already held, the
 * notification patient id fails validation, or no notification matches that patient. Each guard
 * navigates according to the current direction. Otherwise the step writes a discard URL containing
 * the patient id into the model and discards the flow.
 */
package com.torbevik.flows.steps.scheduled_visit

import com.torbevik.domain.models.getFirstScheduledVisitNotificationForPatient
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.utils.isNotValidTytoServerId

import javax.inject.Inject

/**
 * Checks whether a scheduled visit notification exists for the patient and, if so,
 * discards the flow to open it.
 */
class CheckScheduledVisitStep : DispatchStep() {

    @Inject
    lateinit var stateHolders: TytoStateHolders

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        //Check if there is already a scheduled visit
        if (stateHolders.tytoScheduledVisitStateHolder.data != null) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // A null holder value becomes -1, so a missing id goes through the same validity check as
        // any other id.
        val scheduledPatientId = stateHolders.tytoScheduledVisitNotificationStateHolder.data ?: -1
        if (scheduledPatientId.isNotValidTytoServerId()) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // orEmpty turns null user notifications into an empty list, so the lookup yields null and
        // the flow passes through.
        val notification = settingsManager.getUserNotifications().orEmpty()
            .getFirstScheduledVisitNotificationForPatient(scheduledPatientId)
        if (notification == null) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        //dispatch to notification
        val discardUrl = "tyto://open_feeds_scheduled_visit/{scheduledPatientId}".replace(
            "{scheduledPatientId}",
            scheduledPatientId.toString()
        )

        // This must be written before onDiscard so the URL is in the model when the discard runs.
        model.add("discard_url", discardUrl)
        onDiscard()
    }
}
