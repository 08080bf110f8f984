/*
 * Shows the terms list screen on entry. Opening a term runs a nested flow with a single
 * detailed-terms step on the caller's flow model.
 */
package com.torbevik.flows.steps.terms

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.terms.model.Category

class TermsListStep : DispatchNavigationStep() {

    @FlowSerialize(key = "FlowModelConsts_category", serialize = false)
    var category: Category? = null
        private set

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://exam?extra_screen=terms_list")
    }

    /**
     * When the nested flow completes, both callback arguments are ignored and the list screen is
     * dispatched again, so the user comes back to the list.
     */
    fun openTerm(flowModel: FlowModel) {
        flowBuilder {
            step { TermsDetailedStep(AnalyticsScreenNames.REGISTRATION_TYTO_TERMS_OF_USE) }
        }.runFlow(flowModel) { _, _ ->
            dispatchScreen("tyto://exam?extra_screen=terms_list")
        }
    }
}
