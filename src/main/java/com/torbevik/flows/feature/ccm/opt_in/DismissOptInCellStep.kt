/*
 * Hides the opt-in card for the medical condition id read from the flow model. A progress
 * indicator is shown while the repository call runs. On success and on failure alike, it is hidden
 * and the step discards, so the flow never stays on this step. With no id in the model, it
 * discards at once.
 */
package com.torbevik.flows.feature.ccm.opt_in

import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class DismissOptInCellStep : DispatchStep() {
    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val medicalConditionId = model.get<String>("CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER")
        if (medicalConditionId == null) {
            onDiscard()
            return
        }
        // Progress is shown only after the id check, so the missing-id path never shows it.
        dispatchUtilHandler.showProgress()
        val disposable = ccmRepository.hideOptInCard(medicalConditionId)
            .subscribe({
                TytoLogger.i(TytoModule.TytoModuleCcm, "DismissOptInCellStep::onEnter() hideOptInCard Success")
                dispatchUtilHandler.hideProgress()
                onDiscard()
            }, {
                // Failure is only logged, and the flow goes on exactly as after success.
                TytoLogger.e(TytoModule.TytoModuleCcm, "DismissOptInCellStep::onEnter() hideOptInCard Fail: ${it.message}")
                dispatchUtilHandler.hideProgress()
                onDiscard()
            })
        // The subscription is kept with the step's other disposables through addDisposable.
        addDisposable(disposable)
    }
}
