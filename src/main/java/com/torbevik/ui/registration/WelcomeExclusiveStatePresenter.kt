/*
 * Drives the registration welcome screen for an organization. When the view attaches, it reads the
 * organization entry from the current step, looks up that entry's sign-up instructions and hands
 * both to the view, logging an impression when an instructions code is present. The cached entry
 * is reused later to add the organization id and name as flow state before screen-view tracking.
 * The remaining methods log an analytics event and then route to the step or the dispatcher for
 * continue, open-app, support and instruction links.
 */
package com.torbevik.ui.registration

import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.WelcomeExclusiveStateStep
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class WelcomeExclusiveStatePresenter : RegistrationStepPresenter<WelcomeExclusiveStatePresenter.View, WelcomeExclusiveStateStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Set only in onTakeView. It stays null until then, or when the step has no entry, and in that
     * case trackScreenView adds no organization flow state.
     */
    private var organizationEntry: OrganizationEntry? = null

    @Inject
    lateinit var tytoInstructionsManager: TytoExternalInstructionsManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        organizationEntry = step?.getOrganizationEntry()
        organizationEntry?.let{
            // A null lookup exits the let block, so the view gets no displayOrganization call for
            // this entry at all.
            val instructions = tytoInstructionsManager.getSignUpInstruction(it) ?: return@let
            // A blank code skips the impression, but the organization is still displayed with
            // those instructions.
            if(instructions.instructionsCode.isNotBlank())
                analyticsReporter.analyticsImpression(AnalyticsCategoryNames.DEEP_LINK_LOGIN_PAGE,
                    AnalyticsActionNames.INSTRUCTIONS,
                    screenName = getAnalyticsScreenName(),
                    extraParams = mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to instructions.instructionsCode))
            view.displayOrganization(it, instructions)
        }
    }



    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        // Flow state is added before calling super, so the organization id and name are already
        // set when the base screen-view tracking runs.
        organizationEntry?.let{
            analyticsReporter.addFlowState("regFlow_organizationId", it.id.toString())
            analyticsReporter.addFlowState("regFlow_organizationName", it.name)
        }
        super.trackScreenView(screenName)
    }

    //AnalyticsReporter methods ----------------------------------
    fun trackContinue() {
        // Logs both a click and an impression under the same continue action. Nothing is navigated
        // here.
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_CONTINUE_SIGN_UP,
            screenName = getAnalyticsScreenName())
        analyticsReporter.analyticsImpression(AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_CONTINUE_SIGN_UP,
            screenName = getAnalyticsScreenName())
    }

    fun openApp() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_LOGIN_WITH_MY_CHART,
            screenName = getAnalyticsScreenName())
        step?.openApp()
    }

    fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_WELCOME_TO_ORG

    fun trackCantContinue() {
        analyticsReporter.analyticsImpression(AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_CANT_CONTINUE,
            screenName = getAnalyticsScreenName())
    }

    fun openSupport() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_SUPPORT,
            screenName = getAnalyticsScreenName())
        dispatcher.dispatchUrl("tyto://about")
    }

    fun openActionUrl(url: String) { dispatcher.dispatchUrl(url) }

    /**
     * The instructions code goes into the click's extra params, so the click carries the same
     * instruction type as the impression logged in onTakeView.
     */
    fun openInstructionsUrl(instructionsCode: String, url: String){
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.INSTRUCTIONS_OPEN,
            screenName = getAnalyticsScreenName(),
            extraParams = mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to instructionsCode))
        openActionUrl(url)
    }


    interface View : NavigationStepPresenter.NavigationStepView  {

        fun displayOrganization(organizationEntry: OrganizationEntry, instructions: TytoExternalInstructions)

    }
}
