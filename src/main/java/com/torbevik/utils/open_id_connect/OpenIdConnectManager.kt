package com.torbevik.utils.open_id_connect

import androidx.core.net.toUri
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.di.module.DataModule
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.OpenIdLoginActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.browser.BrowserDescriptor
import com.torbevik.utils.browser.BrowserUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import javax.inject.Inject

class OpenIdConnectManager {
    init {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var contextProvider: ContextProvider
    @Inject
    lateinit var storageHelper: StorageHelper
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    /**
     * Browser picked by the most recent multi-browser attempt; only that branch sets it, so an
     * attempt that passes a null package leaves an earlier value in place.
     */
    var lastSelectedBrowser: BrowserDescriptor? = null
    /**
     * Reset on every attempt with a valid code and read by handleAuthorizationCanceled, which
     * offers browser selection instead of the error dialog when this is true.
     */
    var isTryFirstBrowserLoginExecuted = false
        private set

    /**
     * These are compile-time switches: with TRY_FIRST and REMEMBER_LAST_SUCCESSFUL both true, the
     * flag test in openIDConnectTryAuth always passes and the stored browser is preferred.
     */
    companion object {
        const val OPEN_ID_CONNECT_FORMAT: String = "https://%s/tyto/v1/public/sso/connect/launch?organizationCode=%s"
        const val OPEN_ID_CONNECT_REDIRECT_URI: String = "tyto://tyto.callback.auth/oic_redirect"
        const val OPEN_ID_CONNECT_BROWSERS_TRY_FIRST_LOGIN: Boolean = true
        const val OPEN_ID_CONNECT_BROWSERS_REMEMBER_LAST_SUCCESSFUL: Boolean = true
        const val OIC_CHROME_PACKAGE: String = "com.android.chrome"
        const val OPEN_ID_CONNECT_BROWSERS_SHOW_CUSTOM_TAB_SUPPORT_MARK: Boolean = false
        const val OPEN_ID_CONNECT_ONLY_CUSTOM_TABS_BROWSERS: Boolean = true
        const val OPEN_ID_CONNECT_BROWSER_SELECTION_ALLOW_CANCELLATION: Boolean = true
    }

    fun openIDConnectTryAuth(organizationCode: String?)
    {
        TytoLogger.d(TytoModule.TytoModuleLogin,
            formatOICLog("OpenIdConnectManager.kt openIDConnectTryAuth() organizationCode: $organizationCode"))

        // A null or empty code skips all browser work and sends the user to the login form.
        if (!organizationCode.isNullOrEmpty()) {
            storageHelper.oICOrganizationCode = organizationCode
            storageHelper.oICShowLoginWithPasswordUI = false
            isTryFirstBrowserLoginExecuted = false

            // Get all browsers
            var browserPackageForAuthorization: String?
            var browserWasSelected = false
            // The Custom Tabs filter below shows that entries can lack that support; the
            // stored-browser lookup and the fallback search this whole list, not only the filtered
            // entries.
            val supportedBrowsers = BrowserUtils.getAllBrowsers(contextProvider.context, true, true)

            // Only pick a browser ourselves when more than one of them supports Custom Tabs
            if (supportedBrowsers.filter { it.useCustomTab }.size > 1) {
                // Only TRY_FIRST false combined with REMEMBER true makes this false; with both
                // constants true, the first clause holds.
                if (OPEN_ID_CONNECT_BROWSERS_TRY_FIRST_LOGIN && OPEN_ID_CONNECT_BROWSERS_REMEMBER_LAST_SUCCESSFUL ||
                    OPEN_ID_CONNECT_BROWSERS_TRY_FIRST_LOGIN && !OPEN_ID_CONNECT_BROWSERS_REMEMBER_LAST_SUCCESSFUL ||
                    !OPEN_ID_CONNECT_BROWSERS_TRY_FIRST_LOGIN && !OPEN_ID_CONNECT_BROWSERS_REMEMBER_LAST_SUCCESSFUL) {
                    isTryFirstBrowserLoginExecuted = true
                    // Setting browserWasSelected stops the null-package branch below from starting
                    // a second activity.
                    browserWasSelected = true

                    // If REMEMBER is off, or no package is stored, or the stored package is not in
                    // the current list, lastBrowser ends up null and the first browser is used.
                    val browserToSelectFortId = if (OPEN_ID_CONNECT_BROWSERS_REMEMBER_LAST_SUCCESSFUL) storageHelper.oICLastSuccessfulLoginBrowserPackage else ""
                    // Find the previously successful browser in the current list
                    var lastBrowser = if (browserToSelectFortId.isNotEmpty()) supportedBrowsers.firstOrNull {
                        it.packageName == browserToSelectFortId
                    } else null
                    // If none was selected we start with the first
                    if (lastBrowser == null)
                        // first() cannot throw here, because the filter above found at least two
                        // entries.
                        lastBrowser = supportedBrowsers.first()

                    // Always try the first one in the list, prioritizing the saved successful one
                    browserPackageForAuthorization = lastBrowser.packageName
                    lastSelectedBrowser = lastBrowser
                    TytoLogger.d(TytoModule.TytoModuleLogin,
                        formatOICLog("OpenIdConnectManager.kt openIDConnectTryAuth() multiple browsers found, TRY_FIRST enabled, startAuthorizationProcess() for first browser package in list: ${browserPackageForAuthorization} ${lastBrowser.label} CustomTabs:${lastBrowser.useCustomTab}"))
                    startAuthorizationProcess(browserPackageForAuthorization)
                }
            }

            // At most one Custom Tabs-supported browser found.
                if (!browserWasSelected)
                {
                    browserPackageForAuthorization = null
                    TytoLogger.e(TytoModule.TytoModuleLogin,
                        formatOICLog("OpenIdConnectManager.kt openIDConnectTryAuth() startAuthorizationProcess(null)"))
                    startAuthorizationProcess(browserPackageForAuthorization)
                }
            }
            else
            {
            TytoLogger.e(TytoModule.TytoModuleLogin,
                formatOICLog("OpenIdConnectManager.kt openIDConnectTryAuth() organizationCode isNullOrEmpty! dispatching LOGIN"))
            // No valid organizationCode. Redirect to Login form
            dispatcher.dispatchUrl("tyto://login")
        }
    }

    /**
     * Reads the organization code from storage rather than taking it as a parameter; a missing
     * activity context or code sends the user to login without opening anything.
     */
    fun startAuthorizationProcess(browserPackage: String?) {
        val organizationCode = storageHelper.oICOrganizationCode

        TytoLogger.d(TytoModule.TytoModuleLogin, formatOICLog("OpenIdConnectManager.kt startAuthorizationProcess() organizationCode: $organizationCode; browserPackage: $browserPackage;"))
        contextProvider.activityContext?.also { context ->
            val oicBaseUrl = storageHelper.serverUrl

            if (organizationCode.isNullOrEmpty())
            {
                TytoLogger.e(TytoModule.TytoModuleLogin, formatOICLog("OpenIdConnectManager.kt startAuthorizationProcess() organizationCode isNullOrEmpty! dispatching LOGIN"))
                dispatcher.dispatchUrl("tyto://login")
                // This return leaves the whole function, not only the also block, so the run
                // fallback below does not run as well.
                return
            }

            // The first %s takes serverUrl as the host and the second takes the code as the
            // organizationCode query value; toHttpUrl throws IllegalArgumentException if the
            // result is not a valid http or https URL.
            val formattedUrl = String.format(OPEN_ID_CONNECT_FORMAT, oicBaseUrl, organizationCode)
            val targetUrl = DataModule.onBackend(formattedUrl.toHttpUrl()).toString().toUri()

            TytoLogger.d(TytoModule.TytoModuleLogin, formatOICLog("OpenIdConnectManager.kt startAuthorizationProcess() startActivity:organizationCode: $organizationCode; browserPackage: $browserPackage;"))
            val intent = OICAuthorizationManagementActivity.createStartIntent(
                context,
                targetUrl,
                browserPackage // Pass the optional package name
            )
            context.startActivity(intent)
        } ?: run {
            TytoLogger.e(TytoModule.TytoModuleLogin, formatOICLog("OpenIdConnectManager.kt startAuthorizationProcess() activityContext isNull! dispatching LOGIN"))
            dispatcher.dispatchUrl("tyto://login")
        }
    }

    /**
     * Clears the remembered browser first, so the next attempt falls back to the first listed
     * browser. It then offers a browser choice if this attempt picked one itself, or logs a cancel
     * impression and shows the login-failed dialog.
     */
    fun handleAuthorizationCanceled()
    {
        storageHelper.oICLastSuccessfulLoginBrowserPackage = ""
        if (isTryFirstBrowserLoginExecuted && OPEN_ID_CONNECT_BROWSER_SELECTION_ALLOW_CANCELLATION) {
            TytoLogger.d(TytoModule.TytoModuleLogin, formatOICLog("OpenIdConnectManager.kt handleAuthorizationCanceled() TRY_FIRST enabled, dispatching DIALOG_OIC_BROWSER_SELECTION"))
            val dialog = "tyto://dialog/dialog_oic_browser_selection"
            dispatcher.dispatchUrl(dialog)
        } else {
            TytoLogger.d(TytoModule.TytoModuleLogin, formatOICLog("OpenIdConnectManager.kt handleAuthorizationCanceled() showing Login cancelled dialog."))
            analyticsReporter.analyticsImpression(AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID, OpenIdLoginActionNames.CANCEL, null)
            // Passing false keeps the stored organization code when the dialog's listener runs.
            showOpenIdErrorInternal(false)
        }
    }

    fun showOpenIdErrorInternal(isCalledFromOICAuthCallback: Boolean) {
        val builder = DialogUrlBuilder("tyto://general/error") {
            analyticsDialogInfo(AnalyticsScreenNames.OIC_DIALOG_LOGIN_FAILED)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            title(R.string.LOGIN_FAILED_TITLE)
            message(R.string.LOGIN_ERROR_CONTACT_SUPPORT)
            parameter("positive_button_text", "${R.string.OK_BUTTON}")
        }

        dialogRegistry.show(
            dialogUrlBuilder = builder,
            dialogStepListener = {
                if (!storageHelper.oICEnableOAuth2LoginViaApp && isCalledFromOICAuthCallback) {
                    storageHelper.oICOrganizationCode = ""
                    storageHelper.oICEnableOAuth2LoginViaApp = false
                }
                tryHandleRedirectionWhenErrorLoginOpenid()
            }
        )
    }

    fun tryHandleRedirectionWhenErrorLoginOpenid() {
        dispatcher.dispatchUrl("tyto://login")
    }

    fun saveSuccessfulLoginBrowser()
    {
        // With no selected browser this stores an empty string, which openIDConnectTryAuth treats
        // as no preference.
        storageHelper.oICLastSuccessfulLoginBrowserPackage = lastSelectedBrowser?.packageName ?: ""
    }

    fun logout(logoutUrl: String)
    {
        TytoLogger.i(TytoModule.TytoModuleLogin, "OpenIdConnectManager::logout")
        // Without an activity context, nothing is opened and no error is logged.
        contextProvider.activityContext?.also { context ->
            val targetUrl = logoutUrl.toUri()
            val intent = OICAuthorizationManagementActivity.createStartIntent(
                context,
                targetUrl,
                lastSelectedBrowser?.packageName
            )
            context.startActivity(intent)
        }
    }
}
