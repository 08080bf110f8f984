/*
 * Opens the main screen on the scheduled-visit extra screen for the patient id given in the
 * params. First it stores that patient's first scheduled-visit notification in the shared
 * scheduled-visit state holder, then it dispatches the route. If the id fails validation or no
 * notification is found, nothing is stored or dispatched.
 */
package com.torbevik.ui.router.command.scheduled_visit

import com.torbevik.domain.models.ScheduledVisitNotification
import com.torbevik.domain.models.ScheduledVisitNotificationWithPatient
import com.torbevik.domain.models.getFirstScheduledVisitNotificationForPatient
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command
import com.torbevik.utils.isNotValidTytoServerId

/**
 * Command that opens the Feeds screen with a specific scheduled visit
 */
class OpenFeedsScheduledVisitCommand(
    private val dispatcher: IActionDispatcher,
    private val tytoStateHolders: TytoStateHolders,
    private val settingsManager: SettingsManager
) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        // A missing or non-numeric "scheduledPatientId" becomes -1, which then goes through the
        // same isNotValidTytoServerId check as any parsed id.
        val scheduledPatientId = params["scheduledPatientId"]?.toIntOrNull() ?: -1
        if (scheduledPatientId.isNotValidTytoServerId()) return

        // Returns early when the user has no notifications or none match this patient.
        val scheduledVisitNotification: ScheduledVisitNotification = settingsManager.getUserNotifications()
            ?.getFirstScheduledVisitNotificationForPatient(scheduledPatientId) ?: return

        // The state holder is filled before the URL is dispatched, so the data is already in place
        // when the route is handled.
        tytoStateHolders.tytoScheduledVisitStateHolder.data = ScheduledVisitNotificationWithPatient(
            patientId = scheduledPatientId,
            scheduledVisitNotification = scheduledVisitNotification
        )
        val url = RouteUrlBuilder("tyto://main")
            .parameter("patient_id", scheduledPatientId)
            .parameter("extra_screen", "offline_dl")
            .prepare()
        dispatcher.dispatchUrl(url)
    }
}
