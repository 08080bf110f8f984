/*
 * Shows the insights welcome flow when the stored user has no wheeze consent date and the model
 * holds a lungs checkup, otherwise moves straight on. The welcome runs as a nested flow with its
 * own fresh model, and this step advances once that flow ends, whatever its result.
 */
package com.torbevik.flows.feature.ccm.checkups

import com.torbevik.domain.data_store.DataStore
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.wheezes.InsightsWelcomeStep
import javax.inject.Inject

/**
 * a flow to run the "Wheeze" insights steps for the CCM checkups.
 */
class CcmCheckInsightsConsentStep : DispatchStep() {

    @Inject
    lateinit var dataStore: DataStore

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val user = dataStore.user
        // A null user also counts as lacking consent, so then only the lungs checkup decides.
        if (user?.wheezeConsentDate == null && hasLungsCheckup()) {
            showInsightsWelcome()
        } else {
            onNext()
        }
    }

    private fun hasLungsCheckup(): Boolean {
        // With no model, the step treats the checkup as absent and skips the welcome.
        return modelSafe?.let { model ->
            model.hasLungsCheckup()
        } ?: false
    }

    private fun showInsightsWelcome() {
        val model = FlowModelImpl().apply {
            add("CcmFlowModelConsts_CCM_SHOW_INSIGHTS_CONFIRMATION", true)
        }
        flowBuilder {
            step { InsightsWelcomeStep() }
        }.runFlow(
            model,
        ) { _, _ ->
            // Finish the step no matter what the result was.
            onNext()
        }

    }
}
