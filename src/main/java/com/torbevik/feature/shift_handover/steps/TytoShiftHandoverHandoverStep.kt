/*
 * Entry step of the shift handover: on entry it reads two settings flags to decide whether the
 * user chooses a direction, the direction is set automatically, or the flow is discarded. The
 * chosen direction is stored as the flow type in the flow model, and the confirm step reads it to
 * assign the from and to users.
 */
package com.torbevik.feature.shift_handover.steps

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.shift_handover.enableShiftHandoverReceive
import com.torbevik.feature.shift_handover.enableShiftHandoverTransfer
import com.torbevik.feature.shift_handover.setShiftHandoverFlowType
import com.torbevik.feature.shift_handover.TytoShiftHandoverFlowType
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import javax.inject.Inject

class TytoShiftHandoverHandoverStep: DispatchNavigationStep() {

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val showTransferOption = settingsManager.enableShiftHandoverTransfer()
        val showReceiveOption = settingsManager.enableShiftHandoverReceive()

        // With both flags on, it shows the choice screen and waits for transferShift or
        // receiveShift. With one flag on, it stores that type and moves on in the entered
        // direction without a screen. With neither, it logs and discards.
        when {
            showTransferOption && showReceiveOption -> dispatchUi(
                screenContainerUrl = "tyto://exam",
                uiKey = "TYTO_SHIFT_HANDOVER_HANDOVER_FRAGMENT"
            )
            showTransferOption -> {
                modelSafe?.setShiftHandoverFlowType(TytoShiftHandoverFlowType.TRANSFER)
                navigateAccordingToFlowDirection(flowDirection = flowDirection)
            }
            showReceiveOption -> {
                modelSafe?.setShiftHandoverFlowType(TytoShiftHandoverFlowType.RECEIVE)
                navigateAccordingToFlowDirection(flowDirection = flowDirection)
            }
            else -> {
                TytoLogger.e(tag = TytoModule.TytoModuleGeneral, logLine = "TytoShiftHandoverHandoverStep onEnter error - not enough privileges")
                onDiscard()
            }
        }

    }

    /**
     * Each handler stores the type before onNext, so the model already holds it when the flow
     * moves on.
     */
    fun transferShift() {
        modelSafe?.setShiftHandoverFlowType(TytoShiftHandoverFlowType.TRANSFER)
        onNext()
    }

    fun receiveShift() {
        modelSafe?.setShiftHandoverFlowType(TytoShiftHandoverFlowType.RECEIVE)
        onNext()
    }
}
