/*
 * Checks on forward entry whether the user must approve the EULA again. If so, it shows the
 * agreement screen and waits; if not, it passes straight on. The screen then calls back into this
 * step. The URL getters give it its links. openCategory and openTerm run a nested terms flow and
 * return to the same screen. userApprovedEula records the acceptance, reloads the logged user and
 * discards the flow toward the main screen.
 */
package com.torbevik.flows.steps.first

import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.first_time_use.FirstTimeUseRulesManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.steps.terms.TermsDetailedStep
import com.torbevik.flows.steps.terms.TermsListStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress

import javax.inject.Inject

/*
 * When the user has to approve the EULA again, shows the EULA screen before going on.
 */


class ValidateApprovedEulaStep : DispatchNavigationStep() {

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var firstTimeUseRulesManager: FirstTimeUseRulesManager

    override fun canUse(model: FlowModel, flowDirection: FlowDirection) = flowDirection.isForward()


    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        if (firstTimeUseRulesManager.shouldValidateUserApprovedEula()) {
            // Added before dispatching, so the value is already in the model when the agreement
            // screen runs.
            model.add("finish_url", "tyto://main")
            dispatchScreen("tyto://exam?extra_screen=end_user_agreement_tos_pp")
        } else {
            onNext()
        }
    }

    /**
     * The user can't leave the pending agreement with Back, and Back from later screens can't land
     * here.
     */
    override fun canGoBackToThisWithBackButton() = false

    override fun shouldEnableBackButton() = false

    fun getTytoPrivacyPolicy(): String = settingsManager.getPrivacyPolicyUrl()

    fun getTytoTermsOfUse(): String = settingsManager.getTermsAndConditionsUrl()

    /**
     * This is called when the user approves the EULA items
     */
    fun userApprovedEula() {
        dispatcher.showProgress()
        // The user is reloaded only after the server accepts the terms. If that call fails,
        // progress is hidden, the error is logged and the agreement screen stays up.
        addDisposable(userManager.setUserAcceptedTerms().subscribe({
            addDisposable(userManager.getLoggedUser().subscribe({
                dispatcher.hideProgress()
                // modelSafe may be null, so the discard URL is added only when a model exists.
                // onDiscard runs either way, and the reload error path does the same.
                modelSafe?.add("discard_url", "tyto://main")
                onDiscard()
            }, { _ ->
                dispatcher.hideProgress()
                modelSafe?.add("discard_url", "tyto://main")
                onDiscard()
            }))
        }, { error ->
            dispatcher.hideProgress()
            TytoLogger.e(
                TytoModule.TytoModuleLogin,
                "ValidateApprovedEulaStep::acceptTerms() failCallback Failed to accept license: " + error.getTytoHttpErrorData()?.code
            )
        }))
    }

    /**
     * When the nested flow ends, the agreement screen is dispatched again.
     */
    fun openCategory(flowModel: FlowModel) {
        flowBuilder {
            step { TermsListStep() }
        }.runFlow(flowModel) { _, _ ->
            dispatchScreen("tyto://exam?extra_screen=end_user_agreement_tos_pp")
        }
    }

    fun openTerm(flowModel: FlowModel) {
        flowBuilder {
            step { TermsDetailedStep() }
        }.runFlow(flowModel) { _, _ ->
            dispatchScreen("tyto://exam?extra_screen=end_user_agreement_tos_pp")
        }
    }
}
