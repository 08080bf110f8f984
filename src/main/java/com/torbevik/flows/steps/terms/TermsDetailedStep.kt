/*
 * Shows the detailed screen for one term. The term comes from the model key that the openTerm
 * callers fill. The analytics screen name is chosen by the caller according to the term or
 * category, and defaults to the generic detailed-terms name.
 */
package com.torbevik.flows.steps.terms

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.terms.model.Term
import javax.inject.Inject

class TermsDetailedStep(
    val analyticsScreenName: AnalyticsScreenNames = AnalyticsScreenNames.AMWELL_TERMS_DETAILED
) : DispatchNavigationStep() {
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    /**
     * Only the step itself can assign this term, but it is filled from the model and is null when
     * the key is absent.
     */
    @FlowSerialize("FlowModelConsts_term", serialize = false)
    var term: Term? = null
        private set

    override fun onEnter(direction: FlowDirection) {
        super.onEnter(direction)
        dispatchScreen("tyto://no_restring?extra_screen=terms_detailed")
    }
}
