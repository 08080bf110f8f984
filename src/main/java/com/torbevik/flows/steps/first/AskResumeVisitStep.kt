/*
 * Decides, on forward entry, whether the user should be steered back into an ongoing online visit.
 * onEnter scans the user's notifications: the first patient with an active visit wins, and
 * otherwise patients with pending visits are collected. One candidate starts the active-visit flow
 * as a nested flow, several show a status dialog listing their names, and none simply moves to the
 * next step. The nested flow's end is mapped back onto this step: a returned discard_url discards,
 * an unfinished deep-link flow logs out and discards, and anything else moves next.
 */
package com.torbevik.flows.steps.first

import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.hasActiveVisit
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isValidTytoServerId
import javax.inject.Inject

/**
 * If needed,
 * The flow will ask the user if he wants to get back into the ongoing visit.
 */
class AskResumeVisitStep : DispatchStep() {

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dataStore: DataStore

    /**
     * The step takes part only when the flow moves forward.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection == FlowDirection.FORWARD
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Null notifications count as an empty list, so the common no-visit case moves next
        // without any patient lookup.
        val hasActiveVisit = settingsManager.getUserNotifications().orEmpty().hasActiveVisit()
        if (hasActiveVisit.not()) {
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "AskResumeVisitStep::runStep No Active Visits")
            onNext()
            return
        }
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "AskResumeVisitStep::runStep")

        // check for active and pending visits
        val pendingVisitsList = mutableListOf<Patient>()
        var activeVisitPatient: Patient? = null
        // The loop stops at the first notification with an active visit, even if its patient
        // lookup returns null. Example: notifications [A pending, B active but unknown locally]
        // leave activeVisitPatient null and the list as [A], so A's visit is resumed through the
        // single-pending branch.
        for (patientNotification in settingsManager.getUserNotifications().orEmpty()) {
            if (patientNotification.visits.active.isNotEmpty()) {
                activeVisitPatient = patientManager.getPatient(patientNotification.id)
                break
            }

            if (patientNotification.visits.pending.isNotEmpty()) {
                val patient = patientManager.getPatient(patientNotification.id)
                if (patient != null) {
                    // Pending patients not found locally are dropped, so they count toward neither
                    // the single nor the multiple case.
                    pendingVisitsList.add(patient)
                }
            }
        }

        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "AskResumeVisitStep::runStep size=${pendingVisitsList.size}")
        when {

            // If there is an active visit - run the start active visit flow for its patient
            activeVisitPatient != null -> showResumeActiveVisitNotification(activeVisitPatient)

            // If there is only one pending visit - run the start active visit flow for its patient
            pendingVisitsList.size == 1 -> showResumeActiveVisitNotification(pendingVisitsList[0])

            // If there are multiple, the flow will show dialog with message to continue to next activity
            pendingVisitsList.size > 1 -> showMultiplePendingVisits(pendingVisitsList)

            else -> onNext()
        }
    }

    /**
     * Builds a fresh model carrying only this patient's server id, runs the start-active-visit
     * flow with it, and turns the way that flow ends into this step's next move.
     */
    private fun showResumeActiveVisitNotification(visitingPatient: Patient) {
        val flowModel = FlowModelImpl().apply {
            addAndReport("patient_id", visitingPatient.serverId)
        }

        // joining an active flow from a valid, non-SSO deep link
        val isJoinActiveFlow =
                (dataStore.deepLinkInfo?.patientId.isValidTytoServerId() &&
                dataStore.deepLinkInfo?.flow != "SSO")
        // The join flag also sets the first argument of getStartActiveVisitFlow, which receives
        // its negation.
        if (isJoinActiveFlow) {
            flowModel.add("FlowModelConsts_GENERAL_DISCLAIMER_IS_JOIN_ACTIVE_FLOW", true)
        }

        flowManager
            .getStartActiveVisitFlow(!isJoinActiveFlow, true)
            .apply {
                runFlow(flowModel) { returnModel, reason ->
                    val url = returnModel.get("discard_url") as String? ?: ""
                    // A discard_url set inside the nested flow is copied into this flow's model
                    // before discarding, so the outer flow sees the same link. It takes priority
                    // over the end reason.
                    if (url.isNotEmpty()) {
                        model.add("discard_url", url)
                        onDiscard()
                        return@runFlow
                    }
                    if (reason != FlowEndReason.COMPLETED) {
                        // Unlike the join check above, this test uses the deep link's visitId
                        // rather than its patientId. A non-SSO deep link with a valid visitId
                        // whose flow did not complete logs out and discards, while any other
                        // incomplete end moves next.
                        if (dataStore.deepLinkInfo?.visitId.isValidTytoServerId() && dataStore.deepLinkInfo?.flow != "SSO") {
                            // Flow did not complete, log out
                            dispatcher.dispatchUrl("tyto://logout/accept")
                            onDiscard()
                        } else {
                            onNext()
                        }
                    } else {
                        onNext()
                    }
                }
            }
    }

    /**
     * Names use the default comma-and-space separator. For patients named A and B, the dialog
     * shows the pending-visits message, a blank line, then "A, B".
     */
    private fun showMultiplePendingVisits(patientsList: List<Patient>) {
        val patients = patientsList.joinToString(
            transform = { patient -> patient.fullName },
        )
        val message = "${getTytoString(R.string.MESSAGE_PENDING_ONLINE_VISITS)}\n\n$patients"
        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TITLE_PENDING_ONLINE_VISITS)
            fullTextMessage(message)
            // The button text parameter carries the resource id written out as text, not the
            // resolved string.
            parameter("positive_button_text", R.string.doctor_replied_dialog_yes.toString())
            priority(3.toString())
        }

        // Whichever way the dialog closes, the step moves next, and no visit flow is started from
        // here.
        dialogRegistry.show(dialogUrl) {
            onNext()
        }
    }
}
