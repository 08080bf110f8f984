/*
 * Shows a user who arrives with an Epic context a branded dialog, then acts on the answer: it
 * merges accounts, saves the context for login, tries an Epic login, or just navigates.
 * handleEpicContext reads the login state once, and that one boolean picks the dialog texts, the
 * analytics names and how each button is handled. Logged-in users are offered a merge, and
 * logged-out users are offered a connect. The dialogStepRegistry callback carries control onward,
 * with mergeEpicAccount and showNoMasterOrgError as helpers. Every path ends by dispatching the
 * main or login URL, except an Epic login that returns a token, which is handed to the caller
 * instead.
 */
package com.torbevik.domain.multi_providers

import com.torbevik.R
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.models.epic.EpicContextInfo
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher

/**
 * Each dependency is injected. The controller keeps no state of its own apart from writing
 * epicContextInfo into dataStore.
 */
class DefaultMultiProvidersController(
    private val dialogStepRegistry: DialogStepRegistry,
    private val dispatcher: IActionDispatcher,
    private val settingsManager: SettingsManager,
    private val dataStore: DataStore,
    private val loginManager: LoginManager,
    private val userRepository: UserRepository,
    private val dispatchUtilHandler: DispatchUtilHandler,
) : MultiProvidersController {
    /**
     * performExternalLogin is called only when a logged-out user declines, user creation is
     * enabled, and the Epic login returns a non-null token.
     */
    override fun handleEpicContext(epicContextInfo: EpicContextInfo,
                                   performExternalLogin:(String)->Unit) {
        // This value is captured before the dialog opens. The button callback uses this snapshot,
        // not the login state at the moment the user taps.
        val isUserLoggedIn = settingsManager.isUserLoggedIn()
        val dispatchUrl = if (isUserLoggedIn) "tyto://main" else "tyto://login"

        // Title, message and button keys use the MERGE resources when logged in and the
        // CONNECT_EPIC_CONTEXT_LOGIN resources when not. The analytics TYPE extra is set to match.
        val dialogBuilderUrl = DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
            if (isUserLoggedIn) {
                analyticsDialogInfo(dialogName = AnalyticsScreenNames.PROVIDERS_EPIC_MERGE_ACCOUNT)
            } else {
                analyticsDialogInfo(dialogName = AnalyticsScreenNames.PROVIDERS_EPIC_CONNECT_ACCOUNT)
            }
            if (isUserLoggedIn) {
                analyticsDialogExtraParams(params = mapOf(AnalyticsExtraParamNames.TYPE to "MERGE"))
            } else {
                analyticsDialogExtraParams(params = mapOf(AnalyticsExtraParamNames.TYPE to "CONNECT"))
            }

            if (isUserLoggedIn) {
                analyticsPositiveButtonActionName(actionName = AnalyticsActionNames.YES)
                analyticsNegativeButtonActionName(actionName = AnalyticsActionNames.NO)
            } else {
                analyticsPositiveButtonActionName(actionName = AnalyticsActionNames.YES)
                analyticsNegativeButtonActionName(actionName = AnalyticsActionNames.NO)
            }
            fullTextTitle(getTytoString(if (isUserLoggedIn) {
                R.string.MULTI_PROVIDERS_MERGE_POPUP_TITLE
            } else R.string.MULTI_PROVIDERS_CONNECT_EPIC_CONTEXT_LOGIN_POPUP_TITLE))

            fullTextMessage(getTytoString(if (isUserLoggedIn) {
                R.string.MULTI_PROVIDERS_MERGE_POPUP_DESCRIPTION
            } else R.string.MULTI_PROVIDERS_CONNECT_EPIC_CONTEXT_LOGIN_POPUP_DESCRIPTION))
            // The visual name, height and branding are the same in both login states.
            setTytoUniversalVisualDialogParams(visualName = "multi_provider_merge_accounts", height = 200,
                partlyBranded = true)

            positiveButton(resourceId = if (isUserLoggedIn) {
                R.string.MULTI_PROVIDERS_MERGE_POPUP_CONFIRM_KEY
            }else R.string.MULTI_PROVIDERS_CONNECT_EPIC_CONTEXT_LOGIN_POPUP_CONFIRM_KEY)
            negativeButton(resourceId = if (isUserLoggedIn) {
                R.string.MULTI_PROVIDERS_MERGE_POPUP_CANCEL_KEY
            }else R.string.MULTI_PROVIDERS_CONNECT_EPIC_CONTEXT_LOGIN_POPUP_CANCEL_KEY)
        }
        dialogStepRegistry.show(dialogBuilderUrl) { action ->
            when (action) {
                DialogStepAction.POSITIVE -> {
                    // A logged-in user who confirms gets a merge. That path navigates to main
                    // after success or failure alike.
                    if (isUserLoggedIn) {
                        mergeEpicAccount(epicContextInfo, dispatchUrl)
                    } else {
                        // Save epic context and navigate to login with it
                        dataStore.epicContextInfo = epicContextInfo
                        // The context is written before dispatching, so it is already in dataStore
                        // when the login URL is handled.
                        dispatcher.dispatchUrl(dispatchUrl)
                    }
                }

                DialogStepAction.NEGATIVE -> {
                    if (isUserLoggedIn) {
                        dispatcher.dispatchUrl(dispatchUrl)
                    } else {
                        // When user creation is disabled, the user sees the no-master-org error
                        // and is then sent to login. When it is enabled, an Epic login is
                        // attempted with the context.
                        if (!epicContextInfo.userCreationEnabled) {
                            showNoMasterOrgError {
                                dispatcher.dispatchUrl(dispatchUrl)
                            }
                        } else {
                            // The result is consumed with separate success and error handlers.
                            // Both of them log through TytoLogger under the login module.
                            val epicLogin = loginManager.epicLoginWithEpicContext(epicContextInfo.epicContext)
                            epicLogin.subscribe({
                                TytoLogger.i(TytoModule.TytoModuleLogin, "DefaultMultiProvidersController handleEpicContext epicLoginWithEpicContext success")
                                val userTokenParam = it.token
                                //Login Epic
                                if(userTokenParam != null) {
                                    performExternalLogin(userTokenParam)
                                } else {
                                    dispatcher.dispatchUrl(dispatchUrl)
                                }
                            }, {
                                TytoLogger.e(TytoModule.TytoModuleLogin, "DefaultMultiProvidersController handleEpicContext epicLoginWithEpicContext error:${it?.message}")
                                // A failed Epic login still sends the user on to login rather than
                                // leaving them on the current screen.
                                dispatcher.dispatchUrl(dispatchUrl)
                            })
                        }
                    }
                }

                else -> {
                    // Any action other than POSITIVE or NEGATIVE just navigates on, to main or
                    // login according to the captured state.
                    dispatcher.dispatchUrl(dispatchUrl)
                }
            }
        }
    }
    private fun mergeEpicAccount(epicContextInfo: EpicContextInfo,
                                 dispatchUrl: String) {
        // A progress indicator is shown before the merge request. Both result handlers hide it
        // before navigating, so it does not stay on screen after either outcome.
        dispatchUtilHandler.showProgress()
        val mergeEpic = userRepository.mergeEpicAccount(epicContextInfo.epicContext)
        mergeEpic.subscribe({
            TytoLogger.i(TytoModule.TytoModuleLogin, "DefaultMultiProvidersController mergeEpicAccount success")
            dispatchUtilHandler.hideProgress()
            dispatcher.dispatchUrl(dispatchUrl)
        }, {
            dispatchUtilHandler.hideProgress()
            TytoLogger.e(TytoModule.TytoModuleLogin, "DefaultMultiProvidersController mergeEpicAccount error:${it?.message}")
            dispatcher.dispatchUrl(dispatchUrl)
        })
    }
    /**
     * This builds a one-button general error dialog for a context that does not allow user
     * creation.
     */
    private fun showNoMasterOrgError(action: () -> Unit) {
        val dialogBuilderUrl = DialogUrlBuilder("tyto://general/error") {
            analyticsDialogInfo(dialogName = AnalyticsScreenNames.DIALOG_PROVIDERS_EPIC_CONNECT_ACCOUNT_NO_MASTER_ORG)
            analyticsPositiveButtonActionName(actionName = AnalyticsActionNames.CTA)
            fullTextTitle(getTytoString(R.string.MULTI_PROVIDERS_CONNECT_EPIC_CONTEXT_LOGIN_NO_MASTER_ORG_POPUP_TITLE))
            fullTextMessage(getTytoString(R.string.MULTI_PROVIDERS_CONNECT_EPIC_CONTEXT_LOGIN_NO_MASTER_ORG_POPUP_DESCRIPTION))
            positiveButton(resourceId = R.string.MULTI_PROVIDERS_CONNECT_EPIC_CONTEXT_LOGIN_NO_MASTER_ORG_POPUP_CTA)
        }
        // The reported dialog action is ignored. Whatever the user does, the given continuation
        // runs.
        dialogStepRegistry.show(dialogBuilderUrl) { action.invoke() }
    }
}
