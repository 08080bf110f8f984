/*
 * Shows a list of account providers the user can link, and starts a nested flow for the provider
 * they choose. onEnter chooses between three paths: redisplaying a list already held in saved
 * state, passing straight through when the user has no providers, or fetching the list through
 * userManager behind a progress indicator. The start methods launch an integration flow for
 * unlinked providers or a connected-instructions flow for linked ones. Every nested flow ends in
 * proceedAfterIntegrationFlow, which copies the relogin flag into this step's model and turns the
 * end reason into this step's navigation.
 */
package com.torbevik.flows.feature.multi_provider.list

import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.AccountProvider
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.savedStateDelegate
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStep
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStepToolbarType
import com.torbevik.flows.feature.multi_provider.epic_integration.MultiProviderEpicIntegrationStep
import com.torbevik.flows.feature.multi_provider.sso_integration.MultiProvidersSsoIntegrationStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString

import javax.inject.Inject

class MultiProvidersListStep : DispatchNavigationStep() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var instructionsManager: TytoExternalInstructionsManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    /**
     * Kept in saved state so the fetched list survives recreation. Null or empty means not loaded
     * yet, and only onEnter assigns it, after a non-empty fetch.
     */
    var accountProviders: List<AccountProvider>? by savedStateDelegate<List<AccountProvider>>(KEY_ACCOUNT_PROVIDERS)
        private set

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val currentProviders = accountProviders
        // A cached list skips the fetch, for example when the screen returns after a nested flow
        // was dismissed.
        if (!currentProviders.isNullOrEmpty()) {
            dispatchCurrentScreen()
            return
        }
        // This is the same check canUse makes. Without the user's providers flag, the step is
        // passed over in the current direction and no screen is shown.
        if (!hasProviders()) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        // Progress is shown before subscribing, and both the success and error callbacks hide it
        // again.
        dispatchUtilHandler.showProgress()
        addDisposable(
            userManager.getAccountsProviders()
                .subscribe({
                    dispatchUtilHandler.hideProgress()
                    // A null result counts as empty. With merge enabled, the Epic entry is always
                    // appended, so an empty server result with merge on becomes [Epic] and the
                    // list still shows. The onNext branch below is reached only when merge is off.
                    var providers = if (enableAccountsMerge()) {
                        (it ?: emptyList()) + AccountProvider.EpicAccountProvider
                    } else {
                        it ?: emptyList()
                    }
                    if (providers.isEmpty()) {
                        onNext()
                        return@subscribe
                    }
                    // Only a non-empty list is stored, so an empty result is never cached and the
                    // next entry fetches again.
                    accountProviders = providers
                    dispatchCurrentScreen()
                }, { throwable ->
                    dispatchUtilHandler.hideProgress()
                    TytoLogger.e(TytoModule.MultiProvider, "MultiProvidersListStep onEnter getAccountProviders failed ${throwable.message}")
                    // On failure, a general error dialog with an OK button is shown, and closing
                    // it moves the flow back.
                    val dialogUrl = DialogUrlBuilder("tyto://general/status") {
                        fullTextTitle(getTytoString(R.string.GOT_ERROR))
                        positiveButton(R.string.KEY_OK)
                    }
                    dialogRegistry.show(dialogUrl) {
                        onBack()
                    }
                })
        )
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return hasProviders()
    }

    fun startSSOIntegration(provider: AccountProvider.SsoAccountProvider) {
        // For a linked provider, connected instructions open only when the resource text is
        // non-blank and parses to instructions. Otherwise nothing happens and the list stays on
        // screen. In both cases the SSO flow is not started.
        if (provider.linked) {
            provider.resources.providersPartnerAppConnectedInstructions
                ?.takeIf { it.isNotBlank() }
                ?.let { instructionsManager.getExternalInstructionsFromJson("PROVIDERS_PARTNER_APP_CONNECTED_INSTRUCTIONS", it) }
                ?.let { showLinkedInstructions(it) }
            return
        }

        flowBuilder {
            step { MultiProvidersSsoIntegrationStep(provider.ssoUrl) }
        }.runFlow(this::proceedAfterIntegrationFlow)
    }

    fun startPartnerAppFlow(provider: AccountProvider.PartnerAppAccountProvider) {
        // This is the same linked-provider handling as for SSO providers.
        if (provider.linked) {
            provider.resources.providersPartnerAppConnectedInstructions
                ?.takeIf { it.isNotBlank() }
                ?.let { instructionsManager.getExternalInstructionsFromJson("PROVIDERS_PARTNER_APP_CONNECTED_INSTRUCTIONS", it) }
                ?.let { showLinkedInstructions(it) }
            return
        }

        // An unlinked partner-app provider gets its own instructions, logged under the connection
        // analytics name.
        flowBuilder {
            step {
                TytoExternalInstructionsStep(
                    tytoInstructions = provider.instructions,
                    toolbarType = TytoExternalInstructionsStepToolbarType.BACK_BUTTON,
                    analyticsScreenNames = AnalyticsScreenNames.PROVIDERS_CONNECTION_INSTRUCTIONS
                )
            }
        }.runFlow(this::proceedAfterIntegrationFlow)
    }

    /**
     * Unlike the other providers, Epic has no linked check here, so the integration flow starts
     * every time.
     */
    fun startEpicIntegrationFlow() {
        flowBuilder {
            step { MultiProviderEpicIntegrationStep() }
        }.runFlow(this::proceedAfterIntegrationFlow)
    }

    /**
     * This is used only for linked providers. The utilization analytics name separates it from the
     * connection instructions screen.
     */
    private fun showLinkedInstructions(instructions: TytoExternalInstructions) {
        flowBuilder {
            step {
                TytoExternalInstructionsStep(
                    tytoInstructions = instructions,
                    toolbarType = TytoExternalInstructionsStepToolbarType.BACK_BUTTON,
                    analyticsScreenNames =  AnalyticsScreenNames.PROVIDERS_UTILIZATION_INSTRUCTIONS
                )
            }
        }.runFlow(this::proceedAfterIntegrationFlow)
    }

    private fun proceedAfterIntegrationFlow(model: FlowModel, reason: FlowEndReason) {
        // The flag is read from the nested flow's model and is null when absent. It is copied into
        // this step's model before navigating so later steps can see it. When modelSafe is null,
        // the copy is skipped.
        val reloginRequested = model.get("APP_RESTART_RELOGIN_REQUESTED") as Boolean?
        modelSafe?.add("APP_RESTART_RELOGIN_REQUESTED", reloginRequested)
        when (reason) {
            FlowEndReason.COMPLETED -> onNext()
            // A dismissed nested flow returns to the list so the user can pick another provider.
            FlowEndReason.DISMISSED -> dispatchCurrentScreen()
            FlowEndReason.DISCARDED -> onDiscard()
            FlowEndReason.SKIPPED -> onSkip()
        }
    }

    private fun dispatchCurrentScreen() {
        dispatchUi(
            "tyto://exam",
            "MULTI_PROVIDERS_LIST_SCREEN",
        )
    }

    private fun hasProviders(): Boolean {
        // A missing user counts as having no providers.
        return dataStore.user?.hasProviders == true
    }

    private fun enableAccountsMerge(): Boolean {
        return settingsController.userParams.enableAccountsMerge
    }

    companion object {
        private const val KEY_ACCOUNT_PROVIDERS = "MultiProvidersListStep_accountProviders"
    }
}
