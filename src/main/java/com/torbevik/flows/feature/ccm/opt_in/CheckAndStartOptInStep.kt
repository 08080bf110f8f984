/*
 * Checks storage for a pending opt-in medical condition id. With none, the flow simply advances.
 * Otherwise the id is cleared, the model's discard and finish URLs both point at the opt-in start
 * route, and the step discards so the flow leaves toward it.
 */
package com.torbevik.flows.feature.ccm.opt_in

import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.base.RouteUrlBuilder

import javax.inject.Inject

class CheckAndStartOptInStep : DispatchStep() {

    @Inject
    lateinit var storageHelper: StorageHelper

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val medicalConditionId = storageHelper.optInMedicalCondition
        // An empty string means no opt-in is pending.
        if (medicalConditionId.isEmpty()) {
            onNext()
            return
        }
        // The pending opt-in condition is consumed once, then the flow is redirected to the opt-in
        storageHelper.optInMedicalCondition = ""
        val optInUrl = RouteUrlBuilder("tyto://ccm/start_patients_opt_in") {
            urlParameter("CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", medicalConditionId)
            urlParameter("finish_url", "tyto://main?active_feeds_tab=dashboardTab")
        }.prepare()
        // modelSafe may be null, in which case neither URL is stored but onDiscard still runs.
        modelSafe?.add("discard_url", optInUrl)
        modelSafe?.add("finish_url", optInUrl)
        onDiscard()
    }

}
