/*
 * Decides, when the flow enters this step, whether to show a feature disclaimer screen or pass
 * straight through. A manager is built on first use by the injected factory from the constructor's
 * type list. The screen is dispatched only when that manager does not ask to skip and insights are
 * enabled. Otherwise the flow continues in the direction it was entered.
 */
package com.torbevik.flows.steps.disclaimer

import com.torbevik.domain.disclaimer.FeatureDisclaimerFactory
import com.torbevik.domain.disclaimer.FeatureDisclaimerType
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import javax.inject.Inject

class FeatureDisclaimerStep(
    private val featureDisclaimerTypes: List<FeatureDisclaimerType>
) : DispatchNavigationStep() {

    @Inject
    lateinit var featureDisclaimerFactory: FeatureDisclaimerFactory

    @Inject
    lateinit var insightsManager: InsightsManager

    /**
     * Built lazily, so the injected factory must be set before onEnter or either public method
     * runs; after that, all three use this same manager instance.
     */
    private val insightDisclaimerManager by lazy {
        featureDisclaimerFactory.construct(featureDisclaimerTypes)
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        if (!insightDisclaimerManager.shouldSkip() && insightsManager.hasInsightsEnabled()) {
            dispatchUi("tyto://exam", "FEATURE_DISCLAIMER")
        } else {
            navigateAccordingToFlowDirection(flowDirection)
        }
    }

    // The disclaimer types are resolved by the manager, not taken from the constructor argument.
    fun getFeatureDisclaimerTypes(): List<FeatureDisclaimerType> {
        return insightDisclaimerManager.disclaimerTypes
    }

    fun markDisclaimerAsShown() {
        insightDisclaimerManager.markAsShown()
    }
}
