/*
 * Reports a patient who is on a phone call during an active visit and holds the flow until the
 * call ends. When the visit status is "ACTIVE" and the platform reports a call in progress, the
 * step sends an "ON_A_PHONE_CALL" status if the visit id is valid, then shows a dialog. Dismissing
 * the dialog reruns the same check. Any other status, or no call, moves straight on with onNext.
 */
package com.torbevik.flows.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.getVisitId
import com.torbevik.flows.feature.getVisitStatus
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.utils.isValidTytoServerId
import javax.inject.Inject

class CheckIfPhoneCallRunningStep : DispatchStep() {
    @Inject
    lateinit var platformDelegate: PlatformDelegate

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var onlineSessionManager: OnlineSessionManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        checkIfPhoneCallRunning()
    }

    private fun checkIfPhoneCallRunning() {
        // Only an "ACTIVE" visit is checked; any other status, including a missing one, skips the
        // phone-call check entirely.
        if (model.getVisitStatus() == "ACTIVE") {
            if (platformDelegate.isInPhoneCall()) {
                val visitId = model.getVisitId()
                if (visitId.isValidTytoServerId()) {
                    // Both callbacks are empty, so a failed status update neither stops the dialog
                    // nor changes what the step does next.
                    val disposable = onlineSessionManager.updatePatientStatus(visitId, "ON_A_PHONE_CALL", "").subscribe({ }, { })
                    addDisposable(disposable)
                } else {
                    TytoLogger.e(
                        TytoModule.TytoModuleOnlineVisit,
                        "CheckIfPhoneCallRunningStep - checkIfPhoneCallRunning not sending updatePatientStatus because visitId is not valid visitId:$visitId"
                    )
                }
                // The listener ignores which button was pressed and runs the whole check again, so
                // the dialog returns for as long as the call lasts.
                dialogRegistry.show(
                    DialogUrlBuilder("tyto://dialog_check_if_phone_call_running_controller") {
                        message(R.string.VISIT_FAIL_PHONE)
                        analyticsDialogInfo(AnalyticsScreenNames.DIALOG_VISIT_FAIL_PHONE)
                        // string resource id of the positive button text
                        parameter("positive_button_text", R.string.KEY_OK_UNDERSTOOD)
                    }
                ) { checkIfPhoneCallRunning() }
            } else {
                onNext()
            }
        } else {
            onNext()
        }
    }

    override fun onDiscard() {
        if (stateHolder.isInWaitingRoom()) {
            // Set before super.onDiscard() runs, so the value is already in the model when the
            // base discard handles it.
            model.add("discard_url", "tyto://main")
        }
        super.onDiscard()
    }

    /**
     * Back navigation never returns to this step.
     */
    override fun canGoBackToThisWithBackButton() = false
}
