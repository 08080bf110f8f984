/*
 * Loads external notes for the visit selected in the flow model and stores them there before
 * moving on. The step passes straight through when there is no model, no selected visit or an
 * empty externalNotesStatus. Otherwise it shows progress, fetches by the visit's server id, and
 * advances once the request finishes, whether it succeeded or failed.
 */
package com.torbevik.flows.steps

import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.models.Visit
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class GetExternalVisitNotesStep : DispatchStep() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var visitRepository: VisitRepository

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val safeModel = modelSafe
        val visit = if (safeModel != null && safeModel.exists("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT")) {
            safeModel.get("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT") as Visit?
        } else null
        if (safeModel == null || visit == null || visit.externalNotesStatus.isNullOrEmpty()) {
            onNext()
            return
        }
        dispatcher.showProgress()
        val subscribe = visitRepository.getExternalVisitNotes(visit.serverId).subscribe({
            dispatcher.hideProgress()
            // A successful response without notes leaves the key unset, whereas a failure stores
            // an empty string.
            if (it != null && it.externalNotes != null) {
                safeModel.add("FlowModelConsts_EXTERNAL_VISIT_NOTES", it.externalNotes!!)
            }
            onNext()
        }, {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "GetExternalVisitNotesStep - getExternalVisitNotes failed")
            safeModel.add("FlowModelConsts_EXTERNAL_VISIT_NOTES", "")
            dispatcher.hideProgress()
            onNext()
        })
        // Registered so the request's subscription is tracked with the step's other disposables.
        addDisposable(subscribe)
    }
}
