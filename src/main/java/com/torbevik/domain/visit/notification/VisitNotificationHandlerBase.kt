/*
 * Shared handling of visit push events. A visit-start push is packed into a flow model and runs
 * the join-active-visit flow. A cancel or complete push builds a status dialog, which is shown
 * once notifications have been refreshed. Abort, check and status calls go through the online
 * session manager's asynchronous requests. All user-facing results are delivered as route URLs
 * through the action dispatcher. Subclasses can override resumeVisit, joinActiveVisitFlowCompleted
 * and routeAfterVisitCancelled, which picks the route behind the dialog's OK button.
 */
package com.torbevik.domain.visit.notification

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.addAndReport
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isValidTytoServerId

abstract class VisitNotificationHandlerBase(
    private val dispatcher: IActionDispatcher,
    private val onlineSessionManager: OnlineSessionManager,
    private val stateHolder: StateHolder,
    private val flowManager: FlowManager,
    private val patientManager: PatientManager
) : VisitNotificationHandler {
    override fun disable() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::disable() is going to stop track notifications")
    }

    override fun handleVisitCancelOrCompleted(data: Map<String, String>) {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::handleVisitCancel()")
        try {
            // Closes the waiting-room join dialog first, so the status dialog does not sit beside
            // it.
            hideDialog(dispatcher, "tyto://waiting_room/join")

            // A missing value, or any text other than "true" in any letter case, is treated as
            // offline.
            val isOnline = data["isOnline"]?.toBoolean() ?: false
            // Only an exact "COMPLETED" counts as completion; any other status, including a
            // missing one, is handled as a cancellation.
            val isCompleted = data["status"] == "COMPLETED"
            val statusReason = data["statusReason"] ?: ""
            val dialogUrlBuilder = DialogUrlBuilder("tyto://general/status")
            if (isOnline) {
                // Example: online with status "CANCELLED" and an empty statusReason gives the
                // cancelled title, priority 3 and the cancelled message with the patient name.
                // Online and completed gives the completed title with no message.
                dialogUrlBuilder
                    .title(if (isCompleted) R.string.APPOINTMENT_COMPLETED_TITLE else R.string.TITLE_VISIT_CANCELLED)
                    .priority("3")

                if (!isCompleted) {
                    if (statusReason.isNotEmpty()) {
                        dialogUrlBuilder.fullTextMessage(statusReason)
                    } else {
                        val patientName = data["patientName"]
                        dialogUrlBuilder.message(R.string.MESSAGE_VISIT_CANCELLED, patientName ?: "")
                    }
                }
            } else {
                // The offline branch never looks at isCompleted: the title names the patient, the
                // priority is 4, and the message is the reason or the default declined text.
                val patientName = data["patientName"]
                dialogUrlBuilder
                    .title(R.string.OFFLINE_MEETING_CANCELLED_TITLE, patientName ?: "")
                    .priority("4")

                if (statusReason.isNotEmpty()) {
                    dialogUrlBuilder.fullTextMessage(statusReason)
                } else {
                    dialogUrlBuilder.message(R.string.msg_offline_meeting_declined_by_dr_message)
                }
            }

            // A missing or non-numeric visitId becomes -1, which matches the current visit only if
            // its serverId is also -1.
            val visitId = data["visitId"]?.toIntOrNull() ?: -1
            val currentVisit = onlineSessionManager.getVisit()
            val isCurrentVisit = (currentVisit != null) && (visitId == currentVisit.serverId)
            val inPairing = stateHolder.getState(StateKey.InPairing)
            // OK routes onward only for the visit now in session, and only when it is online or no
            // pairing is in progress. For example, an offline cancel that arrives during pairing
            // gets a plain OK.
            if (isCurrentVisit && (isOnline || !inPairing)) {
                dialogUrlBuilder.positiveButton(R.string.KEY_OK) {
                    routeAfterVisitCancelled(visitId)
                }
            } else {
                dialogUrlBuilder.positiveButton(R.string.KEY_OK)
            }

            val url = dialogUrlBuilder.prepare()

            // The dialog waits for the notification refresh. On success, it is suppressed if the
            // user aborted this visit themselves; on failure, it is shown anyway.
            val disposable = onlineSessionManager.updateNotifications().subscribe(
                {
                    if (!isVisitAbortedByUser(visitId)) {
                        dispatcher.dispatchUrl(url)
                    }
                },{
                    dispatcher.dispatchUrl(url)
                }
            )
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::handleVisitCancel() Failed to handle Visit Cancel: $e")
        }
    }

    override fun handleVisitPriorityUpdated() {
    }

    override fun handleVisitReassigned(data: Map<String, String>) {
    }

    override fun handleVisitStart(data: Map<String, String>): Boolean {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::handleVisitStart()")
        // Closes any device search or device-not-found dialog before the join flow takes over the
        // screen.
        hideDialog(dispatcher, "tyto://device_searching")
        hideDialog(dispatcher, "tyto://device_not_found")

        val flowModel = FlowModelImpl()
        flowModel.add("FlowModelConsts_NOTIFICATION_DATA", data)
        // The whole payload travels in the model. A missing or non-numeric patientId is recorded
        // as -1.
        val patientId = data["patientId"]?.toIntOrNull() ?: -1
        flowModel.addAndReport("patient_id", patientId)
        flowModel.add("FlowModelConsts_GENERAL_DISCLAIMER_IS_JOIN_ACTIVE_FLOW", true)

        // visit_id is recorded only when the key is present and non-empty; a non-numeric value is
        // recorded as -1.
        val visitId = data["visitId"] ?: ""
        if (visitId.isNotEmpty()) {
            val visitIdInt = visitId.toIntOrNull() ?: -1
            flowModel.addAndReport("visit_id", visitIdInt)
        }

        data["cShowNoisyJoinVisitScreenKey"]?.let {
            flowModel.add("FlowModelConsts_SHOW_NOISY_JOIN_VISIT_SCREEN_KEY", it)
        }

        // The flow's end reason picks the URL key: COMPLETED uses finish_url, DISMISSED uses the
        // back URL, DISCARDED uses discard_url and SKIPPED uses none. A missing URL becomes "" and
        // nothing is dispatched. The hook runs after every flow end, whatever the reason.
        flowManager.getJoinActiveVisitFlow().runFlow(flowModel) { activeVisitModel, reason ->
            val url = when (reason) {
                FlowEndReason.COMPLETED -> activeVisitModel.get<String>("finish_url")
                FlowEndReason.DISMISSED -> activeVisitModel.get<String>("FlowModelConsts_BACK_URL")
                FlowEndReason.DISCARDED -> activeVisitModel.get<String>("discard_url")
                FlowEndReason.SKIPPED -> null
            } ?: ""

            if (url.isNotEmpty()) {
                dispatcher.dispatchUrl(url)
            }
            joinActiveVisitFlowCompleted()
        }

        return true
    }

    override fun handleVisitStatusChanged(visitId: Int) {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::handleVisitStatusChanged()")
        try {
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::handleVisitStatusChanged() visitId=$visitId")

            // The fetched status is only logged. Success then asks the session manager to refresh
            // its own visit status, while failure logs only the HTTP error code, if one can be
            // read.
            val disposable = onlineSessionManager.getVisitStatus(visitId).subscribe({ status ->
                    TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::handleVisitStatusChanged() successCallback status: $status")
                    onlineSessionManager.updateVisitStatus()
                }, { error ->
                    val errorData = error.getTytoHttpErrorData()
                    TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::handleVisitStatusChanged() failCallback Failed to handle Visit Status Change: ${errorData?.code}")
                })
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::handleVisitStatusChanged() Failed to handle Visit Status Change: $e")
        }
    }

    override fun abortVisit(visitId: Int) {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::abortVisit()")
        // Ids that fail isValidTytoServerId are ignored without logging.
        if (!visitId.isValidTytoServerId()) {
            return
        }

        // The ABORTED status update and the notification refresh are started one after the other,
        // but neither waits for the other to finish.
        val disposable = onlineSessionManager.updatePatientStatus(visitId, "ABORTED", "")
            .subscribe({
            },{

            })

        onlineSessionManager.updateNotifications().subscribe({

        },{

        })
    }

    override fun checkVisit(patientId: Int) {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::checkVisit()")
        if (!patientId.isValidTytoServerId()) {
            TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::checkVisit() Failed to check visit for invalid Patient ID")
            return
        }

        // Progress is hidden before the request and again in both callbacks, so no spinner is left
        // up whatever the outcome.
        hideProgress(dispatcher)

        val disposable = onlineSessionManager.getActiveVisit(patientId)
            .subscribe({ response ->
                val createdByRole = response["createdByRole"]?.toString()
                TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::checkVisit()::successCallback createdByRole $createdByRole")
                hideProgress(dispatcher)

                // A non-empty response means an active visit exists and is resumed. An empty one
                // shows a cancelled dialog whose OK goes to the main route, using "" for the name
                // when the patient is unknown locally.
                if (response.isNotEmpty()) {
                    resumeVisit(response)
                } else {
                    val patient = patientManager.getPatient(patientId)
                    val patientName = patient?.fullName ?: ""
                    val url = DialogUrlBuilder("tyto://general/status")
                        .title(R.string.TITLE_VISIT_CANCELLED)
                        .message(R.string.MESSAGE_VISIT_CANCELLED, patientName)
                        .positiveButton(R.string.KEY_OK) { "tyto://main" }
                        .priority("2")
                        .prepare()
                    dispatcher.dispatchUrl(url)
                }
            }, {
                hideProgress(dispatcher)
            })
    }

    /**
     * Default target of the cancel dialog's OK button; it is called only for the visit currently
     * in session.
     */
    override fun routeAfterVisitCancelled(visitId: Int): String {
        return "tyto://main"
    }

    override fun isVisitAbortedByUser(visitId: Int): Boolean {
        return onlineSessionManager.isVisitAbortedByUser(visitId)
    }

    open fun resumeVisit(data: Map<String, Any?>) {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::resumeVisit()")
        val createdByRole = data["createdByRole"]?.toString()
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::resumeVisit() createdByRole $createdByRole")

        val flowModel = FlowModelImpl()
        flowModel.add("FlowModelConsts_ACTIVE_VISIT_DATA", data)
        // The value goes through toString before parsing, so 12 gives 12, but a value that prints
        // as "12.0" or is missing gives -1.
        val patientId = data["patientId"]?.toString()?.toIntOrNull() ?: -1
        flowModel.addAndReport("patient_id", patientId)
        // Only discard_url is dispatched, whatever the end reason; other end URLs are not used
        // here.
        flowManager.getStartActiveVisitFlow(false).runFlow(flowModel) { activeVisitModel, _ ->
            val url = (activeVisitModel.get<String>("discard_url")) ?: ""
            if (url.isNotEmpty()) {
                dispatcher.dispatchUrl(url)
            }
        }
    }

    /**
     * Called after the join flow ends, once its URL has been dispatched; the base version only
     * logs.
     */
    open fun joinActiveVisitFlowCompleted() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "VisitNotificationHandlerBase::joinActiveVisitFlowCompleted()")
    }
}
