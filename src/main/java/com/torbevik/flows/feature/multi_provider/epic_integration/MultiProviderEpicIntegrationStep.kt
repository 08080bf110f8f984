/*
 * Lets a signed-in user log into a second account and merge it into the current one. onEnter
 * dispatches the screen. loginSecondAccount rejects a username equal to the stored user's and
 * otherwise logs in through the security repository. A successful login hands its token to a
 * confirmation dialog, and only a positive answer runs the merge through the user manager. A
 * finished merge flags the flow model and advances the step; every failure hides progress, logs
 * the error and shows a status dialog.
 */
package com.torbevik.flows.feature.multi_provider.epic_integration

import com.torbevik.R
import com.torbevik.data.api.model.getMessageNullable
import com.torbevik.data.api.model.getTytoHttpError
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.domain.SERVER_ERROR_MAP
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.receiver.NetworkChangeReceiver
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import java.util.Locale
import javax.inject.Inject

/**
 * All dependencies are lateinit injected fields, so injection must happen before onEnter or
 * loginSecondAccount runs, or Kotlin throws UninitializedPropertyAccessException on first access.
 */
class MultiProviderEpicIntegrationStep : DispatchNavigationStep() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var securityRepository: SecurityRepository

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        // The base step's entry handling runs first, then the integration screen is dispatched by
        // its route and screen name.
        super.onEnter(flowDirection)

        dispatchUi(
            "tyto://exam",
            "MULTI_PROVIDERS_EPIC_INTEGRATION_SCREEN"
        )
    }

    fun loginSecondAccount(username: String, password: String) {
        // Both sides are lowercased with Locale.ROOT, so "Alice" and "alice" match whatever the
        // device locale is; if the stored user or its username is null, the comparison is false
        // and login goes ahead.
        if (username.lowercase(Locale.ROOT) == dataStore.user?.username?.lowercase(
                Locale.ROOT
            )
        ) {
            // Shows a plain status dialog with an empty listener; the return below keeps the same
            // account from being logged in or merged into itself.
            dialogRegistry.show(
                dialogUrlBuilder = DialogUrlBuilder("tyto://general/status") {
                    analyticsDialogInfo(AnalyticsScreenNames.DIALOG_PROVIDERS_EPIC_MERGE_SAME_ACCOUNT)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                    fullTextTitle(getTytoString(R.string.MULTI_PROVIDERS_EPIC_INTEGRATION_ERROR_LOGIN_WITH_SAME_ACCOUNT_TITLE))
                    fullTextMessage(getTytoString(R.string.MULTI_PROVIDERS_EPIC_INTEGRATION_ERROR_LOGIN_WITH_SAME_ACCOUNT_MESSAGE))
                    positiveButton(R.string.KEY_OK)
                },
                dialogStepListener = {}
            )
            return
        }

        // Progress is shown before the request, and each subscribe callback hides it before any
        // dialog appears.
        dispatchUtilHandler.showProgress()

        // The subscription is registered with addDisposable; the request sends no verification
        // code, marks the session as new and falls back to "en-us" when the stored language code
        // is null or empty.
        addDisposable(
            securityRepository.login(
                userName = username,
                password = password,
                verificationCode = null,
                languageCode = dataStore.languageCode.let { code ->
                    if (code.isNullOrEmpty()) {
                        "en-us"
                    } else {
                        code
                    }
                },
                pushToken = settingsManager.getPushToken(),
                isExistingSession = false
            ).subscribe(
                { loginResult ->
                    dispatchUtilHandler.hideProgress()
                    // A null token is passed on as an empty string, so the confirmation dialog
                    // still appears.
                    tryMergeSecondAccount(loginResult.token ?: "")
                },
                { throwable ->
                    TytoLogger.e(
                        TytoModule.MultiProvider,
                        "MultiProviderEpicIntegrationStep loginSecondAccount failed ${throwable.message}"
                    )
                    dispatchUtilHandler.hideProgress()
                    // Turns the failure into user-facing text before the dialog is built, so the
                    // dialog shows whatever getLoginErrorMessage picks.
                    val message = getLoginErrorMessage(throwable)

                    dialogRegistry.show(
                        dialogUrlBuilder = DialogUrlBuilder("tyto://general/status") {
                            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_PROVIDERS_EPIC_MERGE_LOGIN_ERROR)
                            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                            fullTextTitle(getTytoString(R.string.MULTI_PROVIDERS_EPIC_INTEGRATION_ERROR_LOGIN_ERROR_TITLE))
                            fullTextMessage(message)
                            positiveButton(R.string.KEY_OK)
                        },
                        dialogStepListener = {}
                    )
                }
            )
        )
    }

    /**
     * The token is held only in the listener closure; a negative or any other non-positive action
     * dismisses the dialog without merging.
     */
    private fun tryMergeSecondAccount(secondAccountToken: String) {
        dialogRegistry.show(
            dialogUrlBuilder = DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_MULTI_PROVIDERS_CONNECTION_CONFIRMATION)
                analyticsPositiveButtonActionName(AnalyticsActionNames.CONFIRM)
                analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
                fullTextTitle(getTytoString(R.string.MULTI_PROVIDERS_MERGE_POPUP_TITLE))
                fullTextMessage(
                    getTytoString(R.string.MULTI_PROVIDERS_MERGE_POPUP_DESCRIPTION)
                )
                // Adds a named visual at height 200 with partial branding to the universal alert
                // route.
                setTytoUniversalVisualDialogParams(
                    visualName = "multi_provider_merge_accounts",
                    height = 200,
                    partlyBranded = true
                )
                positiveButton(R.string.MULTI_PROVIDERS_MERGE_POPUP_CONFIRM_KEY)
                negativeButton(R.string.MULTI_PROVIDERS_MERGE_POPUP_CANCEL_KEY)
            },
            dialogStepListener = { dialogAction ->
                if (dialogAction == DialogStepAction.POSITIVE) {
                    mergeSecondAccount(secondAccountToken)
                }
            }
        )
    }

    private fun mergeSecondAccount(secondAccountToken: String) {
        // Same progress pairing as login: both callbacks hide it before continuing.
        dispatchUtilHandler.showProgress()

        addDisposable(
            userManager.mergeCurrentAccount(secondAccountToken).subscribe(
                {
                    dispatchUtilHandler.hideProgress()
                    // request app restart and relogin
                    model.add("APP_RESTART_RELOGIN_REQUESTED", true)
                    // The model flag is set first, so whatever runs after onNext can already read
                    // it.
                    onNext()
                },
                { throwable ->
                    TytoLogger.e(
                        TytoModule.MultiProvider,
                        "MultiProviderEpicIntegrationStep mergeSecondAccount failed ${throwable.message}"
                    )
                    dispatchUtilHandler.hideProgress()

                    // Only the different-organizations error code gets its own text; a missing
                    // error body gives a null code and falls to the generic merge message.
                    val message = when (throwable.getTytoHttpErrorData()?.code) {
                        "ERROR_CANNOT_MERGE_ACCOUNTS_WITH_DIFFERENT_ORGANIZATIONS" -> {
                            getTytoString(R.string.ERROR_CANNOT_MERGE_ACCOUNTS_WITH_DIFFERENT_ORGANIZATIONS)
                        }
                        else -> {
                            getTytoString(R.string.MULTI_PROVIDERS_EPIC_INTEGRATION_ERROR_MERGE_MESSAGE)
                        }
                    }

                    dialogRegistry.show(
                        dialogUrlBuilder = DialogUrlBuilder("tyto://general/status") {
                            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_PROVIDERS_EPIC_MERGE_ERROR)
                            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                            fullTextTitle(getTytoString(R.string.MULTI_PROVIDERS_EPIC_INTEGRATION_ERROR_MERGE_TITLE))
                            fullTextMessage(message)
                            positiveButton(R.string.KEY_OK)
                        },
                        dialogStepListener = {}
                    )
                }
            )
        )
    }

    /**
     * Builds the message from two server fields, an error code and a message, each defaulting to
     * an empty string when the throwable carries no HTTP error data.
     */
    private fun getLoginErrorMessage(throwable: Throwable?): String {
        val tytoHttpException = throwable?.getTytoHttpError()
        val tytoHttpError = tytoHttpException?.getTytoHttpErrorData()
        val responseCode = tytoHttpException?.errorCode
        val servicesErrorMessage = tytoHttpError?.getMessageNullable() ?: ""

        // The HTTP status overrides the body code: 403 becomes "ERROR_REQUEST_FORBIDDEN" and 0
        // becomes "ERROR_INTERNET_CONNECTION"; any other status uses the body's code, or an empty
        // string.
        val servicesErrorCode =
            when (responseCode) {
                403 -> {
                    "ERROR_REQUEST_FORBIDDEN"
                }
                // a response code of 0 means no connection
                0 -> {
                    "ERROR_INTERNET_CONNECTION"
                }
                else -> {
                    tytoHttpError?.code ?: ""
                }
            }

        // These pairs, which must match both code and message, are checked before
        // SERVER_ERROR_MAP, so they win even if the map also has these codes.
        return if (servicesErrorCode == "ERROR_MISSING_ARGUMENT" && servicesErrorMessage == "ERROR_MISSING_ARGUMENT_PHONE_CODE") {
            getTytoString(R.string.VERIFICATION_CODE_TOAST)
        } else if (servicesErrorCode == "LOGIN_VIA_SMS_CODE_USER_AND_PHONE_NOT_MATCH" &&
            servicesErrorMessage == "LOGIN_VIA_SMS_CODE_USER_AND_PHONE_NOT_MATCH"
        ) {
            getTytoString(R.string.LOGIN_ERROR_WRONG_USER_NAME_OR_PHONE_MSG)
        } else if (servicesErrorCode == "LOGIN_VIA_SMS_CODE_VERIFICATION_CODE_IS_INCORRECT" &&
            servicesErrorMessage == "LOGIN_VIA_SMS_CODE_VERIFICATION_CODE_IS_INCORRECT"
        ) {
            getTytoString(R.string.VERIFICATION_CODE_ERROR)
        } else if (servicesErrorCode == "ERROR_LOGIN_ATTEMPT_DURING_MAINTENANCE") {
            getTytoString(R.string.LOGIN_ERROR_MAINTENANCE)
        } else if (SERVER_ERROR_MAP[servicesErrorCode] != null) {
            getTytoString(SERVER_ERROR_MAP[servicesErrorCode]!!)
        } else {
            // Codes with no map entry; unknown codes yield null here and go to the fallback chain
            // below.
            val message = when (servicesErrorCode) {
                "ERROR_PASSWORD_HAS_EXPIRED" -> {
                    getTytoString(R.string.GOT_ERROR)
                }
                "VERSION_INCOMPATIBLE" -> {
                    getTytoString(R.string.dialog_msg_incompatible_version)
                }
                "ERROR_EMAIL_NOT_VALIDATED" -> {
                    // ifBlank treats a whitespace-only server message as missing and uses the
                    // generic title instead.
                    servicesErrorMessage.ifBlank {
                        getTytoString(R.string.LOGIN_FAILED_TITLE)
                    }
                }
                "ERROR_USER_CANNOT_LOGIN_TO_FLAVORED_APP" -> {
                    // ifEmpty keeps a whitespace-only message here, but the blank check in the
                    // fallback below then rejects it, and the text comes from the connectivity
                    // check.
                    servicesErrorMessage.ifEmpty {
                        getTytoString(R.string.LOGIN_ERROR_CONTACT_SUPPORT)
                    }
                }
                "ERROR_INTERNET_CONNECTION" -> {
                    getTytoString(R.string.LOGIN_MAKE_SURE_YOU_HAVE_INTERNET_TITLE)
                }
                else -> {
                    null
                }
            }

            // fall back to the server message, then to a connectivity hint
            when {
                // Example: a 500 with an unknown code and message "Locked" gives message null, so
                // "Locked" is shown; with an empty message, the result depends on
                // NetworkChangeReceiver.isNetworkConnected().
                !message.isNullOrBlank() -> message
                servicesErrorMessage.isNotBlank() -> servicesErrorMessage
                NetworkChangeReceiver.isNetworkConnected() -> getTytoString(R.string.NO_SERVER_CONNECTION_SUBTITLE)
                else -> getTytoString(R.string.LOGIN_MAKE_SURE_YOU_HAVE_INTERNET_TITLE)
            }
        }
    }

}
