/*
 * Drives the external-instructions step. When a view attaches, it hands over the step's
 * instructions, and it exposes the step's toolbar type and screen name to the view. User actions
 * from the view come back here, where most are reported to analytics with the instruction code and
 * then dispatched as a URL. The step ends either through close or when an action is marked as
 * dismissing.
 */
package com.torbevik.ui.external_instructions

import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStep
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStepToolbarType
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class TytoExternalInstructionsPresenter : NavigationStepPresenter<TytoExternalInstructionsPresenter.View, TytoExternalInstructionsStep>() {

    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun setInstructions(instructions: TytoExternalInstructions)
    }

    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Nothing is rendered when the step or its instructions are null.
        step?.tytoInstructions?.let { view.setInstructions(it) }
    }

    val analyticsScreenName: IAnalyticsScreenNames?
        get() = step?.analyticsScreenNames

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        // A null screen name sends no impression. A missing instruction code is reported as an
        // empty string, as in every event in this class.
        screenName?.let {
            analyticsReporter.analyticsScreenImpression(
                AnalyticsCategoryNames.EXTERNAL_INSTRUCTIONS,
                null,
                screenName,
                mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to (step?.tytoInstructions?.instructionsCode ?: ""))
            )
        }
    }

    val toolbarType: TytoExternalInstructionsStepToolbarType
        get() = step?.toolbarType ?: TytoExternalInstructionsStepToolbarType.NONE

    /**
     * Logs the close click first, then calls skip().
     */
    fun close() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.EXTERNAL_INSTRUCTIONS,
            AnalyticsActionNames.CLOSE,
            view?.getAnalyticsScreenName(),
            mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to (step?.tytoInstructions?.instructionsCode ?: ""))
        )
        skip()
    }

    /**
     * Plain URL dispatch with no analytics; inline links and the handlers below all end up here.
     */
    fun onActionUrl(url: String) {
        dispatcher.dispatchUrl(url)
    }

    fun openCta(url: String) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.EXTERNAL_INSTRUCTIONS,
            AnalyticsActionNames.CTA,
            view?.getAnalyticsScreenName(),
            mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to (step?.tytoInstructions?.instructionsCode ?: ""))
        )
        onActionUrl(url)
    }

    /**
     * Logs the CTA click through the String overload and dispatches the URL. Only after that does
     * it end the step, and only if shouldDismiss is set.
     */
    fun openCta(action: TytoExternalInstructions.TytoExternalInstructionAction) {
        openCta(action.actionUrl)
        if (action.shouldDismiss) {
            step?.onSkip()
        }
    }

    /**
     * Follows the same dispatch-and-dismiss path as the CTA overload, but sends no analytics event
     * of its own.
     */
    fun onAction(action: TytoExternalInstructions.TytoExternalInstructionAction) {
        onActionUrl(action.actionUrl)
        if (action.shouldDismiss) {
            step?.onSkip()
        }
    }

    /**
     * Logs INSTRUCTIONS_OPEN before delegating to onAction, so the event is sent before the URL is
     * dispatched or the step is ended.
     */
    fun openInstructionsAction(action: TytoExternalInstructions.TytoExternalInstructionAction) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.EXTERNAL_INSTRUCTIONS,
            AnalyticsActionNames.INSTRUCTIONS_OPEN,
            view?.getAnalyticsScreenName(),
            mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to (step?.tytoInstructions?.instructionsCode ?: ""))
        )
        onAction(action)
    }
}
