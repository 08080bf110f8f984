/*
 * Shows the disclaimers screen as a flow step, or passes straight on when the flow type is a visit
 * summary or a resumed visit, or when the current user's insurance is locked. From that screen,
 * picking a notice runs a one-step child flow on a fresh model that holds the term. When that
 * child flow ends, the disclaimers screen is dispatched again. A notice's document is read from
 * the server resources, keyed by the name of the notice's id.
 */
package com.torbevik.flows.steps.terms

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType
import com.torbevik.ui.terms.model.Term
import com.torbevik.ui.terms.model.TermId
import javax.inject.Inject

class TeladocTermsStep : DispatchNavigationStep() {
    @Inject
    lateinit var settingsController: SettingsController

    /**
     * Restored from the flow model under this key. A null value matches neither skip case, so only
     * a locked insurance can then skip the screen.
     */
    @FlowSerialize("TELADOC_FLOW_TYPE")
    private var teladocFlowType: TytoTeladocFlowType? = null

    @FlowSerialize("TELADOC_INSURANCE_FLOW")
    var teladocInsuranceFlow: Boolean? = null

    override fun onEnter(direction: FlowDirection) {
        super.onEnter(direction)

        // A missing current user counts as not locked. Skipping moves on in the direction the step
        // was entered, so a backward pass through it also skips.
        if (teladocFlowType == TytoTeladocFlowType.VISIT_SUMMARY || teladocFlowType == TytoTeladocFlowType.RESUME_VISIT || settingsController.getCurrentUser()?.isInsuranceLocked == true) {
            navigateAccordingToFlowDirection(direction)
        } else {
            dispatchUi(
                screenContainerUrl = "tyto://exam",
                uiKey = "TELADOC_DISCLAIMERS_SCREEN"
            )
        }
    }

    /**
     * Answers false for any backward move, whatever the model holds.
     */
    override fun canUse(model: FlowModel, currentDirection: FlowDirection): Boolean {
        return currentDirection.isForward()
    }

    fun openTerm(term: Term) {
        // The key must match the FlowSerialize key of TermsDetailedStep.term, so that the child
        // step receives this term.
        val flowModel = FlowModelImpl().also {
            it.add("FlowModelConsts_term", term)
        }

        flowBuilder {
            step {
                TermsDetailedStep(analyticsScreenName = term.analyticsScreenName)
            }
        }.runFlow(flowModel) { _, _ ->
            dispatchUi(
                screenContainerUrl = "tyto://exam",
                uiKey = "TELADOC_DISCLAIMERS_SCREEN"
            )
        }
    }

    /**
     * The notice's document as the server gives it, in the log-in's resources under the notice's id:
     * an address or the text itself, empty when the server gives none.
     */
    fun getTermDocument(id: TermId): String = settingsController.getServerResource(id.name).orEmpty()

    /**
     * Any id other than the two listed, including ones added to TermId later, falls to the
     * non-discrimination screen name.
     */
    private val Term.analyticsScreenName
        get() = when (id) {
            TermId.TELADOC_TERMS_OF_USE -> AnalyticsScreenNames.TELADOC_TERM_OF_SERVICE
            TermId.TELADOC_PRIVACY_NOTICE -> AnalyticsScreenNames.TELADOC_NOTICE_OF_PRIVACE
            else -> AnalyticsScreenNames.TELADOC_NOTICE_OF_NON_DISCRIMINATION
        }
}
