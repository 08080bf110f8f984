/*
 * Joins an online visit using the visit data stored in the flow model. It first refreshes the
 * local visit from that data. It then reports the patient status as ACCEPTED unless the visit was
 * created by the patient or an assisting clinician. Finally it picks a route: the waiting room for
 * a pending or transferred visit, or the conference session otherwise. A transferred visit
 * dispatches that route at once and discards the step. Otherwise the ask-to-see-doctor flow runs
 * on the same model, and only if it completes is the route stored under discard_url.
 */
package com.torbevik.flows.steps

import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.flow.isCompleted
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class JoinOnlineVisitAccordingToStatusStep : DispatchStep() {
    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var onlineSessionManager: OnlineSessionManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Suppress("UNCHECKED_CAST", "LongMethod")
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val model = this.model
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "JoinOnlineVisitAccordingToStatusStepController::onEnter()")
        // The visit data arrives as an untyped map. A missing or empty map means there is no visit
        // to join, so the step simply moves on.
        val activeVisitData = model.get<Any?>("FlowModelConsts_ACTIVE_VISIT_DATA")
        val activeVisitDataMap = activeVisitData as Map<String, Any>?

        if ((activeVisitDataMap == null) || (activeVisitDataMap.isEmpty())) {
            onNext()

            return
        }
        val status = activeVisitDataMap.safeExtract<String>("status")
        val createdByRole = activeVisitDataMap.safeExtract<String>("createdByRole").orEmpty()

        // The local visit must be refreshed before getVisit is read below, so that the training
        // flag, status and ids all come from this map.
        onlineSessionManager.updateLocalVisitFromData(activeVisitDataMap)

        // A missing transfer flag counts as not transferred.
        val isTransfered = model.get<Boolean?>("FlowModelConsts_VISIT_IS_VISIT_TRANSFERED") ?: false

        acceptVisit(createdByRole)

        // This stays empty when the visit is pending or transferred and the user is already in the
        // waiting room.
        var discardDeeplinkUrl = ""

        val visit = onlineSessionManager.getVisit()

        if (visit?.isTraining == true) {
            stateHolder.setState(StateKey.IsTrainingFlow, true)
        }

        // A transferred visit goes to the waiting room whatever its status.
        if ((visit?.status == "PENDING") || isTransfered) {
            if (!stateHolder.isInWaitingRoom()) {
                discardDeeplinkUrl =
                    RouteUrlBuilder("tyto://waiting_room") {
                        // If there is no visit, both ids are sent as -1.
                        parameter("patient_id", visit?.patientId ?: -1)
                        parameter("clinician_id", visit?.clinicianId ?: -1)
                    }.prepare()
            }
        } else {
            discardDeeplinkUrl =
                RouteUrlBuilder("tyto://conference_session") {
                    parameter("patient_id", visit?.patientId ?: -1)
                    parameter("clinician_id", visit?.clinicianId ?: -1)
                }.prepare()
        }

        // The exam type is set before either branch, so the nested flow below receives a model
        // that already marks the exam as ONLINE.
        model.add("exam_type", ExamType.ONLINE)

        if (isTransfered) {
            dispatcher.dispatchUrl(discardDeeplinkUrl)
            onDiscard()
        } else {
            // The step is discarded whatever the nested flow returns. Only a completed result
            // writes discard_url and clears the first-time flag.
            flowManager.getAskToSeeDoctorFlow(true)
                .runFlow(model) { _, result ->
                    if (result.isCompleted) {
                        model.add("discard_url", discardDeeplinkUrl)

                        stateHolder.isFirstTimeFlow = false
                    }
                    onDiscard()
                }
        }
    }

    private fun acceptVisit(createdByRole: String) {
        TytoLogger.d(
            TytoModule.TytoModuleOnlineVisit,
            "JoinOnlineVisitAccordingToStatusStepController.cpp::acceptVisit() createdByRole $createdByRole",
        )

        // Nothing is sent when the visit was created by the patient or an assisting clinician.
        // Every other role triggers an ACCEPTED update.
        if (!(
                (createdByRole == "ASSISTING_CLINICIAN") ||
                    (createdByRole == "PATIENT")
            )
        ) {
            // A missing consent date is sent as an empty string.
            val consentDate = model.get<String?>("FlowModelConsts_CONSENT_DATE_STR") ?: ""
            val actionStream = onlineSessionManager.updatePatientStatus("ACCEPTED", consentDate)

            // Fire and forget: the result is ignored and any error is logged
            actionStream.subscribe({ }, { throwable ->
                TytoLogger.d(
                    TytoModule.TytoModuleOnlineVisit,
                    "JoinOnlineVisitAccordingToStatusStepController::acceptVisit() failed: ${throwable.message}",
                )
            })
        }
    }
}
