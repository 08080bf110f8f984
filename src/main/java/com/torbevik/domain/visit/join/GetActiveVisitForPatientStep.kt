/*
 * Makes sure the flow model holds the patient's active visit before the later join steps run.
 * Existing active-visit data or a missing patient id passes straight through. Otherwise the
 * repository is queried while a progress indicator shows. The result either fills
 * FlowModelConsts_ACTIVE_VISIT_DATA and moves on, or sends the flow back.
 */
package com.torbevik.domain.visit.join

import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class GetActiveVisitForPatientStep : DispatchStep() {
    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var visitRepository: VisitRepository

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection == FlowDirection.FORWARD
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // -1 is the default when the model holds no patient id.
        val patientId = model.get<Int>("patient_id", -1)

        val activeVisitData = model.get("FlowModelConsts_ACTIVE_VISIT_DATA") as Map<*, *>?
        // if it is not empty - do nothing and jump to next step
        if (!activeVisitData.isNullOrEmpty()) {
            onNext()
            return
        }

        // Without a patient id nothing can be fetched, so the step moves on with no visit data.
        if (patientId == -1) {
            onNext()
            return
        }


        dispatcher.showProgress()
        val disposable = visitRepository.getActiveVisit(patientId)
            .subscribe({ visitData ->
                dispatcher.hideProgress()
                // An empty result means the patient has no active visit, so the back URL points to
                // the main screen before going back.
                if (visitData.isEmpty()) {
                    model.add("FlowModelConsts_BACK_URL", "tyto://main")
                    this.onBack()
                } else {
                    model.add("FlowModelConsts_ACTIVE_VISIT_DATA", visitData)
                    this.onNext()
                }
            }, {
                // On error the flow also goes back, but no back URL is set.
                dispatcher.hideProgress()
                this.onBack()
            })

        // Registering the subscription lets the step dispose of it along with its other
        // subscriptions.
        addDisposable(disposable)
    }

}
