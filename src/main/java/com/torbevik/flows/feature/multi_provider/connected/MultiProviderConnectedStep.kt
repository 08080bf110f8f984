/*
 * Loads the user's account providers, picks the server provider linked most recently, parses its
 * partner-app-connected instructions JSON and shows them in a nested flow. If any of those pieces
 * is missing, or the load fails, the step moves on with onNext. Parsed instructions are kept in
 * saved state, so a later entry shows them without loading again. The nested flow is disposed
 * before each new one is built, and again on exit.
 */
package com.torbevik.flows.feature.multi_provider.connected

import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.AccountProvider
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.savedStateDelegate
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStep
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStepToolbarType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import javax.inject.Inject

class MultiProviderConnectedStep : DispatchStep() {
    @Inject
    lateinit var instructionsManager: TytoExternalInstructionsManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var tytoStateHolders: TytoStateHolders

    private var instructionsFlow: Flow? = null

    /**
     * Kept under a fixed saved-state key, so once set, onEnter shows it at once and skips the
     * provider request.
     */
    private var connectedProvidersInstructions by savedStateDelegate<TytoExternalInstructions?>(
            "MultiProviderConnectedStep_connectedProvidersInstructions", null
    )

    override fun onEnter(
        flowDirection: FlowDirection,
    ) {
        super.onEnter(flowDirection)

        connectedProvidersInstructions?.let {
            showInstructions(it)
            return
        }

        // Each result path of the subscription calls hideProgress before any other step, so the
        // indicator never stays up.
        dispatchUtilHandler.showProgress()

        // Only server providers with a linkDate count; of two linked at different dates, the later
        // one's resources win. Each null in the chain calls onNext and leaves only this lambda,
        // not onEnter.
        userManager.getAccountsProviders().subscribe({ accountProviders ->
            dispatchUtilHandler.hideProgress()

            // Most recently linked server provider
            val resources =
                    accountProviders?.mapNotNull { it as? AccountProvider.ServerAccountProvider }?.filter { it.linkDate != null }
                        ?.sortedByDescending { it.linkDate }?.getOrNull(0)?.resources ?: let {
                        onNext()
                        return@subscribe
                    }

            val providersPartnerAppConnectedInstructionsJson =
                    resources.providersPartnerAppConnectedInstructions ?: let {
                        onNext()
                        return@subscribe
                    }

            val instructions = instructionsManager.getExternalInstructionsFromJson(
                    "PROVIDERS_PARTNER_APP_CONNECTED_INSTRUCTIONS",
                    providersPartnerAppConnectedInstructionsJson
            ) ?: let {
                onNext()
                return@subscribe
            }
            // Stored before showing, so re-entry reuses the parsed result.
            connectedProvidersInstructions = instructions

            showInstructions(instructions)
        }, {
            dispatchUtilHandler.hideProgress()
            TytoLogger.e(
                    TytoModule.MultiProvider, "MultiProviderConnectedStep onEnter getAccountProviders failed ${it.message}"
            )

            onNext()
        }).let(::addDisposable)
    }

    private fun showInstructions(instructions: TytoExternalInstructions) {

        // Disposing the previous nested flow first keeps at most one running.
        instructionsFlow?.dispose()
        instructionsFlow = flowBuilder {
            step {
                TytoExternalInstructionsStep(
                        instructions, TytoExternalInstructionsStepToolbarType.CLOSE_TEXT, AnalyticsScreenNames.PROVIDERS_CONNECTED_SUCCESS
                )
            }
        }
        // Whatever model and reason the nested flow ends with, this step adds a discard URL to its
        // own model and discards.
        instructionsFlow?.runFlow { model, reason ->
            modelSafe?.add("discard_url", "tyto://main")
            onDiscard()
        }
    }

    override fun onExit() {
        super.onExit()
        // Cleared as well as disposed, so a later showInstructions starts from no flow.
        instructionsFlow?.dispose()
        instructionsFlow = null
    }
}
