/*
 * Fetches a share code for the current visit from the repository, stores it in the flow model, and
 * then advances the flow. The request is skipped when the publish-per-code setting is off or the
 * model has no visit id. An empty code or a failed request also just advances, so this step never
 * holds the flow.
 */
package com.torbevik.domain.exam.exam_sent

import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleExams
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class GetShareCodeStep() : DispatchStep() {

    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var visitRepository: VisitRepository

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        TytoLogger.d(TytoModuleExams, "GetShareCodeStep::runStep")

         // ensure this is on:
         if (!settingsManager.getUserParams().enablePublishFlowPerCode) {
             TytoLogger.d(TytoModuleExams, "GetShareCodeStep::step dismissed , enablePublishFlowPerCode false")
             onNext()
             return
         }

        // API to get share code from visit id
        val visitId  = model["visit_id"] ?: -1
        // -1 stands for a missing visit_id in the model.
        if (visitId == -1 ) {
            TytoLogger.d(TytoModuleExams, "GetShareCodeStep::step dismissed , no visit Id")
            onNext()
            return
        }

        val getCodeRequest = visitRepository.getShareCodeByVisit(visitId)
        val getCodeDisposable = getCodeRequest.subscribe(
                { response ->
                    dispatcher.hideProgress()
                    if (response.shareCode.isNullOrEmpty()) {
                        TytoLogger.d(TytoModuleExams, "GetShareCodeStep::step dismissed , no share code from server")
                        onNext()
                    } else {
                        // publish code to the flow model...
                        modelSafe?.add("PUBLISHED_VISIT_SHARE_CODE", response.shareCode)
                        TytoLogger.d(TytoModuleExams, "GetShareCodeStep::step procceed")
                        onNext()
                    }

                },
                {
                    dispatcher.hideProgress()
                   onNext()
                })
        // Registered with the base step so the subscription's lifetime is tied to the step's
        // disposables.
        addDisposable(getCodeDisposable)
    }

    override fun onNext() {
        // Every exit path, the early returns included, passes through here, so progress is always
        // hidden before the flow advances.
        dispatcher.hideProgress()
        super.onNext()
    }
}
