/*
 * Drives a sign-in step that loads a URL in the view and waits for the page to post back a result
 * message as JSON. onTakeView hands the step's URL to the view; handleMessage parses each reply
 * into a string map, reads its httpCode, error and response fields, and picks an error text. A 200
 * or 201 code completes the step through ssoProcessSucceeded; anything else, or any exception,
 * goes to showError. showError builds a status dialog URL and shows it through dialogRegistry,
 * whose callback calls back(). Both injected fields must be set before onTakeView or handleMessage
 * run.
 */
package com.torbevik.ui.multi_provider.sso_integration

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.multi_provider.sso_integration.MultiProvidersSsoIntegrationStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import javax.inject.Inject

open class MultiProvidersSsoIntegrationPresenter :
    NavigationStepPresenter<MultiProvidersSsoIntegrationPresenter.View, MultiProvidersSsoIntegrationStep>() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var gson: Gson

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // A null step or a null URL loads an empty string rather than skipping the call.
        val ssoIntegrationUrl = step?.getSsoIntegrationUrl().orEmpty()
        view.loadSsoUrl(ssoIntegrationUrl)
    }

    fun handleMessage(message: String?) {
        try {
            if (message == null) {
                TytoLogger.e(
                    TytoModule.MultiProvider,
                    "MultiProvidersSsoIntegrationPresenter JS interface postTytoMessage message is null"
                )
                showError(
                    getTytoString(R.string.GOT_ERROR),
                    getTytoString(R.string.GOT_ERROR)
                )
                return
            }

            val mapType = object : TypeToken<Map<String, String?>>() {}.type
            val map: Map<String, String?> =
                gson.fromJson(message, mapType)

            // A non-numeric value such as "abc" throws NumberFormatException here, so it reaches
            // the outer catch and the generic error, not the httpCode == null branch; "200"
            // becomes 200.
            val httpCode = map["httpCode"]?.toInt()
            val errorFromMap = map["error"]

            val responseJson = map["response"]
            // The response field is itself JSON text stored as a string, so it is parsed a second
            // time. If that parse fails, responseMap is null instead of aborting the message.
            // Example: {"httpCode":"409","response":"{\"code\":\"ORGANIZATION_NOT_LINKED\"}"}
            // gives responseCode ORGANIZATION_NOT_LINKED and an error dialog carrying 409.
            val responseMap: Map<String, String>? = responseJson?.let {
                try {
                    Gson().fromJson(it, Map::class.java) as Map<String, String>
                } catch (e: Exception) {
                    null
                }
            }

            val responseCode = responseMap?.get("code")
            val responseMessage = responseMap?.get("message")

            // Any non-blank code yields a non-null message, so whenever the response has a code,
            // the error and message fields are never shown.
            val errorMessage = getErrorMessageFromCode(responseCode)

            // Prefer the message mapped from the response code, then the reported error, then the response message
            val error = when {
                !errorMessage.isNullOrBlank() -> errorMessage
                !errorFromMap.isNullOrBlank() -> errorFromMap
                else -> responseMessage
            }

            when {
                // Null here means the httpCode key was missing or explicitly null.
                httpCode == null -> {
                    TytoLogger.e(
                        TytoModule.MultiProvider,
                        "MultiProvidersSsoIntegrationPresenter JS interface httpCode is null or not Int httpCode:${map["httpCode"]} message:$message"
                    )
                    showError(
                        getTytoString(R.string.MULTI_PROVIDERS_SSO_INTEGRATION_ERROR_TITLE),
                        error ?: getTytoString(R.string.GOT_ERROR)
                    )
                }

                // Only 200 and 201 count as success, so a 204, for example, still shows the error
                // dialog.
                httpCode != 200 && httpCode != 201 -> {
                    TytoLogger.e(
                        TytoModule.MultiProvider,
                        "MultiProvidersSsoIntegrationPresenter JS interface postTytoMessage httpCode error httpCode:$httpCode message:$message"
                    )
                    showError(
                        getTytoString(R.string.MULTI_PROVIDERS_SSO_INTEGRATION_ERROR_TITLE),
                        error ?: getTytoString(R.string.GOT_ERROR),
                        httpCode
                    )
                }

                else -> {
                    // With a null step, a successful reply does nothing.
                    step?.ssoProcessSucceeded()
                }
            }
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.MultiProvider,
                "MultiProvidersSsoIntegrationPresenter JS interface postTytoMessage error ${e.message}"
            )
            showError(
                getTytoString(R.string.GOT_ERROR),
                getTytoString(R.string.GOT_ERROR)
            )
        }
    }

    /**
     * httpCode is sent as the analytics ERROR_CODE extra, and a null becomes an empty string. The
     * dialog offers only an OK button, and the callback passed to show calls back() to leave this
     * step.
     */
    fun showError(title: String, message: String, httpCode: Int? = null) {
        val url = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_MULTI_PROVIDERS_CONNECTION_WEB_ERROR);
            analyticsDialogExtraParams(
                mapOf(AnalyticsExtraParamNames.ERROR_CODE to (httpCode?.toString() ?: ""))
            )
            fullTextTitle(title)
            fullTextMessage(message)
            positiveButton(R.string.KEY_OK)
        }

        dialogRegistry.show(url) {
            back()
        }
    }

    /**
     * Maps a backend error code to a localized subtitle, passing a fixed string argument to the
     * resource. A blank or null code returns null so the caller can fall back. Four codes share
     * one argument, and any other non-blank code gets the final default.
     */
    private fun getErrorMessageFromCode(code: String?): String? {
        return when {
            code.isNullOrBlank() -> null

            code == "ERROR_SESSION_NOT_FOUND" ->
                getTytoString(R.string.MULTI_PROVIDERS_SSO_INTEGRATION_ERROR_SUB_TITLE_TRY_AGAIN, "60")

            code == "ERROR_ACCOUNT_EXTERNAL_IDENTIFIER_ALREADY_EXISTS" ->
                getTytoString(R.string.MULTI_PROVIDERS_SSO_INTEGRATION_ERROR_SUB_TITLE, "51")

            code == "ORGANIZATION_NOT_LINKED" ->
                getTytoString(R.string.MULTI_PROVIDERS_SSO_INTEGRATION_ERROR_SUB_TITLE, "50")

            code == "ERROR_PATIENT_IS_OLDER_THAN_ALLOWED" ->
                getTytoString(R.string.MULTI_PROVIDERS_SSO_INTEGRATION_ERROR_SUB_TITLE, "52")

            code in listOf(
                "ERROR_ROLE_NOT_FOUND",
                "ERROR_LOCATION_NOT_FOUND",
                "ERROR_TOKEN_NOT_FOUND",
                "ERROR_PATIENT_ALREADY_EXISTS"
            ) -> getTytoString(R.string.MULTI_PROVIDERS_SSO_INTEGRATION_ERROR_SUB_TITLE, "59")

            else -> getTytoString(R.string.MULTI_PROVIDERS_SSO_INTEGRATION_ERROR_SUB_TITLE, "53")
        }
    }

    /**
     * The view only loads the URL; replies from the loaded page arrive through handleMessage.
     */
    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun loadSsoUrl(url: String)
    }
}
