/*
 * Routes an incoming deep link string to registration, server switching, login or informational
 * screens, based on its query parameters. `handleDeepLink` runs analytics, then tries the
 * registration path, and otherwise parses the query into a map and walks a fixed priority chain of
 * handlers. Each handler either consumes the link and dispatches a route through
 * `IActionDispatcher`, or returns false to let the next one try. Several paths continue
 * asynchronously through Rx subscriptions or result callbacks. Shared state lives in
 * `StorageHelper`, `DataStore` and `StateHolder`, plus two fields: a one-shot add-patient callback
 * and a flag captured during organization login.
 */
package com.torbevik.ui.deeplink

import android.net.Uri
import android.net.UrlQuerySanitizer
import androidx.collection.ArrayMap
import com.torbevik.R
import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.core.string_retriever.StringsRetriever
import com.torbevik.data.EnableLoginViaSMSCodeChanged
import com.torbevik.data.RxBus
import com.torbevik.data.api.model.getMessageSafe
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.model.getTytoHttpErrorGenericData
import com.torbevik.data.api.security.model.EpicLoginError
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.deeplink.ExternalDeeplinkFlowHandler
import com.torbevik.domain.general_error.GeneralErrorManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.OpenIdLoginActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.clearBiometricData
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.models.EpicLoginResult
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.epic.EpicContextInfo
import com.torbevik.domain.multi_providers.MultiProvidersController
import com.torbevik.domain.onboarding.save_biometric.UserChangeBiometricSaveCredentialsStep
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.steps.teladoc.TeladocDeeplinkValues
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.logs.TytoModule.TytoModuleLogin
import com.torbevik.logs.TytoModule.TytoModuleUserManagment
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.registration.IRegistrationFlowManager
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.utils.isValidTytoServerId
import java.net.URLEncoder

/**
 * Implements `IDeepLinkHandler` and holds no state of its own beyond the two mutable fields below.
 * All navigation goes out as route strings through `dispatcher`.
 */
class DeepLinkHandler(
    private val registrationFlowManager: IRegistrationFlowManager,
    private val storageHelper: StorageHelper,
    private val loginController: LoginController,
    private val settingsManager: SettingsManager,
    private val settingsController: SettingsController,
    private val dispatcher: IActionDispatcher,
    private val stateHolder: StateHolder,
    private val analyticsReporter: AnalyticsEventsManager,
    private val userManager: UserManager,
    private val loginManager: LoginManager,
    private val generalErrorManager: GeneralErrorManager,
    private val externalDeeplinkFlowHandler: ExternalDeeplinkFlowHandler,
    private val dataStore: DataStore,
    private val multiProvidersController: MultiProvidersController,
    private val userRepository: UserRepository
) : IDeepLinkHandler {

    /**
     * Query parameter keys that this handler recognizes, the host suffixes used when switching
     * server, and the login redirect marker with its response types. Every key listed here, except
     * the host suffixes and response types, also stops `canIgnoreDeeplink` from ignoring a link.
     */
    companion object {
        const val REGISTRATION_CODE = "registrationCode"

        const val REGISTER_NOW = "registerNow"
        const val LOGIN_WITH_SMS = "loginViaSMSCode"
        const val TYPE = "type"
        const val NAME = "name"
        const val KIOSK_KEY = "isKiosk"
        const val TELADOC_KEY = "tdoc"
        const val SHOW_DASHBOARD = "showDashboard"
        const val OPT_IN = "optIn"
        const val SOURCE = "source"
        const val SHOW_AMWELL_HISTORY = "awh"
        const val DEEPLINK_ID = "deeplinkId"
        const val TOKEN = "token"
        const val SESSION_ID = "sessionId"
        const val COHORT_ID = "sl"
        /**
         * `changeServer` appends one of these two suffixes to the `name` parameter. It uses the
         * first when `type` is exactly "1" and the second for any other value, including the
         * default "0".
         */
        private const val DEEP_LINK_SERVER_TEMPLATE_1 = ".tytod.com"
        private const val DEEP_LINK_SERVER_TEMPLATE_2 = ".torbevik.com"

        /**
         * Matched with `contains` against the raw link, not parsed. A link only needs to include
         * this text somewhere to be treated as a login redirect.
         */
        const val OIC_REDIRECT_URI = "tyto://tyto.callback.auth/oic_redirect"
        const val OIC_RESPONSE_TYPE_LOGIN = "Login"
        const val OIC_RESPONSE_TYPE_ERROR = "Error"
        const val OIC_RESPONSE_TYPE_REGISTRATION = "Registration"
    }

    /**
     * Runs once after an external login that finishes inside the add-patient flow, then is reset
     * to an empty lambda so a later login does not fire it again. It is nullable, so it is invoked
     * with a safe call.
     */
    override var epicDeeplinkCallback: (()-> Unit)? = {}
    /**
     * Copied from `StateHolder` at the start of each organization login, before the state is
     * reset. `isInAddPatientFlow(guid)` combines it with patient checks.
     */
    private var isInAddPatientFlow: Boolean = false


    /**
     * Logs only the part before '?', so query values such as tokens stay out of the log. It
     * records analytics and campaign info, then lets registration handling claim the link first.
     * The result is true on both branches, so callers always see the link as handled.
     */
    override fun handleDeepLink(link: String): Boolean {
        TytoLogger.e(TytoModuleLogin, "DeepLinkHandlerImpl::handleDeepLink()-${link.substringBefore('?')}")
        analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.DEEP_LINK,
            AnalyticsActionNames.ANALYZING_DEEP_LINK,
            AnalyticsScreenNames.DEEP_LINK
        )
        trackDeepLinkInfo(link)
        analyticsReporter.trackInfo(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.APP_OPENED,
            "Impression",
            DONT_USE_createAnalyticsScreenName("")
        )
        // Registration is checked first because it returns false when `registerNow` is absent,
        // even after storing a registration code. This lets the same link still go through native
        // routing.
        return when {
            handleDeepLinkInternal(link) -> true
            else -> {
                handleDeepLinkNative(link)
                true
            }
        }
    }

    /**
     * Returns false, meaning "do not ignore", when any recognized key is present, when the link
     * contains the redirect marker, or when it starts with the app scheme. An empty link is
     * ignorable. If parsing throws, the catch falls through to false, so the link is kept.
     */
    override fun canIgnoreDeeplink(link: String): Boolean {
        TytoLogger.i(TytoModuleLogin, "DeepLinkHandlerImpl::canIgnoreDeeplink()-${link.substringBefore('?')}")
        if (link.isEmpty()) {
            return true
        }
        try {
            val urlSanitizer = UrlQuerySanitizer(link)

            // Example: a query of "?foo=1" matches no key and no marker, so the result is true and
            // the link is ignored. A query of "?optIn=x" matches `OPT_IN`, so the result is false.
            return !(urlSanitizer.hasParameter(REGISTRATION_CODE) || urlSanitizer.hasParameter(
                REGISTER_NOW
            ) || urlSanitizer.hasParameter(OPT_IN) || urlSanitizer.hasParameter(TYPE) || urlSanitizer.hasParameter(
                NAME
            ) || urlSanitizer.hasParameter(KIOSK_KEY) || urlSanitizer.hasParameter(SHOW_DASHBOARD) || urlSanitizer.hasParameter(
                LOGIN_WITH_SMS
            ) || urlSanitizer.hasParameter(SOURCE) ||  urlSanitizer.hasParameter(DEEPLINK_ID) || urlSanitizer.hasParameter(TOKEN) || urlSanitizer.hasParameter(SESSION_ID) || urlSanitizer.hasParameter(COHORT_ID) || urlSanitizer.hasParameter(SHOW_AMWELL_HISTORY) || urlSanitizer.hasParameter(
                TELADOC_KEY
            ) || link.contains(OIC_REDIRECT_URI) || link.startsWith("tyto://"))
        } catch (e: Exception) {

        }

        return false
    }

    /**
     * Claims the link, returning true, only when `registerNow` is present. A `registrationCode`
     * alone is saved for later and the method returns false.
     */
    private fun handleDeepLinkInternal(deeplink: String): Boolean {
        if (deeplink.isEmpty()) {
            return false
        }
        val urlSanitizer = UrlQuerySanitizer(deeplink)

        var registrationCode: String? = null
        var startRegistrationFlow: Boolean? = null
        try {
            // Tries a decoded form of the value and falls back to the raw value when decoding
            // yields null.
            registrationCode = urlSanitizer.getValue(REGISTRATION_CODE).decodeOrNull() ?: urlSanitizer.getValue(REGISTRATION_CODE)
            // This is a presence check only, so `registerNow` with any value, even an empty one,
            // starts registration.
            startRegistrationFlow = (urlSanitizer.getValue(REGISTER_NOW) != null)
        } catch (ex: Exception) {
            TytoLogger.e(TytoModuleGeneral, "$ex")
        }

        // After the try block succeeds, `startRegistrationFlow` is never null, so this early exit
        // only happens when reading the parameters threw.
        if (startRegistrationFlow == null && registrationCode == null) {
            return false
        }

        // Example: "?registrationCode=ABC" stores ABC and returns false. A later link with
        // "?registerNow=1" and no code then picks up the stored ABC.
        if (startRegistrationFlow != true) {
            if (!registrationCode.isNullOrEmpty()) {
                storageHelper.deepLinkRegistrationCode = registrationCode
            }
            return false
        }

        // Prefers the code in this link and falls back to the one stored by an earlier link.
        val deepLinkRegistrationCode =
            if (registrationCode.isNullOrEmpty()) storageHelper.deepLinkRegistrationCode else registrationCode

        // The stored code is cleared before use, so it is consumed at most once.
        storageHelper.deepLinkRegistrationCode = ""
        // A logged-in session is ended before registration starts. Registration proceeds whether
        // the logout succeeds or fails.
        if (settingsManager.isUserLoggedIn()) {
            loginController.logoutWithCallback().subscribe({
                handleRegistration(deepLinkRegistrationCode, deeplink)
            }, {
                handleRegistration(deepLinkRegistrationCode, deeplink)
            })
        } else {
            handleRegistration(deepLinkRegistrationCode, deeplink)
        }
        return true
    }

    /**
     * Starts registration either without a code, or with a code that the server has validated. A
     * rejected code falls back to plain registration rather than showing an error.
     */
    private fun handleRegistration(registrationCode: String?, url: String?) {
        analyticsReporter.addFlowState("utm_source", "registration")
        analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.DEEP_LINK,
            AnalyticsActionNames.DEEP_LINK_MODE,
            AnalyticsScreenNames.DEEP_LINK
        )

        analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.DEEP_LINK,
            AnalyticsActionNames.REGISTRATION,
            null
        )

        if (registrationCode.isNullOrEmpty()) {
            registrationFlowManager.startRegistrationFLow()
        } else {
            // Campaign values are read again here with `Uri` only for the impression event. A
            // missing URL or parameter is reported as an empty string.
            val uri = url?.let { Uri.parse(url) }
            val campaignName = uri?.getQueryParameter("campaignName") ?: ""
            val campaignSource = uri?.getQueryParameter("campaignSource") ?: ""
            analyticsReporter.trackInfo(
                AnalyticsCategoryNames.REGISTRATION,
                AnalyticsActionNames.APP_OPENED,
                "Impression",
                DONT_USE_createAnalyticsScreenName(""),
                mapOf("campaignName" to campaignName, "campaignSource" to campaignSource)

            )
            // The progress indicator is shown before the asynchronous validation and hidden in
            // both the success and failure callbacks.
            dispatcher.showProgress()
            loginController.validateRegistrationCode(
                registrationCode,
                object : ResultListener<OrganizationEntry, NativeError> {
                    override fun onSuccess(data: OrganizationEntry) {
                        TytoLogger.d(
                            TytoModuleUserManagment,
                            "DeepLinkHandler.kt:handleRegistration() Code is valid"
                        )
                        dispatcher.hideProgress()
                        registrationFlowManager.startRegistrationFLowWithRegistrationCode(
                            registrationCode,
                            data,
                            url
                        )
                    }

                    override fun onFail(error: NativeError) {
                        TytoLogger.e(
                            TytoModuleUserManagment,
                            "DeepLinkHandler.kt:handleRegistration() ${error.message}"
                        )
                        dispatcher.hideProgress()
                        registrationFlowManager.startRegistrationFLow()
                    }
                })
        }
    }


    /**
     * Sends a log push, then parses the query. A server switch takes priority over everything
     * else. When a switch starts, this returns at once, and `changeServer` re-runs the routing
     * later with the same parameters.
     */
    private fun handleDeepLinkNative(deeplink: String) {
        TytoLogger.i(TytoModuleLogin, "DeepLinkHandler.kt:Start deep link handling: ${deeplink.substringBefore('?')}")
        TytoLogger.triggerLogPush()

        val params = parse(deeplink)
        if (deepLinkChangedEnvironment(params)) {
            analyticsReporter.addFlowState("utm_source", "s2s")
            analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.DEEP_LINK,
                AnalyticsActionNames.DEEP_LINK_MODE,
                AnalyticsScreenNames.DEEP_LINK
            )
            analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.DEEP_LINK,
                AnalyticsActionNames.SERVER_CHANGE,
                null
            )
            return
        }
        handleDeepLink(params, deeplink)
    }

    /**
     * Builds a key-to-value map from the query. `Uri.getQueryParameter` returns the first decoded
     * value, so for a repeated key only the first occurrence is kept. A key with no value maps to
     * an empty string.
     */
    private fun parse(deeplink: String): Map<String, String?> {
        val uri = Uri.parse(deeplink)
        val result = ArrayMap<String, String?>()
        uri.queryParameterNames.filterNotNull().forEach {
            result[it] = uri.getQueryParameter(it)
        }

        return result
    }

    /**
     * Runs the handlers in a fixed priority order, and the first that consumes the link stops the
     * chain. The order is: kiosk, the `tdoc` key, app compatibility, then opt-in, dashboard or
     * history flags, cohort, source, redirect marker, one-time id, and finally a token or generic
     * external link.
     */
    private fun handleDeepLink(params: Map<String, String?>, deeplink: String) {
        if (handleKiosk(params))
            return

        if (handleTeladoc(params))
            return

        // Kiosk and `tdoc` links are handled even when the app is incompatible. Every later branch
        // is replaced by the login route.
        if (!stateHolder.isAppCompatible) {
            dispatcher.dispatchUrl("tyto://login")
            return
        }
        // Applied as a side effect and never ends the chain, so it combines with whichever handler
        // runs next.
        checkLoginViaSMSCode(params)

        // Short-circuit evaluation means that when several flags are present, only the first true
        // one acts. Example: with both `optIn` and `showDashboard`, only the opt-in value is
        // stored.
        if (handleOptIn(params) || handleShowDashboard(params) || handleShowAmwellHistory(params)) {

            return
        }

        val cohortIdentifier = params[COHORT_ID] ?: ""
        val source = params[SOURCE] ?: ""
        val deepLinkId = params[DEEPLINK_ID] ?: ""

        // A cohort link always ends here. It goes to the main route only when the user is logged
        // in and the update was sent, and to login otherwise.
        if (cohortIdentifier.isNotEmpty()) {
            if (handleCohortParamInDeepLink(cohortIdentifier)) {
                dispatcher.dispatchUrl("tyto://main")
            } else {
                dispatcher.dispatchUrl("tyto://login")
            }
            return
        }

        // Any other source value, or none, falls through to the checks below.
        when (source) {
            "epic" -> {
                handleEpicLink(params)
                return
            }
            "oic" -> {
                analyticsReporter.addFlowState("utm_source", "oic")
                analyticsReporter.analyticsSystemEvent(
                    AnalyticsCategoryNames.DEEP_LINK,
                    AnalyticsActionNames.DEEP_LINK_MODE,
                    AnalyticsScreenNames.DEEP_LINK
                )
                handleOpenIdConnectLink(params)
                return
            }
        }

        // When routing is re-run after a server switch, the link passed in is empty, so this
        // branch is skipped on that pass.
        if (deeplink.contains(OIC_REDIRECT_URI)) {
            val responseType = params["responseType"] ?: ""
            // Only a "Login" response with a non-empty session id dispatches the saved-login
            // route. In both the session and no-session cases the code still continues to
            // `handleExternalLink`, which reads `sessionId` because `isOIC` is true.
            if (responseType == OIC_RESPONSE_TYPE_LOGIN) {
                val sessionId = params["sessionId"]
                if (!sessionId.isNullOrEmpty()) {
                    analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
                        OpenIdLoginActionNames.SUCCESS_SESSION_CREATED,
                        null
                    )
                    dispatcher.dispatchUrl("tyto://open_id_connect_save_successful_login_browser")
                } else {
                    analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
                        OpenIdLoginActionNames.ERROR_NO_SESSION,
                        null
                    )
                }

                analyticsReporter.addFlowState("utm_source", "oic")
                analyticsReporter.analyticsSystemEvent(
                    AnalyticsCategoryNames.DEEP_LINK,
                    AnalyticsActionNames.DEEP_LINK_MODE,
                    AnalyticsScreenNames.DEEP_LINK
                )
                handleExternalLink(params, true)
            } else {
                handleOpenIdConnectError(params)
            }
            return
        }

        // A one-time id is exchanged for a session before login, and takes precedence over a plain
        // `token` parameter.
        if (deepLinkId.isNotEmpty()) {
            handleLoginWithOneTimeDeeplinkToken(deepLinkId, params)
            return
        }

        handleExternalLink(params)
    }

    /**
     * Returns true only when the user is logged in. In that case the cohort update is fired and
     * forgotten: its outcome is only logged, and the true result does not wait for it. A
     * logged-out user has the cohort parked in `StateHolder` and gets false, which leads to the
     * login route.
     */
    private fun handleCohortParamInDeepLink(cohortId: String): Boolean {
        if (cohortId.isEmpty()) {
            return false
        }
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.DEEP_LINK,
            AnalyticsActionNames.ACTION_RECEIVED_COHORT,
            null
        )

        if (!settingsManager.isUserLoggedIn()) {
            stateHolder.setDeeplinkCohort(cohortId)
            return false
        }

        userRepository.updateUser(mapOf("cohortIdentifier" to cohortId)).subscribe({
         TytoLogger.i(TytoModuleLogin, "DeepLinkHandlerImpl cohortIdentifier updated")
        },{
            TytoLogger.e(TytoModuleLogin, "DeepLinkHandlerImpl cohortIdentifier updated failed! ${getStackTraceStringFromThrowable(it)}")
        })

        return true
    }

    /**
     * Any non-empty `optIn` value is stored as given, and the user is then sent to the main route
     * or to login.
     */
    private fun handleOptIn(params: Map<String, String?>): Boolean {
        val optIn = params[OPT_IN]
        if (!optIn.isNullOrEmpty()) {
            storageHelper.optInMedicalCondition = optIn
            handleDefaultDispatch()
            return true
        }
        return false
    }

    /**
     * Only a value that parses to exactly 1 sets the flag. Values such as "true" or "2" fall
     * through.
     */
    private fun handleShowAmwellHistory(params: Map<String, String?>): Boolean {
        params[SHOW_AMWELL_HISTORY]?.toIntOrNull()?.let {
            if (it == 1) {
                storageHelper.showAmwellHistory = true
                handleDefaultDispatch()
                return true
            }
        }
        return false
    }

    /**
     * Chooses the main route for a logged-in user and the login route otherwise. It is shared by
     * the flag handlers.
     */
    private fun handleDefaultDispatch() {
        when (settingsManager.isUserLoggedIn()) {
            true -> {
                dispatcher.dispatchUrl("tyto://main")
            }
            else -> {
                dispatcher.dispatchUrl("tyto://login")
            }
        }
    }

    /**
     * A value of "1" enables SMS-code login, and any other non-empty value disables it. An absent
     * or empty value leaves the setting unchanged. The bus event lets other components react to
     * the new setting.
     */
    private fun checkLoginViaSMSCode(params: Map<String, String?>) {
        val smsLoginFlag = params[LOGIN_WITH_SMS]
        if (!smsLoginFlag.isNullOrEmpty()) {
            storageHelper.setEnableLoginViaSMSCode(smsLoginFlag == "1")
            RxBus.publishEventObj(EnableLoginViaSMSCodeChanged())
        }
    }

    /**
     * Returns true, after starting a switch, only when `name` is non-empty and does not match the
     * current host. Example with current host "abc.x.y": name "abc" is contained and the first
     * labels match, so there is no switch. Name "ab" is contained but "abc" differs from "ab", so
     * a switch starts. Name "def" is not contained, so a switch starts.
     */
    private fun deepLinkChangedEnvironment(params: Map<String, String?>): Boolean {
        val type = params[TYPE] ?: "0"
        val server = params[NAME] ?: ""
        var current = dataStore.host
        var deepLinkServer = current.contains(server)
        if (deepLinkServer) {
            // Only the first host label decides whether the server is the same
            current = current.split(".").getOrNull(0) ?: current
            val deeplinkServerSplit = server.split(".").getOrNull(0) ?: server
            if (current.isNotEmpty()) {
                deepLinkServer = current.lowercase() == deeplinkServerSplit.lowercase()
            }
        }

        // An empty `name` never switches, whatever the comparison above produced.
        if (server.isNotEmpty() && !deepLinkServer) {
            changeServer(server, type, params)
            return true
        }
        return false
    }

    /**
     * Builds the candidate host from the name and suffix and asks `userManager` to validate and
     * apply it. If validation fails, the failure is only logged and nothing is dispatched.
     */
    private fun changeServer(server: String, type: String, params: Map<String, String?>) {
        val compatibleUrl =
            if (type == "1") "$server$DEEP_LINK_SERVER_TEMPLATE_1" else "$server$DEEP_LINK_SERVER_TEMPLATE_2"
        userManager.validateServerDomainAndChangeIfValid(compatibleUrl).subscribe({
            TytoLogger.d(TytoModuleLogin, "DeepLinkHandlerImpl::changeServer passed=$compatibleUrl")
            // The clear route is dispatched before settings are reloaded for the new server.
            dispatcher.dispatchUrl("tyto://general/clear")

            executeCompatibilityCheckAndReloadSettings(
                {
                    // Re-runs routing with the original parameters but an empty link, so the
                    // redirect marker check cannot match on this pass. The server check is not
                    // repeated here.
                    handleDeepLink(params, "")
                },
                {
                    TytoLogger.d(
                        TytoModuleLogin,
                        "DeepLinkHandlerImpl::changeServer executeCompatibilityCheckAndReloadSettings() FAIL"
                    )
                })
        }, { failed ->
            TytoLogger.d(
                TytoModuleLogin,
                "DeepLinkHandlerImpl::changeServer failed=${failed.getTytoHttpErrorData().getMessageSafe()}"
            )
        })
    }

    /**
     * Reloads settings and reports the outcome through exactly one of the two callbacks.
     */
    private fun executeCompatibilityCheckAndReloadSettings(
        successCb: () -> Unit,
        failCb: () -> Unit
    ) {
        TytoLogger.d(TytoModuleLogin, "DeepLinkHandlerImpl::executeCompatibilityCheckAndReloadSettings()")
        settingsController.reloadSettings().subscribe({
            TytoLogger.d(
                TytoModuleLogin,
                "DeepLinkHandlerImpl::executeCompatibilityCheckAndReloadSettings() PASS"
            )
            successCb()
        }, {
            TytoLogger.d(
                TytoModuleLogin,
                "DeepLinkHandlerImpl::executeCompatibilityCheckAndReloadSettings() FAIL $it"
            )
            failCb()
        })
    }

    /**
     * `toBoolean` is true only for "true", ignoring case, so values like "1" fall through. The
     * value -1 is passed to the storage setter as is.
     */
    private fun handleShowDashboard(params: Map<String, String?>): Boolean {
        if (params[SHOW_DASHBOARD]?.toBoolean() == true) {
            storageHelper.setShowDashboardForPatient(-1)
            handleDefaultDispatch()
            return true
        }
        return false
    }

    /**
     * The mere presence of `isKiosk`, even with an empty value, shows a status dialog. Its OK
     * button leads to login only for a logged-out user; a logged-in user gets a null action.
     */
    private fun handleKiosk(params: Map<String, String?>): Boolean {
        if (params[KIOSK_KEY] != null) {
            analyticsReporter.addFlowState("utm_source", "kiosk")
            analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.DEEP_LINK,
                AnalyticsActionNames.DEEP_LINK_MODE,
                AnalyticsScreenNames.DEEP_LINK
            )
            analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.DEEP_LINK,
                AnalyticsActionNames.KIOSK,
                null
            )
            // The action is a lambda returning a route string, or null to give the button no
            // route.
            val okAction: (() -> String)? = if (!settingsManager.isUserLoggedIn()) {
                { "tyto://login" }
            } else null
            val alertBuilder = DialogUrlBuilder("tyto://general/status")
                .title(R.string.KIOSK_NO_DEEP_LINK_TITLE).message(R.string.KIOSK_NO_DEEP_LINK_MESSAGE)
                .analyticsDialogInfo(AnalyticsScreenNames.ERROR_EDIT_KIOSK_USING_DEEP_LINK)
                .analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                .positiveButton(R.string.KEY_OK, okAction)
            dispatcher.dispatchUrl(alertBuilder.prepare())
            return true
        }
        return false
    }

    /**
     * Stores the raw `tdoc` value and maps the known values to an analytics label, with an empty
     * label for unknown values. A logged-in user then gets the main route in a new task, and
     * others go to login.
     */
    private fun handleTeladoc(params: Map<String, String?>): Boolean {
        if (params[TELADOC_KEY] != null) {
            dataStore.teladocDeeplinkFlow = params[TELADOC_KEY] ?: return false

            val teladocDeeplinkFlow = when (dataStore.teladocDeeplinkFlow) {
                TeladocDeeplinkValues.RESUME.num -> "resume"
                TeladocDeeplinkValues.SUMMARY.num -> "summary"
                TeladocDeeplinkValues.INSURANCE.num -> "insurance"
                else -> ""
            }
            analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.TELADOC,
                AnalyticsActionNames.DEEPLINK_LAUNCHED,
                AnalyticsScreenNames.DEEP_LINK,
                mapOf(AnalyticsExtraParamNames.TYPE to teladocDeeplinkFlow)
            )
            if (settingsManager.isUserLoggedIn())
                dispatcher.dispatchUrl("tyto://main_new_task")
            else dispatcher.dispatchUrl("tyto://login")
            return true
        }
        return false
    }

    /**
     * The `dldata` value takes precedence over `data`. All three of data, organization code and
     * state must be non-empty, or the user is sent to login without a request.
     */
    private fun handleEpicLink(params: Map<String, String?>) {
        analyticsReporter.addFlowState("utm_source", "epic")
        analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.DEEP_LINK,
            AnalyticsActionNames.DEEP_LINK_MODE,
            AnalyticsScreenNames.DEEP_LINK
        )
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.EPIC,
            AnalyticsActionNames.APP_OPENED,
            null
        )
        val data = params["dldata"] ?: params["data"] ?: ""
        val organizationCode = params["organizationCode"] ?: ""
        val state = params["state"] ?: ""
        val returnUrl = params["returnUrl"] ?: ""
        val flow = params["flow"] ?: ""
        if (data.isNotEmpty() && organizationCode.isNotEmpty() && state.isNotEmpty()) {
            epicLogin(data, organizationCode, state, returnUrl, flow, params)
        } else {
            dispatcher.dispatchUrl("tyto://login")
        }
    }

    /**
     * Runs the organization login request. On success it logs in with the returned token, directly
     * or after multi-provider handling. On error it shows a dialog whose OK button may open an
     * external app.
     */
    private fun epicLogin(
        data: String,
        organizationCode: String,
        state: String,
        returnUrl: String,
        flow: String,
        params: Map<String, String?>
    ) {
        // Earlier context info is cleared so a failed or new login never reuses it.
        dataStore.epicContextInfo = null
        val debug = params["debug"] ?: ""

        // Read before `stateHolder.reset()`, so the value used later in this login is the one from
        // before the reset.
        isInAddPatientFlow = stateHolder.getState(StateKey.IsInAddPatientFlow)
        stateHolder.reset()
        // A return URL is stored, and the flag set here tells later code not to use the
        // organization's own app URL.
        if (returnUrl.isNotEmpty()) {
            storageHelper.organizationUrl = returnUrl
            stateHolder.setState(StateKey.ShouldNotUseAppUrlFromOrganization, true)
        }

        // On failure log out first, then pass the original error on
        loginManager.epicLogin(organizationCode, state, data, debug, flow).onErrorResumeNext { throwable ->
            loginManager.logoutIfLoggedIn().map<EpicLoginResult> {
                throw throwable
            }
        }.subscribe(
            {
                // A maintenance response ends the success path silently, with only a log line.
                if (it.code == "ERROR_LOGIN_ATTEMPT_DURING_MAINTENANCE") {
                    TytoLogger.e(
                        TytoModuleLogin,
                        "DeepLinkHandler.kt epicLogin() failed due to Server Maintenance"
                    )
                    return@subscribe
                }

                // Example: if the returned token equals the current session token and the patient
                // id is a known valid patient in the add-patient flow, the login keeps the session
                // and targets that patient. With a different token, the current user is logged out
                // first, and the new login runs whether or not the logout succeeded.
                fun performExternalLogin(token: String) {
                    val guid = it.deepLink?.patientId?.toString() ?: ""
                    val currentToken = dataStore.sessionInfo?.token
                    // Marks the patient as newly added when no stored patient has this external
                    // id. This includes the case of an empty id when no patient has an empty
                    // external id.
                    val isNewPatient = dataStore.patients.find { it.externalId == guid } == null

                    if (isNewPatient)
                        stateHolder.setState(StateKey.IsNewPatientAdded, true)

                    if (currentToken == token)
                        if (isInAddPatientFlow(guid))
                            externalLogin(token, token, guid, "", "", true)
                        else
                            externalLogin(token, token, "", "", "", true)
                    else loginManager.logoutIfLoggedIn().subscribe({
                        externalLogin(token, token, "", "", "", false)
                    }, {
                        externalLogin(token, token, "", "", "", false)
                    })


                }

                // With context info, the controller decides the login and later calls back with
                // the token to use. Without it, the response token is used directly, or an empty
                // string if there is none.
                val epicContext = it.epicContext
                if (epicContext != null) {
                    val userCreationEnable = it.userCreationEnabled ?: false
                    handleEpicContext(
                        EpicContextInfo(
                            epicContext,
                            userCreationEnable
                        )
                    ) { token -> performExternalLogin(token) }
                } else {
                    performExternalLogin(it.token ?: "")
                }
            },
            {
                TytoLogger.e(
                    TytoModuleLogin,
                    "DeepLinkHandlerImpl epicLogin error:${it.message}"
                )
                // Error handling takes the return URL from the request, or else from the error
                // body. It encodes the URL and stores it, and routes OK to an external-app launch.
                // If no URL is available, OK goes to login.
                val fail = it.getTytoHttpErrorGenericData<EpicLoginError>()
                var failMessage = fail.getMessageSafe()
                var returnAction = "tyto://login"
                var errTitle: String? = null
                var url = returnUrl
                if (url.isEmpty()) {
                    url = fail?.androidAppUrl ?: ""
                }
                if (url.isNotEmpty())
                    // The URL is encoded because it is then carried as a query parameter value of
                    // another route.
                    url = URLEncoder.encode(url, "UTF-8")
                if (url.isNotEmpty()) {
                    storageHelper.organizationUrl = url
                    returnAction =
                        RouteUrlBuilder("tyto://open_external_app").parameter("external_uri", url).prepare()
                }
                // A blank server message is replaced with a generic message and title. Otherwise
                // only the server message is shown, without a title.
                if (failMessage.trim().isEmpty()) {
                    failMessage = getTytoString(R.string.DL_FAIL_MSG)
                    errTitle = getTytoString(R.string.DL_FAIL_TITLE)
                }
                val alertBuilder = DialogUrlBuilder("tyto://general/status")
                    .fullTextMessage(failMessage)
                    .positiveButton(R.string.KEY_OK) { returnAction }
                if (errTitle?.trim()?.isNotEmpty() == true)
                    alertBuilder.fullTextTitle(errTitle)
                dispatcher.dispatchUrl(alertBuilder.prepare())
            })
    }

    /**
     * Logs in with a session string. `sessionValue` wins over `tokenValue`, and a non-empty
     * `sessionValue` marks the login as a server-to-server token. Example: the organization path
     * passes the same token twice, so it always counts as server-to-server when the token is
     * non-empty.
     */
    private fun externalLogin(
        tokenValue: String,
        sessionValue: String,
        guid: String,
        visitId: String,
        returnUrl: String,
        keepSession: Boolean
    ) {
        val session = if (sessionValue.isNotEmpty()) sessionValue else tokenValue
        val isS2sToken = sessionValue.isNotEmpty()
        // Without `keepSession`, a logged-in user is logged out before the new login.
        if (settingsManager.isUserLoggedIn() && !keepSession) {
            generalErrorManager.handleLogoutEvent()
        }
        // Username and password are empty, so authentication rests only on the session passed as
        // the last argument.
        loginManager.login("", "", null, true, isS2sToken, {

            TytoLogger.i(TytoModuleLogin, "DeepLinkHandlerImpl::externalLogin() PASS.")
            // The return URL is kept for dispatch after login only when the user may not log in
            // with a password.
            if (!settingsManager.getUserPrivileges().enableSSOUserToLoginWithPassword && returnUrl.isNotEmpty()) {
                storageHelper.organizationUrl = returnUrl
                storageHelper.shouldDispatchOrganization = true
            }
            val mainRoute = RouteUrlBuilder("tyto://main")
            if (guid.isNotEmpty()) {
                mainRoute.parameter("patient_id", guid)
            }
            storageHelper.shouldDispatchOrganizationDone = false
            // After login there are three outcomes. In the add-patient flow for a known patient,
            // the one-shot callback runs instead of navigation. With patient search enabled, the
            // main route is dispatched directly. Otherwise a biometric-credentials step runs
            // first, and the main route follows when the flow ends.
            if (isInAddPatientFlow(guid)) {
                epicDeeplinkCallback?.invoke()
                epicDeeplinkCallback = {}
            } else if (settingsManager.getUserPrivileges().usePatientSearch) {
                // Stored biometric data is dropped when it belongs to a different username,
                // compared without regard to case.
                if (storageHelper.biometricUsername.lowercase() != storageHelper.username.lowercase()) {
                    storageHelper.clearBiometricData()
                }
                dispatcher.dispatchUrl(mainRoute.prepare())
            } else flowBuilder {
                if (storageHelper.biometricUsername.lowercase() != storageHelper.username.lowercase()) {
                    storageHelper.biometricMobileToken = ""
                }
                step {
                    UserChangeBiometricSaveCredentialsStep()
                }
            }.runFlow(FlowModelImpl()) { _, _ -> dispatcher.dispatchUrl(mainRoute.prepare()) }

            // When the organization language was synced and no return URL was given, organization
            // dispatch is turned off again.
            if (loginManager.syncedToOrganizationLanguage() && returnUrl.isEmpty()) {
                storageHelper.shouldDispatchOrganization = false
            }

        }, { code, userFacingMsg, logFacingMsg, _ ->
            TytoLogger.e(
                TytoModuleLogin,
                "DeepLinkHandlerImpl::externalLogin() fail. code: $code. userFacingErrorMessage: $userFacingMsg"
            )
            // A maintenance error shows no dialog. Other errors show the server message, or a
            // generic retry message when that message is empty, and OK leads to login.
            if (code != "ERROR_LOGIN_ATTEMPT_DURING_MAINTENANCE") {
                val errorText =
                    userFacingMsg.ifEmpty { StringsRetriever.getString(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER) }
                val alertBuilder = DialogUrlBuilder("tyto://general/status")
                    .title(R.string.LOGIN_FAILED_TITLE)
                    .message(errorText)
                    .positiveButton(R.string.KEY_OK) { "tyto://login" }
                dispatcher.dispatchUrl(alertBuilder.prepare())
            }
        }, session)
    }

    /**
     * Stores any return URL. A missing auth code sends the user to login, while a present one
     * starts the auth route with that code as a parameter.
     */
    private fun handleOpenIdConnectLink(params: Map<String, String?>) {
        TytoLogger.d(
            TytoModuleLogin,
            "Open ID Connect: DeepLinkHandlerImpl::handleOpenIdConnectLink()"
        )
        val deepLinkOAuthCode = params["authCode"] ?: ""
        val returnUrl = params["returnUrl"] ?: ""
        if (returnUrl.isNotEmpty()) {
            storageHelper.organizationUrl = returnUrl
        }
        if (deepLinkOAuthCode.isEmpty()) {
            TytoLogger.e(
                TytoModuleLogin,
                "Open ID Connect: DeepLinkHandlerImpl::handleOpenIdConnectLink deepLinkOAuthCode is isNullOrEmpty! dispatching LOGIN"
            )
            dispatcher.dispatchUrl("tyto://login")
        } else {
            analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
                OpenIdLoginActionNames.FROM_DEEP_LINK,
                null
            )
            TytoLogger.d(
                TytoModuleLogin,
                "Open ID Connect: DeepLinkHandlerImpl::handleOpenIdConnectLink() dispatching OPEN_ID_CONNECT_TRY_AUTH"
            )
            storageHelper.shouldDispatchOrganizationDone = false
            dispatcher.dispatchUrl(
                RouteUrlBuilder("tyto://open_id_connect_try_auth").parameter(
                    "oic_organization_code",
                    deepLinkOAuthCode
                ).prepare()
            )
        }
    }

    private fun handleExternalLink(params: Map<String, String?>, isOIC: Boolean = false) {
        val token = params[TOKEN] ?: ""
        // A session id is read only for redirect links. For other links the login relies on
        // `token` alone.
        val session = if (isOIC) params[SESSION_ID] ?: "" else ""
        val visitId = params["patientid"] ?: ""
        val campaignOrReturnUrl = params["returnUrl"] ?: ""
        // Either value triggers a login, and the session takes precedence inside `externalLogin`.
        // With neither, the remaining parameters go to the external flow handler and the login
        // route is dispatched.
        if (token.isNotEmpty() || session.isNotEmpty()) {
            analyticsReporter.addFlowState("utm_source", "s2s")
            analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.DEEP_LINK,
                AnalyticsActionNames.DEEP_LINK_MODE,
                AnalyticsScreenNames.DEEP_LINK
            )
            externalLogin(token, session, visitId, "", campaignOrReturnUrl, false)
        } else {
            // Entries with null values are dropped, because the handler takes a map of non-null
            // strings.
            externalDeeplinkFlowHandler.handle(params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
            dispatcher.dispatchUrl("tyto://login")
        }

    }

    /**
     * Exchanges the one-time id for a session token and logs in with it as a server-to-server
     * session. An empty token and a request failure both show the same error dialog.
     */
    private fun handleLoginWithOneTimeDeeplinkToken(
        deepLinkId: String,
        params: Map<String, String?>
    ) {
        dispatcher.showProgress()
        loginManager.getSessionTokenFromDLToken(
            deepLinkId, {
                dispatcher.hideProgress()
                if (it.isNotEmpty()) {
                    val visitId = params["patientid"] ?: ""
                    val campaignOrReturnUrl = params["returnUrl"] ?: ""
                    externalLogin("", it, visitId, "", campaignOrReturnUrl, false)
                } else {
                    handleOneTimeTokenFailure()
                }
            },
            { _, _, _, _ ->
                dispatcher.hideProgress()
                handleOneTimeTokenFailure()
            })
    }

    private fun handleOneTimeTokenFailure() {
        val alertBuilder = DialogUrlBuilder("tyto://general/status")
            .title(R.string.GOT_ERROR)
            .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_GOT_ERROR)
            .message(R.string.TD_LOCKED_INCOMPATIBLE_MESSAGE)
            .positiveButton(R.string.KEY_OK) { "tyto://login" }
        dispatcher.dispatchUrl(alertBuilder.prepare())
    }

    /**
     * "Error" and any unknown type report the same generic error action, and "Registration"
     * reports missing information. Every case ends on the same error route.
     */
    private fun handleOpenIdConnectError(params: Map<String, String?>) {
        val responseType = params["responseType"] ?: ""
        TytoLogger.e(
            TytoModuleLogin,
            "Open ID Connect: DeepLinkHandlerImpl::handleOpenIdConnectError responseType: $responseType"
        )
        when (responseType) {
            OIC_RESPONSE_TYPE_ERROR -> {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
                    OpenIdLoginActionNames.ERROR,
                    null
                )
            }
            OIC_RESPONSE_TYPE_REGISTRATION -> {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
                    OpenIdLoginActionNames.ERROR_MISSING_INFO,
                    null
                )
            }
            else -> {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
                    OpenIdLoginActionNames.ERROR,
                    null
                )
            }
        }
        dispatcher.dispatchUrl("tyto://show_open_id_error_internal")
    }


    /**
     * Campaign source and name together form a custom category and action. A single one of them is
     * reported under its own fixed category. Non-empty UTM values are collected into one marketing
     * event. Any exception is logged and swallowed, so tracking never blocks routing.
     */
    private fun trackDeepLinkInfo(deeplink: String) {
        try {
            val uri = Uri.parse(deeplink)
            val campaignName = uri.getQueryParameter("campaignName") ?: ""
            val campaignSource = uri.getQueryParameter("campaignSource") ?: ""
            if (campaignName.isNotEmpty() && campaignSource.isNotEmpty()) {
                analyticsReporter.analyticsSystemEvent(
                    DONT_USE_createAnalyticsCategory(campaignSource),
                    DONT_USE_createAnalyticsAction(campaignName),
                    null
                )
            } else if (campaignSource.isNotEmpty())
                analyticsReporter.analyticsSystemEvent(
                    AnalyticsCategoryNames.DEEP_LINK_CAMPAIGN_SOURCE,
                    DONT_USE_createAnalyticsAction(campaignSource),
                    null
                )
            else if (campaignName.isNotEmpty())
                analyticsReporter.analyticsSystemEvent(
                    AnalyticsCategoryNames.DEEP_LINK_CAMPAIGN_NAME,
                    DONT_USE_createAnalyticsAction(campaignName),
                    null
                )

            val extras = HashMap<IAnalyticsExtraParamNames, String>()
            uri.getQueryParameter("utm_source")
                ?.let { if (it.isNotEmpty()) extras[AnalyticsExtraParamNames.UTM_SOURCE] = it }
            uri.getQueryParameter("utm_medium")
                ?.let { if (it.isNotEmpty()) extras[AnalyticsExtraParamNames.UTM_MEDIUM] = it }
            uri.getQueryParameter("utm_campaign")
                ?.let { if (it.isNotEmpty()) extras[AnalyticsExtraParamNames.UTM_CAMPAIGN] = it }
            uri.getQueryParameter("utm_term")
                ?.let { if (it.isNotEmpty()) extras[AnalyticsExtraParamNames.UTM_TERM] = it }
            uri.getQueryParameter("utm_content")
                ?.let { if (it.isNotEmpty()) extras[AnalyticsExtraParamNames.UTM_CONTENT] = it }

            if (extras.isNotEmpty())
                analyticsReporter.analyticsSystemEvent(
                    AnalyticsCategoryNames.DEEP_LINK,
                    AnalyticsActionNames.MARKETING_DL,
                    null,
                    extras
                )
        } catch (ex: Throwable) {
            TytoLogger.e(TytoModuleLogin, "DeepLinkHandlerImpl::handleDeepLink()-failed track link")
        }
    }

    /**
     * Passes context handling, together with the login continuation, to the multi-provider
     * controller.
     */
    private fun handleEpicContext(
        epicContextInfo: EpicContextInfo,
        performExternalLogin: (String) -> Unit
    ) {
        multiProvidersController.handleEpicContext(epicContextInfo, performExternalLogin)
    }

    /**
     * True only when the captured flag is set and the guid parses to an integer that is both a
     * valid server id and a stored patient. A non-numeric guid becomes -1 before both checks.
     */
    private fun isInAddPatientFlow(guid: String): Boolean {
        return isInAddPatientFlow && (guid.toIntOrNull() ?: -1).isValidTytoServerId() && dataStore.hasPatient(
            guid.toIntOrNull() ?: -1
        )
    }
}
