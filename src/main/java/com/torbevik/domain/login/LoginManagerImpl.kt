/*
 * Handles login and logout. The password, mobile-token and phone-code paths each subscribe to a
 * SecurityRepository Single; a non-maintenance result then flows through
 * handleLoginSuccessCallback, handleSuccessTytoLogin and onSuccessLogin, which write session,
 * user, privilege, parameter, analytics and organization state into SettingsManager,
 * StorageHelper, DataStore and several feature managers. The epic login paths return their Single
 * to the caller instead and store only deep-link and organization data. handleLoginFailCallback
 * maps errors to a (code, message, displayError, TytoHttpError) tuple for the caller's
 * failCallback. Logout clears shared state in handleLogout whether or not the server call
 * succeeds, and the navigation helpers then return to the login route and may open an external
 * URL. When the server names a different host, handleSuccessTytoLogin calls login again with the
 * new session token before onSuccessLogin runs.
 */
package com.torbevik.domain.login

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.executor.Executor
import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.data.LightAuthenticationStorage
import com.torbevik.data.LoggedInStateChanged
import com.torbevik.data.RxBus
import com.torbevik.data.api.model.TytoHttpError
import com.torbevik.data.api.model.getMessageNullable
import com.torbevik.data.api.model.getTytoHttpError
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.user.model.TeladocConsultation
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.data.repository.ocr.OcrRepository
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device_management.TytoReportUserGeoLocationUseCase
import com.torbevik.domain.general_error.GeneralErrorManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.LocaleHelper
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.clearBiometricData
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.models.EpicLoginResult
import com.torbevik.domain.models.EpicLoginWithEpicContextResult
import com.torbevik.domain.models.Language
import com.torbevik.domain.models.Languages
import com.torbevik.domain.models.LoginResult
import com.torbevik.domain.models.Organization
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.models.Parameters
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientResult
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.SessionInfo
import com.torbevik.domain.models.UserAdditionalSettings
import com.torbevik.domain.models.UserNotification
import com.torbevik.domain.models.UserParams
import com.torbevik.domain.models.toCustomFields
import com.torbevik.domain.models.toDeepLinkInfo
import com.torbevik.domain.models.toGeneralParams
import com.torbevik.domain.models.toModel
import com.torbevik.domain.models.toOrganization
import com.torbevik.domain.models.toOrganizationAndLanguages
import com.torbevik.domain.models.toPatient
import com.torbevik.domain.models.toPrivateClinicianEntry
import com.torbevik.domain.models.toUser
import com.torbevik.domain.models.toUserParams
import com.torbevik.domain.models.mapDevices
import com.torbevik.domain.models.toActiveConsultations
import com.torbevik.domain.models.toUnreadConsultations
import com.torbevik.domain.models.toUserNotifications
import com.torbevik.domain.models.toUserAdditionalData
import com.torbevik.domain.models.toUserAdditionalSettings
import com.torbevik.domain.models.toVideoSeenAdditionalData
import com.torbevik.domain.models.getDefaultUserAdditionalData
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.privileges.UserPrivileges
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsState
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.logs.TytoModule.TytoModuleInfrastructure
import com.torbevik.logs.TytoModule.TytoModuleLogin
import com.torbevik.medm.MedMManager
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.readRawAsString
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.onboarding.experience.ChatEngine
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.defaultBranding
import com.torbevik.utils.defaultLanguages
import com.torbevik.utils.isValidTytoServerId
import com.torbevik.utils.open_id_connect.OpenIdConnectManager

import io.reactivex.Single

import java.net.URLEncoder

/**
 * Keeps no mutable fields of its own. All login state lives in the injected collaborators, so
 * later readers see whatever onSuccessLogin and handleLogout last wrote to them, in the order
 * those methods write it.
 */
class LoginManagerImpl(
    private val securityRepository: SecurityRepository,
    private val settingsManager: SettingsManager,
    private val dataStore: DataStore,
    private val storageHelper: StorageHelper,
    private val tytoNativeLibBridge: TytoNativeLibBridge,
    private val dispatcher: IActionDispatcher,
    private val localeHelper: LocaleHelper,
    private val stateHolder: StateHolder,
    private val analyticsReporter: AnalyticsEventsManager,
    private val gson: Gson,
    private val generalErrorManager: GeneralErrorManager,
    private val platformInfo: PlatformInfo,
    private val academyManager: AcademyManager,
    private val checkupManager: CheckupManager,
    private val patientManager: PatientManager,
    private val dialogRegistry: DialogStepRegistry,
    private val medmManager: MedMManager,
    private val executor: Executor,
    private val openIdConnectManager: OpenIdConnectManager,
    private val unidentifiedExamsManager: UnidentifiedExamsManager,
    private val onboardingModuleManager: OnboardingModuleManager,
    private val chatEngine: ChatEngine,
    private val ocrRepository: OcrRepository,
    private val tytoStateHolders: TytoStateHolders,
    private val examRepository: ExamRepository,
    private val userRepository: UserRepository,
    private val tytoReportUserGeoLocationUseCase: TytoReportUserGeoLocationUseCase,
) : LoginManager {
    /**
     * Password or mobile-token login. A non-empty token argument is the session token placed in
     * dataStore.sessionInfo before the request is built. When token is empty, the cached encrypted
     * token is decrypted and used instead. verificationCode is passed only on the password path.
     * Both callbacks are invoked from the Single's subscription, after hideProgress.
     */
    override fun login(
        userName: String,
        credentials: String,
        verificationCode: String?,
        isMobileToken: Boolean,
        isExistingSession: Boolean,
        successCallback: (organizationLanguages: OrganizationAndLanguages) -> Unit,
        failCallback: (code: String, message: String, displayError: String?, tytoHttpError: TytoHttpError?) -> Unit,
        token: String,
    ) {
        // Captured before anything else runs because onSuccessLogin may overwrite
        // storageHelper.organizationUrl; handleSuccessTytoLogin puts this value back for existing
        // sessions. For a fresh session the empty string turns that restore off.
        val returnOrganizationUrlFromLastSession = if (isExistingSession) storageHelper.organizationUrl else ""
        settingsManager.init()
        // Clears checkup state so nothing from a previous user carries into the new session.
        checkupManager.resetManager(true)
        var sessionToken = token
        // An explicit token wins. Only when it is empty is the natively encrypted cached token
        // decrypted, and when the cache is empty too, sessionToken stays empty.
        if (sessionToken.isEmpty()) {
            val encryptedToken = storageHelper.getCachedToken()
            if (encryptedToken.isNotEmpty())
                sessionToken = tytoNativeLibBridge.decryptSessionToken(encryptedToken)
        }
        // Any token with a character outside the isTokenValid set is dropped. For example, a
        // decrypted value containing a space or '+' becomes an empty string instead of being used.
        sessionToken = if (isTokenValid(sessionToken)) sessionToken else ""
        showProgress(dispatcher)
        // Temporary session info carrying the request's user name. onSuccessLogin replaces it with
        // the response token and the server's user name.
        dataStore.sessionInfo = SessionInfo(sessionToken, userName)
        // A null or empty stored language code falls back to en-us; epicLoginInternal and
        // loginWithUserNameAndPhone use the same fallback.
        var languageCode = dataStore.languageCode
        if (languageCode.isNullOrEmpty()) {
            languageCode = "en-us"
        }
        // isMobileToken picks the repository call, and the mobile-token call takes no verification
        // code.
        val loginSingle = if (isMobileToken) {
            securityRepository.loginMobileToken(
                userName,
                credentials,
                languageCode,
                settingsManager.getPushToken(),
                isExistingSession
            )
        } else {
            securityRepository.login(
                userName,
                credentials,
                verificationCode,
                languageCode,
                settingsManager.getPushToken(),
                isExistingSession
            )
        }
        // The returned Disposable is not kept, so nothing in this class cancels the request. Both
        // branches hide the progress dialog before delegating.
        loginSingle.subscribe(
            { loginResult ->
                hideProgress(dispatcher)
                handleLoginSuccessCallback(
                    userName,
                    credentials,
                    loginResult,
                    isExistingSession,
                    returnOrganizationUrlFromLastSession,
                    successCallback,
                    failCallback
                )
            }, { throwable ->
                hideProgress(dispatcher)
                handleLoginFailCallback(throwable, failCallback)
            }
        )
    }

    override fun logoutIfLoggedIn(): Single<Unit> {
        if (settingsManager.isUserLoggedIn()) {
            // logout(false) shows no progress dialog. Its errors are turned into an empty result,
            // so the returned Single succeeds after both a successful and a failed server logout.
            // When no user is logged in, no server call is made.
            val logoutSingle: Single<String> = logout(false)
            return logoutSingle
                .onErrorResumeNext { _: Throwable -> createEmptySingle("") }
                .map {  }
        }
        return createEmptySingle(Unit)
    }

    /**
     * Login by user name and phone. The failure branch tells a missing phone code apart from a
     * wrong one, so the same method serves the first call without phoneCode and the retry with it.
     */
    override fun loginWithUserNameAndPhone(
        userName: String,
        phone: String,
        phoneCode: String?,
        successCallback: (organizationLanguages: OrganizationAndLanguages) -> Unit,
        failCallback: (code: String, message: String, displayError: String?, tytoHttpError: TytoHttpError?) -> Unit,
    ) {

        settingsManager.init()
        checkupManager.resetManager(true)

        // Uses the same cached-token recovery as login. There is no explicit token argument, so
        // only the stored encrypted token is tried.
        var token = storageHelper.getCachedToken().run {
            if (length > 0)
                tytoNativeLibBridge.decryptSessionToken(this)
            else
                ""
        }
        token = if (isTokenValid(token)) token else ""

        dataStore.sessionInfo = SessionInfo(token, userName)
        var languageCode = dataStore.languageCode
        if (languageCode.isNullOrEmpty()) {
            languageCode = "en-us"
        }

        showProgress(dispatcher)
        val loginSingle = securityRepository.loginWithUserNameAndPhone(
            userName,
            phone,
            phoneCode,
            languageCode,
            settingsManager.getPushToken()
        )
        loginSingle.subscribe(
            { loginResult ->
                hideProgress(dispatcher)
                // Passes empty credentials and isExistingSession false, so there is no
                // organization URL restore. A redirect re-login in handleSuccessTytoLogin would
                // then take the password path with empty credentials.
                handleLoginSuccessCallback(
                    userName,
                    "",
                    loginResult,
                    false,
                    "",
                    successCallback,
                    failCallback
                )
            }, { throwable ->
                hideProgress(dispatcher)
                // Reads the server error payload. When there is no TytoHttpError, code and
                // errorCode are both null and the else branch hands off to
                // handleLoginFailCallback.
                val tytoHttpError = throwable.getTytoHttpError()
                val tytoHttpErrorData = tytoHttpError?.getTytoHttpErrorData()
                val code = tytoHttpErrorData?.code
                val errorCode = tytoHttpErrorData?.errorCode
                when {
                    // Both fields must match. The caller then gets a fixed pair of code strings
                    // instead of the server message, plus the server's errorMessage as
                    // displayError.
                    code == "ERROR_MISSING_ARGUMENT"
                            && errorCode == "ERROR_MISSING_ARGUMENT_PHONE_CODE" -> {
                        failCallback(
                            "ERROR_MISSING_ARGUMENT",
                            "ERROR_MISSING_ARGUMENT_PHONE_CODE",
                            tytoHttpErrorData?.errorMessage,
                            tytoHttpError
                        )
                    }
                    // The same server code is reported two ways depending on phoneCode. For
                    // example, phoneCode "123" gives
                    // LOGIN_VIA_SMS_CODE_VERIFICATION_CODE_IS_INCORRECT, while a null or ""
                    // phoneCode gives LOGIN_VIA_SMS_CODE_USER_AND_PHONE_NOT_MATCH.
                    code == "ERROR_USER_AND_PASSWORD_DO_NOT_MATCH" -> {
                        if (!phoneCode.isNullOrEmpty()) {
                            /* verification code is incorrect */
                            failCallback(
                                "LOGIN_VIA_SMS_CODE_VERIFICATION_CODE_IS_INCORRECT",
                                "LOGIN_VIA_SMS_CODE_VERIFICATION_CODE_IS_INCORRECT",
                                tytoHttpErrorData?.errorMessage,
                                tytoHttpError
                            )
                        } else {
                            /* wrong user and phone combination */
                            failCallback(
                                "LOGIN_VIA_SMS_CODE_USER_AND_PHONE_NOT_MATCH",
                                "LOGIN_VIA_SMS_CODE_USER_AND_PHONE_NOT_MATCH",
                                tytoHttpErrorData?.errorMessage,
                                tytoHttpError
                            )
                        }
                    }
                    else -> {
                        handleLoginFailCallback(throwable, failCallback)
                    }
                }
            }
        )
    }

    /**
     * A successful Single can still carry ERROR_LOGIN_ATTEMPT_DURING_MAINTENANCE in its body. The
     * code is therefore checked before any session or user state is written.
     */
    private fun handleLoginSuccessCallback(
        userName: String,
        credentials: String,
        response: LoginResult,
        isExistingSession: Boolean,
        returnOrganizationUrlFromLastSession: String,
        successCallback: (organizationLanguages: OrganizationAndLanguages) -> Unit,
        failCallback: (code: String, message: String, displayError: String?, tytoHttpError: TytoHttpError?) -> Unit
    ) {
        if (response.code == "ERROR_LOGIN_ATTEMPT_DURING_MAINTENANCE") {
            // The fail message is the end-of-maintenance message with the end time appended after
            // a space. For example, message "Back at" and time "10:00" give "Back at 10:00". A
            // null message gives the fixed "Please try again later" text.
            failCallback(
                "ERROR_LOGIN_ATTEMPT_DURING_MAINTENANCE",
                response.expectedEndOfMaintenanceMessage?.plus(" ${response.expectedEndOfMaintenanceTime}") ?: "Please try again later",
                null,
                null
            )
            // The maintenance dialog is shown in addition to the failCallback, and no session
            // state is stored for this result.
            showMaintenanceMessage(
                response.code,
                response.message,
                response.expectedEndOfMaintenanceMessage,
                response.expectedEndOfMaintenanceTime,
            )
            return
        } else {
            handleSuccessTytoLogin(
                userName,
                credentials,
                response,
                isExistingSession,
                returnOrganizationUrlFromLastSession,
                successCallback,
                failCallback
            )
        }
    }

    /**
     * Maps any throwable to the failCallback tuple. A numeric errorCode of 403 gives
     * ERROR_REQUEST_FORBIDDEN and 0 gives ERROR_INTERNET_CONNECTION; any other value uses the code
     * from the error body. For example, errorCode 401 with body code X gives X. When
     * getTytoHttpError yields null, code and message are empty strings and the last two arguments
     * are null.
     */
    private fun handleLoginFailCallback(
        throwable: Throwable,
        failCallback: (code: String, message: String, displayError: String?, tytoHttpError: TytoHttpError?) -> Unit
    ) {
        val tytoHttpError = throwable.getTytoHttpError()
        val tytoHttpErrorData = tytoHttpError?.getTytoHttpErrorData()
        val code = when (tytoHttpError?.errorCode) {
            403 -> "ERROR_REQUEST_FORBIDDEN"
            0 -> "ERROR_INTERNET_CONNECTION"
            else -> tytoHttpErrorData?.code ?: ""
        }
        val message = tytoHttpErrorData?.getMessageNullable() ?: ""
        failCallback(
            code,
            message,
            tytoHttpErrorData?.errorMessage,
            tytoHttpError
        )
    }

    /**
     * Returns the server logout Single with local cleanup attached to both outcomes, so a failed
     * request still clears the session locally. The cleanup runs only once a caller subscribes.
     * The progress dialog, when requested, is dispatched at once, and handleLogout hides it.
     */
    override fun logout(withProgress: Boolean): Single<String> {
        if (withProgress) {
            val dialogUrl = DialogUrlBuilder("tyto://general/progress") {
                message(R.string.LOG_OUT)
            }.prepare()
            dispatcher.dispatchUrl(dialogUrl)
        }
        return securityRepository.logout()
            .doOnSuccess { handleLogout() }
            .doOnError { handleLogout() }
    }

    /**
     * Clears per-user state across the collaborators: analytics flow states, the session token in
     * both SettingsManager and StorageHelper, academy and training settings, the analytics user
     * identifier, onboarding modules, chat, the unidentified-exams state and the logger member
     * ids. It does not clear storageHelper.organizationUrl or dataStore.deepLinkInfo, which the
     * logout navigators and handleOpenIdConnectLogout read.
     */
    private fun handleLogout() {
        analyticsReporter.removeAllFlowStates()
        handleOpenIdConnectLogout()
        // The incognito privilege decides whether the remembered user name and biometric data
        // survive logout; outside incognito mode both are kept.
        if (settingsManager.getUserPrivileges().incognitoMode) {
            storageHelper.username = ""
            storageHelper.clearBiometricData()
        }
        settingsManager.setServerSessionToken("")
        storageHelper.setToken("")
        settingsManager.clearAcademySettings()
        settingsManager.clearTrainingSettings()
        analyticsReporter.updateUserReportIdentifier("")
        generalErrorManager.handleLogoutEvent()
        onboardingModuleManager.clearOnboardingModules()
        chatEngine.reset()
        unidentifiedExamsManager.clearUnidentifiedExamsState()
        // The logger member ids are also reset to null after each successful password,
        // mobile-token or phone login, in handleSuccessTytoLogin.
        TytoLogger.setTeladocMemberId(null)
        TytoLogger.setTeladocUserMemberId(null)
        // Closes the dialog that logout(true) may have opened; it is called even when no dialog
        // was shown.
        hideProgress(dispatcher)
    }

    /**
     * Delegates entirely to GeneralErrorManager and clears no local state here, unlike logout.
     */
    override fun invalidSession() {
        generalErrorManager.handleInvalidSession()
    }

    /**
     * Forwards unchanged to epicLoginInternal. The caller must subscribe to the returned Single
     * for the request and its side effects to run.
     */
    override fun epicLogin(
        orgCode: String,
        state: String,
        data: String,
        debugString: String,
        flow: String,
    ): Single<EpicLoginResult> =
        epicLoginInternal(orgCode, state, data, debugString, flow)

    /**
     * Exchanges a one-time deep-link token for a session id and passes it to successCallback. It
     * stores nothing, shows no progress dialog, and maps failures the same way as login.
     */
    override fun getSessionTokenFromDLToken(
        oneTimeDeeplinkToken: String,
        successCallback: (sessionToken: String) -> Unit,
        failCallback: (code: String, message: String, displayError: String?, tytoHttpError: TytoHttpError?) -> Unit,
    ) {
        // The returned Disposable is not kept; the success branch reads data.sessionId straight
        // from the result.
        securityRepository.getSessionTokenFromDLToken(oneTimeDeeplinkToken).subscribe({ oneTimeDeeplinkTokenResult ->
            successCallback.invoke(oneTimeDeeplinkTokenResult.data.sessionId)
        }, { throwable ->
            handleLoginFailCallback(throwable, failCallback)
        })
    }

    /**
     * Returns false when no language switch is started; otherwise it returns whatever
     * localeHelper.changeLanguageTo returns. The checks run in order: an exact code match, then a
     * two-letter prefix match, then the organization default. For example, app language "fr-ca"
     * with available ["en-us", "fr-fr"] has no exact match, so prefix "fr" selects "fr-fr". With
     * only ["en-us"] available, the default is applied instead.
     */
    override fun syncedToOrganizationLanguage(): Boolean {
        val langCode = localeHelper.getAppLanguageCode()

        val organizationAndLanguages = dataStore.organizationAndLanguages
        // Guards the substring below. A code shorter than two characters, missing organization
        // data, an empty available list or an empty default code all return false without changing
        // the language.
        if (langCode.length >= 2
            && organizationAndLanguages != null
            && organizationAndLanguages.languages.available.isNotEmpty()
            && !organizationAndLanguages.languages.default.code.isNullOrEmpty()
        ) {
            /* find exact language code */
            for (availableLanguage in organizationAndLanguages.languages.available) {
                if (availableLanguage.code == langCode) {
                    TytoLogger.d(
                        TytoModuleLogin,
                        "LoginManagerImpl::syncedToOrganizationLanguage return langCode found"
                    )
                    // An exact match means the app already uses a supported language, so false
                    // signals that no switch was started.
                    return false
                }
            }

            val languageCodePrefix =
                langCode.substring(0, 2) // if need be, remove region-code from language
            for (availableLanguage in organizationAndLanguages.languages.available) {
                // The prefix must match the start of the code. The first match in list order wins.
                if (availableLanguage.code?.startsWith(languageCodePrefix) == true) {
                    TytoLogger.d(
                        TytoModuleLogin,
                        "LoginManagerImpl::syncedToOrganizationLanguage change to a close language by prefix"
                    )
                    // The flag is stored before changeLanguageTo is called, so it is already set
                    // while the language change runs.
                    TorbeVikApplication.instance.storageHelper.isRestartedByLanguageChangeForOrgSupportedLanguage =
                        true
                    return localeHelper.changeLanguageTo(
                        availableLanguage,
                        R.string.SWITCHING_LANGUAGE
                    )
                }
            }

            TytoLogger.d(
                TytoModuleLogin,
                "LoginManagerImpl::syncedToOrganizationLanguage change language"
            )
            TorbeVikApplication.instance.storageHelper.isRestartedByLanguageChangeForOrgSupportedLanguage =
                true
            // Reached only when neither an exact nor a prefix match exists. The organization
            // default is used without being checked against the available list.
            return localeHelper.changeLanguageTo(
                organizationAndLanguages.languages.default,
                R.string.SWITCHING_LANGUAGE_TO_ORG_DEFAULT
            )
        } else {
            TytoLogger.d(
                TytoModuleLogin,
                "LoginManagerImpl::syncedToOrganizationLanguage return organizationAndLanguages no value"
            )
            return false
        }
    }

    /**
     * Logs out, then handles the success and error branches identically. Either it only returns to
     * the login screen, or, when organizationUrl is non-empty and forceOpenPartnerApp or
     * shouldDispatchOrganization is true, it also opens that URL as an external app. For example,
     * force false with shouldDispatchOrganization false gives only the login screen, and force
     * true with organizationUrl "" does the same.
     */
    override fun logoutAndOpenPartnerApp(forceOpenPartnerApp: Boolean, withProgress: Boolean) {
        logout(withProgress).subscribe({
            // Read after logout completes. handleLogout does not clear organizationUrl, so the
            // value written at the last login is still there.
            val orgUrl: String = storageHelper.organizationUrl

            if ((!forceOpenPartnerApp && !storageHelper.shouldDispatchOrganization) || orgUrl.length <= 0)
                backToLoginScreen()
            else {
                // The organization URL becomes the external_uri parameter of an internal route
                // instead of being dispatched directly.
                val externalUri = RouteUrlBuilder("tyto://open_external_app") {
                    urlParameter("external_uri", orgUrl)
                }.prepare()
                TytoLogger.d(
                    TytoModuleLogin,
                    "LoginControllerImpl::returnToCallingAppIfNeededAndLogoutExecuteCallback() externalUri: $externalUri"
                )
                backToLoginScreen()
                // The external route goes through executor.postOnMainDelayed with a delay argument
                // of 100, after the login and clear routes have already been dispatched by
                // backToLoginScreen.
                executor.postOnMainDelayed({
                    TytoLogger.d(
                        TytoModuleLogin,
                        "LoginControllerImpl::returnToCallingAppIfNeededAndLogoutExecuteCallback() dispatching externalUri: $externalUri"
                    )
                    dispatcher.dispatchUrl(externalUri)
                }, 100)
            }
        }, {
            // The error branch repeats the success branch, so a failed server logout still leaves
            // the session and may still open the partner app.
            val orgUrl: String = storageHelper.organizationUrl

            if ((!forceOpenPartnerApp && !storageHelper.shouldDispatchOrganization) || orgUrl.length <= 0)
                backToLoginScreen()
            else {
                val externalUri = RouteUrlBuilder("tyto://open_external_app") {
                    urlParameter("external_uri", orgUrl)
                }.prepare()
                TytoLogger.d(
                    TytoModuleLogin,
                    "LoginControllerImpl::returnToCallingAppIfNeededAndLogoutExecuteCallback() externalUri: $externalUri"
                )
                backToLoginScreen()
                executor.postOnMainDelayed({
                    TytoLogger.d(
                        TytoModuleLogin,
                        "LoginControllerImpl::returnToCallingAppIfNeededAndLogoutExecuteCallback() dispatching externalUri: $externalUri"
                    )
                    dispatcher.dispatchUrl(externalUri)
                }, 100)
            }
        })
    }

    /**
     * Works like logoutAndOpenPartnerApp but dispatches the given url itself whenever it is
     * non-empty, with a delay argument of 32; an empty url only returns to the login screen. Both
     * logout outcomes are handled the same way.
     */
    override fun logoutAndOpenUrl(url: String) {
        logout(false).subscribe({
            if (url.length > 0) {
                TytoLogger.d(TytoModuleLogin, "LoginControllerImpl::logoutAndOpenUrl() url: $url")
                backToLoginScreen()
                executor.postOnMainDelayed({
                    TytoLogger.d(
                        TytoModuleLogin,
                        "LoginControllerImpl::logoutAndOpenUrl() dispatching url: $url"
                    )
                    dispatcher.dispatchUrl(url)
                }, 32)
            } else {
                backToLoginScreen()
            }
        }, {
            if (url.length > 0) {
                TytoLogger.d(TytoModuleLogin, "LoginControllerImpl::logoutAndOpenUrl() url: $url")
                backToLoginScreen()
                executor.postOnMainDelayed({
                    TytoLogger.d(
                        TytoModuleLogin,
                        "LoginControllerImpl::logoutAndOpenUrl() dispatching url: $url"
                    )
                    dispatcher.dispatchUrl(url)
                }, 32)
            } else {
                backToLoginScreen()
            }
        })
    }

    /**
     * Sends the epic login and performs side effects inside map before passing the result on
     * unchanged. A maintenance code shows the dialog and stores nothing, and a non-null
     * epicContext also stores nothing. Any other result stores deep-link info, its patient, and
     * the organization and languages. No session token, privileges or parameters are written on
     * this path.
     */
    private fun epicLoginInternal(
        orgCode: String,
        state: String,
        data: String,
        debugString: String,
        flow: String,
    ): Single<EpicLoginResult> {
        // Resets checkup state like the other login paths, but unlike them settingsManager.init is
        // not called.
        checkupManager.resetManager(true)

        var languageCode = dataStore.languageCode
        if (languageCode.isNullOrEmpty()) {
            languageCode = "en-us"
        }

        return securityRepository.epicLogin(
                orgCode = orgCode,
                state = state,
                data = data,
                debugString = debugString,
                languageCode = languageCode,
                flow = flow,
                pushToken = settingsManager.getPushToken(),
            )
            .map { epicLoginResult ->
                if (epicLoginResult.code == "ERROR_LOGIN_ATTEMPT_DURING_MAINTENANCE") {
                    showMaintenanceMessage(
                        epicLoginResult.code,
                        epicLoginResult.message,
                        epicLoginResult.expectedEndOfMaintenanceMessage,
                        epicLoginResult.expectedEndOfMaintenanceTime,
                    )
                } else if (epicLoginResult.epicContext != null) {
                    // Nothing to do, the result is passed on to the consumer as is
                } else {
                    // deepLinkInfo is assigned before dataStore.isDLFlowPatientOffline is read for
                    // setDeepLinkForOffline, the same order onSuccessLogin uses.
                    epicLoginResult.deepLink?.let {
                        dataStore.deepLinkInfo = it.toDeepLinkInfo()
                        stateHolder.setDeepLinkForOffline(dataStore.isDLFlowPatientOffline)
                        it.patient?.let { patient ->
                            dataStore.addPatient(patient.toPatient(), true)
                        }
                    }
                    // Written only on this branch. After a maintenance or epicContext result, the
                    // previous organizationAndLanguages value stays in dataStore.
                    dataStore.organizationAndLanguages = epicLoginResult.toOrganizationAndLanguages()
                }
                epicLoginResult
            }
            .doOnError { failure ->
                val epicLoginFailureMessage = failure.getTytoHttpErrorData()?.errorMessage.run {
                    if (isNullOrEmpty()) failure.getTytoHttpErrorData()?.message else this
                }
                TytoLogger.d(TytoModuleLogin, "Epic login failed: $epicLoginFailureMessage")
                TytoLogger.tytoLoggerForIOC.pushLogs()
            }
    }

    /**
     * Passes straight through to the repository, with no reset, language code or stored state on
     * this path.
     */
    override fun epicLoginWithEpicContext(epicContext: String): Single<EpicLoginWithEpicContextResult> =
        securityRepository.epicLoginWithEpicContext(epicContext)


    /**
     * Dispatches the login route and then the general clear route, in that order. Both logout
     * navigators call it before any delayed external dispatch.
     */
    private fun backToLoginScreen() {
        dispatcher.dispatchUrl("tyto://login")
        dispatcher.dispatchUrl("tyto://general/clear")
    }

    /**
     * Accepts only ASCII letters, digits, '*', '=' and '/', anchored at both ends. A token
     * containing '+', '-', a space or a newline fails, and the callers replace it with an empty
     * string. The Regex is rebuilt on every call.
     */
    private fun isTokenValid(token: String): Boolean {
        val regex = Regex("^[A-Za-z0-9*=/]*$")
        return regex.matches(token)
    }

    /**
     * Stores a session token in three places: encrypted in StorageHelper, plain in
     * SettingsManager, and in dataStore.sessionInfo with an empty user name. onSuccessLogin later
     * replaces sessionInfo with one that carries the real user name.
     */
    private fun processSessionToken(token: String) {
        TytoLogger.d(TytoModuleLogin, "PushNotificationHandlerImpl login() saved token")
        val encryptedToken = tytoNativeLibBridge.encryptSessionToken(token)
        storageHelper.setToken(encryptedToken)
        settingsManager.setServerSessionToken(token)
        dataStore.sessionInfo = SessionInfo(token, "")
    }

    /**
     * Returns a non-empty session id only when the response names a non-empty server domain that
     * differs from the current address and carries a non-empty sessionId. For example, current
     * host a, appServerDomain b and sessionId s give s. The host is switched whenever the domain
     * differs, even when sessionId is null or empty and "" is returned.
     */
    private fun redirectToNewEnvAfterLogin(loginResult: LoginResult): String {
        val serverDomainFromLoginResult = loginResult.appServerDomain
        if (!serverDomainFromLoginResult.isNullOrEmpty() &&
            serverDomainFromLoginResult != settingsManager.getServerAddress(true)
        ) {
            settingsManager.setServerHost(serverDomainFromLoginResult)
            loginResult.sessionId?.let {
                if (it.isNotEmpty()) {
                    processSessionToken(it)
                    return it
                }
            }
        }
        return ""
    }

    /**
     * Logs the maintenance details and shows the maintenance dialog through the dialog registry
     * with an empty completion lambda. The dialog text is the description, a space and the time,
     * or a fixed fallback when description is null. error and title are only logged.
     */
    private fun showMaintenanceMessage(
        error: String?,
        title: String?,
        description: String?,
        descriptionTime: String?,
    ) {
        TytoLogger.e(
            TytoModuleLogin,
            "LoginManagerImpl.kt showMaintenanceMessage() error: $error; title: $title; description: $description $descriptionTime"
        )
        dialogRegistry.show(
            DialogUrlBuilder("tyto://dialog_maintenance") {
                title(R.string.LOGIN_ERROR_MAINTENANCE)
                analyticsDialogInfo(AnalyticsScreenNames.LOGIN_DIALOG_MAINTENANCE)
                analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                description?.let { fullTextMessage("$description $descriptionTime") } ?: fullTextMessage("Please try again later")
                parameter("positive_button_text", R.string.KEY_OK)
            }
        ) {}
    }

    /**
     * Runs after a non-maintenance login result. First it records and clears the epic-context
     * flag; a redirect then restarts login and returns early. Without a redirect, it applies the
     * cohort update, onSuccessLogin, the organization URL restore, clinicians, trainings and
     * logger ids, in that order, before calling successCallback.
     */
    private fun handleSuccessTytoLogin(
        userName: String,
        password: String,
        loginResult: LoginResult,
        isExistingSession: Boolean,
        returnOrganizationUrlFromLastSession: String,
        successCallback: (organizationLanguages: OrganizationAndLanguages) -> Unit,
        failCallback: (code: String, message: String, displayError: String?, tytoHttpError: TytoHttpError?) -> Unit
    ) {
        // Records whether this login followed an epic context, then clears
        // dataStore.epicContextInfo so the flag reflects only this login.
        tytoStateHolders.tytoMultiProviderStateHolder.setLoggedInWithEpicContext(dataStore.epicContextInfo != null)
        dataStore.epicContextInfo = null

        val sessionTokenFromRedirect = redirectToNewEnvAfterLogin(loginResult)
        // A redirect calls login again with isExistingSession true and the new token. The nested
        // call captures the stored organization URL again and delivers the callbacks itself, and
        // nothing below runs for this response.
        if (sessionTokenFromRedirect.isNotEmpty()) {
            login(
                userName,
                password,
                null,
                false,
                true,
                successCallback,
                failCallback,
                sessionTokenFromRedirect
            )
            return
        } else {
            // A non-empty user name clears the stored OIC organization code; an empty user name
            // keeps it.
            if (userName.isNotEmpty()) {
                storageHelper.oICOrganizationCode = ""
            }
        }
        // A cohort from the deep link is sent to the user record without blocking login. The
        // stored cohort is cleared on both success and failure, so the update is attempted only
        // once.
        stateHolder.getDeeplinkCohort().let { cohort -> //check if deep link has a cohort identifier
            if(!cohort.isNullOrEmpty()) {
                val params = mapOf("cohortIdentifier" to cohort)
                userRepository.updateUser(params).subscribe({
                    TytoLogger.i(TytoModuleLogin, "handleSuccessTytoLogin cohortIdentifier updated")
                    stateHolder.setDeeplinkCohort("")
                }, {
                    stateHolder.setDeeplinkCohort("")
                    TytoLogger.e(TytoModuleLogin, "handleSuccessTytoLogin cohortIdentifier updated failed! }")
                })
            }
        }

        // onSuccessLogin writes all user and organization state and returns the value later passed
        // to successCallback.
        val organizationLanguages = onSuccessLogin(password, loginResult)

        // Puts back the URL captured in login, overriding any androidAppUrl that onSuccessLogin
        // wrote for the new organization. This happens only for existing sessions that had a
        // non-empty URL.
        if (returnOrganizationUrlFromLastSession.isNotEmpty() && isExistingSession) {
            TytoLogger.d(
                TytoModuleLogin,
                "LoginManagerImpl::login() set return URL from last sessions"
            )
            storageHelper.organizationUrl = returnOrganizationUrlFromLastSession
        }

        // Null lists from the server become empty lists, so the previous clinicians and trainings
        // are replaced rather than kept.
        settingsManager.setPrivateClinicians(
            loginResult.privateClinicians?.map { it.toPrivateClinicianEntry() } ?: listOf())
        settingsManager.setTrainings(
            loginResult.trainings ?: listOf())

        TytoLogger.setTeladocMemberId(null)
        TytoLogger.setTeladocUserMemberId(null)

        successCallback(organizationLanguages)
    }

    /**
     * Turns a LoginResult into local state and returns the organization with its languages. Data
     * is stored in this order: deep link and token, identity and consent flags, user and
     * light-authentication data, patients with their notifications and consultations, devices,
     * training, privileges, parameters, analytics, academy, additional data, languages and
     * organization, logging. The login event and background fetches follow. Later steps read
     * values that earlier ones stored, such as privileges before the incognito check and user
     * params before analytics.
     */
    private fun onSuccessLogin(
        password: String,
        loginResult: LoginResult
    ): OrganizationAndLanguages {
        // The deep link is stored first, and trackDeeplinkAnalytics reads the dataStore deep-link
        // flags right after this assignment.
        loginResult.deepLink?.let {
            TytoLogger.d(TytoModuleLogin, "LoginManagerImpl::login deepLinkInfo found")
            dataStore.deepLinkInfo = it.toDeepLinkInfo()
            stateHolder.setDeepLinkForOffline(dataStore.isDLFlowPatientOffline)
            trackDeeplinkAnalytics()
        }

        // A missing token is stored as an empty string in all three places processSessionToken
        // writes.
        val token = loginResult.token ?: ""
        processSessionToken(token)
        settingsManager.setUserId(loginResult.internalIdentifier ?: "")
        settingsManager.setChatIdentifier(loginResult.chatIdentifier ?: "")
        settingsManager.setUserIdInt(loginResult.userId)
        // Defaults differ per flag: a missing isSelfRegistration counts as true, while the consent
        // and candidate flags below default to false.
        settingsManager.setSelfRegistration(loginResult.isSelfRegistration ?: true)
        settingsManager.setLoggedClinicianId(loginResult.clinicianId)
        settingsManager.setPreviousUserId(loginResult.previousInternalIdentifier ?: "")
        settingsManager.setMessagingToken(loginResult.messagingToken ?: "")

        settingsManager.setDontSellMyInfoSupported(
            loginResult.country?.isSellMyInfoSupported ?: false)
        settingsManager.setDontSellMyInfo(loginResult.dontSellMyInfo ?: false)
        settingsManager.setFromDontSellMyInfoPlace(loginResult.isFromDontSellMyInfoPlace ?: false)
        settingsManager.setHasCandidates(loginResult.hasCandidates ?: false)
        settingsManager.setCandidatesMedicalCondition(
            loginResult.candidatesMedicalConditionIdentifiers ?: listOf())

        val user = loginResult.toUser()
        dataStore.customFields = loginResult.toCustomFields()
        dataStore.user = user

        // Only a non-empty mobile token replaces the one kept in memory; null or empty leaves the
        // previous value.
        loginResult.mobileToken?.let {
            if (it.isNotEmpty()) {
                storageHelper.mobileTokenInRAM = it
            }
        }

        // The previously stored string is passed to LightAuthenticationStorage, which is updated
        // with this userId's token (empty when absent) and serialised back to JSON.
        val lightAuthenticationStorage = storageHelper.lightAuthenticationStorage
        val storage = LightAuthenticationStorage(lightAuthenticationStorage)
                .apply {
                    setLightAuthenticationToken(
                            loginResult.userId,
                            loginResult.lightAuthenticationToken ?: ""
                    )
                }.toJsonString()

        storageHelper.lightAuthenticationStorage = storage

        // patients arrives as a JSON string. A null parse result becomes an empty array, and this
        // one array feeds the notifications, consultations and patient list below.
        val patients: Array<PatientResult> = gson.fromJson(
            loginResult.patients,
            Array<PatientResult>::class.java
        ) ?: arrayOf()

        // Replaces the sessionInfo set by processSessionToken with the same token and the user
        // name from the response.
        dataStore.sessionInfo = SessionInfo(token, user.username)

        // A patient without notifications is skipped, so the list has at most one entry per
        // patient.
        val usersNotifications: ArrayList<UserNotification> = ArrayList()
        patients.forEach { patientResult ->
            patientResult.toUserNotifications()?.let { userScheduleNotifications ->
                usersNotifications.add(userScheduleNotifications)
            }
        }
        settingsManager.setUserNotifications(usersNotifications)

        val activeConsultations: ArrayList<TeladocConsultation> =
            arrayListOf()
        // Active and unread consultations from all patients are flattened into two lists, and a
        // patient whose conversion yields null adds nothing.
        patients.forEach { patientResult ->
            val activeConsultaionsForPatient =
                patientResult.toActiveConsultations() ?: listOf<TeladocConsultation>()
            activeConsultations.addAll(activeConsultaionsForPatient)
        }
        settingsManager.setActiveConsultations(activeConsultations)

        val unreadConsultations: ArrayList<TeladocConsultation> =
            arrayListOf()
        patients.forEach { patientResult ->
            val unreadConsultationsForPatient = patientResult.toUnreadConsultations() ?: listOf()
            unreadConsultations.addAll(unreadConsultationsForPatient)
        }
        settingsManager.setUnreadConsultations(unreadConsultations)

        // mapDevices receives the user id that setUserId stored from internalIdentifier a few
        // lines above.
        dataStore.devices = (
            loginResult.devices.mapDevices(settingsManager.getUserId())
        )

        // hasSeenTrainingVideo ends true exactly when virtualTrainingVisitDate is non-null.
        settingsManager.setVirtualTrainingDate(loginResult.virtualTrainingVisitDate)
        settingsManager.setHasSeenTrainingVideo(false)

        loginResult.virtualTrainingVisitDate?.let {
            settingsManager.setHasSeenTrainingVideo(true)
        }

        settingsManager.setTestingGroup(loginResult.testingGroup ?: "")

        settingsManager.setAnalyticsKeys(
            loginResult.analyticsKeys ?: listOf())

        // Privileges are kept both raw and parsed. The parsed set decides incognito name storage,
        // SMS login, patient search, the login impression suffix and SSO dispatch further down.
        settingsManager.setRawUserPrivileges(loginResult.privileges)
        val parsedUserPrivileges =
            gson.fromJson(loginResult.privileges, Array<String>::class.java)
        settingsManager.setUserPrivileges(UserPrivileges(parsedUserPrivileges.toSet()))

        // In incognito mode the user name is not remembered, in line with the clearing in
        // handleLogout.
        if (!settingsManager.getUserPrivileges().incognitoMode) {
            storageHelper.username = user.username
        } else {
            storageHelper.username = ""
        }

        val unidentifiedExams = loginResult.unassignedExams
        // Only sets UNIDENTIFIED_EXAMS_EXIST, and handleLogout clears it. The enabled flag for the
        // last user is stored whether or not exams exist.
        if (settingsManager.isUnidentifiedExamsEnabled() &&
            unidentifiedExams?.isNotEmpty() == true) {
            /* There are unassigned unidentified exams. */
            unidentifiedExamsManager.updateUnidentifiedExamsState(UnidentifiedExamsState.UNIDENTIFIED_EXAMS_EXIST)
        }
        storageHelper.setIsSaveUnidentifiedExamEnabledForLastUser(
            settingsManager.isUnidentifiedExamsEnabled()
        )

        val enableSmsLogin = settingsManager.getUserPrivileges().enableSmsLogin
        // Both SMS login flags are written only when the privilege differs from the stored value.
        // When they already match, whatever isLoginViaSMSCodeActive holds is left as it is.
        if (storageHelper.enableLoginViaSMSCode() != enableSmsLogin) {
            storageHelper.setEnableLoginViaSMSCode(enableSmsLogin)
            storageHelper.isLoginViaSMSCodeActive = enableSmsLogin
        }

        // The raw parameters are stored before parsing, so the raw copy keeps the server values
        // even after the overrides below.
        settingsManager.setRawUserParams(loginResult.parameters)
        val parsedUserParams =
            gson.fromJson(loginResult.parameters, Parameters::class.java)
        settingsManager.setAcademyAssetsDir(parsedUserParams.academyAssetsDir ?: "")

        // Organization text overrides are serialised to JSON, URL-encoded in form encoding (spaces
        // become '+') and inserted as a path segment of an internal update_settings route.
        loginResult.mobileTexts?.let { mobileTexts ->
            val encodedMobileTexts = URLEncoder.encode(gson.toJson(mobileTexts), "UTF-8")
            val dispatchUrl = "tyto://update_settings/organizationTexts/{organization_text_overrides}"
                .replace("{organization_text_overrides}", encodedMobileTexts)
            dispatcher.dispatchUrl(dispatchUrl)
        }

        // For patient-search users, billing is turned off and patientMaxAge set to 0 on the parsed
        // object before toUserParams and toGeneralParams copy from it. Both derived objects
        // therefore carry the override, while the raw parameters do not.
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            parsedUserParams.enableBilling = false
            parsedUserParams.patientMaxAge = 0
        }

        parsedUserParams.logFilter?.let {
            analyticsReporter.setAnalyticsFilter(it)
        }

        // Locations, the LOCATION_NAME resource text and recently used patients come from other
        // response fields. A missing resource gives an empty name, and a null recent-patient parse
        // gives an empty list.
        val userParams = parsedUserParams.toUserParams().apply {
            setLocations(loginResult.locations)
            this.locationName =
                loginResult.resources.firstOrNull { it.code == "LOCATION_NAME" }?.content ?: ""
            this.previouslyUsedPatients =
                gson.fromJson(
                    loginResult.recentPatients,
                    Array<PatientResult>::class.java
                )?.map { patient -> patient.toPatient() } ?: arrayListOf()
        }

        settingsManager.setUserParams(userParams)

        // Copies user params into StorageHelper. The temperature flag is inverted:
        // showTemperatureInFarenheit false stores prefers Celsius as true.
        storageHelper.shouldShowMagicLink = settingsManager.getUserParams().enableLoginViaEmailLink
        storageHelper.didFirstLogin = true
        storageHelper.isNightLightEnabled = userParams.enableNightLight
        storageHelper.setPrefersCelsius(!userParams.showTemperatureInFarenheit)
        storageHelper.lastUserHasSetManagement = userParams.enableSetManagement

        // Configures the trackers before the report identifier is set and before the login
        // impression below is sent.
        setupAnalyticsParams(userParams)

        analyticsReporter.updateUserReportIdentifier(loginResult.reportIdentifier ?: "")
        val isClinicianUser = settingsManager.getUserPrivileges().usePatientSearch
        // The action name is LOGIN's value plus a suffix: "<value>_Clinician" for users with
        // patient search and "<value>_Consumer" otherwise.
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.LOGIN,
            DONT_USE_createAnalyticsAction(
                AnalyticsActionNames.LOGIN.value + "_" + if (isClinicianUser) "Clinician" else "Consumer"
            ),
            null
        )

        val generalParams = parsedUserParams.toGeneralParams()

        settingsManager.setGeneralParams(generalParams)

        // The server time offset is stored in dataStore in addition to being part of
        // generalParams.
        dataStore.serverTimeOffset = generalParams.serverTimeOffset

        // The location id is reset on every login. Academy and training settings are cleared and
        // the academy reset before the new academy status and state are applied, so nothing from
        // the previous user is merged in.
        settingsManager.setLocationId(null)

        settingsManager.clearAcademySettings()
        settingsManager.clearTrainingSettings()
        academyManager.reset()

        loginResult.academy?.academyStatus?.let {
            settingsManager.setAcademyStatus(it)
        }

        loginResult.academy?.academyState?.let {
            settingsManager.parseAcademyState(it)
        }

        settingsManager.setServerResources(loginResult.resources)

        // Each of the three additional-data views falls back to a default when additionalData is
        // null or its conversion returns null.
        val userAdditionalData = loginResult.additionalData?.toUserAdditionalData(gson)
            ?: getDefaultUserAdditionalData()
        settingsManager.setUserAdditionalData(userAdditionalData)

        val videoSeenAdditionalData = loginResult.additionalData?.toVideoSeenAdditionalData(gson)
            ?: hashMapOf()
        settingsManager.setVideoSeenAdditionalData(videoSeenAdditionalData)

        val userAdditionalSettings = loginResult.additionalData?.toUserAdditionalSettings(gson)
            ?: UserAdditionalSettings()
        settingsManager.setUserAdditionalSettings(userAdditionalSettings)

        storageHelper.logzIoUrl = settingsManager.getUserParams().logzIoUrl

        // Response languages are copied with codes normalised by Localization.fixLanguageCode and
        // a missing languageId stored as -1. Without a languages object, the built-in
        // defaultLanguages are used.
        val languages: Languages = if (loginResult.languages != null) {
            val default = loginResult.languages.default.run {
                Language(
                    name,
                    languageId ?: -1,
                    Localization.fixLanguageCode(code ?: ""),
                    displayName,
                    direction,
                )
            }

            val available = loginResult.languages.available.map { language ->
                Language(
                    language.name,
                    language.languageId ?: -1,
                    Localization.fixLanguageCode(language.code ?: ""),
                    language.displayName,
                    language.direction,
                )
            }

            Languages(
                available,
                default,
            )
        } else {
            defaultLanguages
        }

        // Without an organization, a placeholder with id -1, empty strings and defaultBranding is
        // used.
        val organization = loginResult.organization?.toOrganization() ?: Organization(
            -1,
            "",
            "",
            defaultBranding,
            "",
            ""
        )
        val organizationLanguages = OrganizationAndLanguages(organization, languages)

        // A non-blank patient organization name wins; otherwise the organization name is used, and
        // an empty string when both are missing.
        storageHelper.lastOrgName = (
            (if (!loginResult.patientOrganizationName.isNullOrBlank())
                loginResult.patientOrganizationName
            else
                organization.organizationName) ?: ""
            )
        storageHelper.lastOrgPartnerApp = organization.partnerAppName

        val patientsList = mutableListOf<Patient>().apply {
            patients.forEach { add(it.toPatient()) }
        }

        // The deep-link patient is appended only when no listed patient has the same serverId, so
        // it is not added a second time.
        loginResult.deepLink?.let { deepLink ->
            deepLink.patient?.let { patient ->
                val myPatientData = patient.toPatient()
                if (patientsList.find { it.serverId == myPatientData.serverId } == null) {
                    patientsList.add(myPatientData)
                }
            }
        }

        patientManager.savePatients(patientsList)

        // Unless ShouldNotUseAppUrlFromOrganization is set, organizationUrl becomes this
        // organization's androidAppUrl. handleSuccessTytoLogin may then put back the previous
        // session's URL.
        if (!stateHolder.getState(StateKey.ShouldNotUseAppUrlFromOrganization)) {
            storageHelper.organizationUrl = organizationLanguages.organization.androidAppUrl
        }

        // The tytoLoggerForIOC logger is initialised with values stored above: the log URL, the
        // server address (which may have changed through a redirect), the identifier, the token
        // and the organization id.
        TytoLogger.tytoLoggerForIOC.initLogger(
            settingsManager.getUserParams().logzIoUrl,
            settingsManager.getServerAddress(),
            loginResult.internalIdentifier ?: "",
            loginResult.token ?: "",
            organizationLanguages.organization.organizationId.toString()
        )
        // True only when SSO users may not log in with a password and the deep link carries a
        // patient id accepted by isValidTytoServerId. logoutAndOpenPartnerApp reads this flag.
        storageHelper.shouldDispatchOrganization = (
            !settingsManager.getUserPrivileges().enableSSOUserToLoginWithPassword &&
                    dataStore.deepLinkInfo?.patientId.isValidTytoServerId()
        )

        // External logs start disabled on every login. They are enabled only if TytoModuleAndroid
        // appears in logConfiguration, and each other entry enables the logs of the module with
        // that name.
        TytoLogger.tytoLoggerForIOC.enableExternalLogs(false)
        loginResult.logConfiguration?.let { logConfiguration ->
            if (logConfiguration.isNotEmpty()) {
                for (module in logConfiguration) {
                    if (module == "TytoModuleAndroid") {
                        TytoLogger.tytoLoggerForIOC.enableExternalLogs(true)
                    } else {
                        TytoLogger.tytoLoggerForIOC.enableLogsByModuleName(module)
                    }
                }
            }
        }

        // Assisting-clinician visits are replaced only when pendingVisits is present; null keeps
        // the previous list.
        loginResult.pendingVisits?.let { visits ->
            dataStore.assistingClinicianVisits = visits.map { it.toModel() }
        }

        // organizationAndLanguages is stored just before LoggedInStateChanged(true) is published,
        // so event subscribers already find it in dataStore.
        dataStore.organizationAndLanguages = organizationLanguages
        RxBus.publishEventObj(LoggedInStateChanged(true))

        if (settingsManager.getUserParams().enableMedmSDK) {
            medmManager.initDeviceKit()
        }

        storageHelper.lastAboutFaqUrl = generalParams.aboutFaqUrl
        storageHelper.lastAboutVideoFaqUrl = generalParams.aboutVideoUrl

        // Onboarding modules come from the user params. When those yield none, the bundled raw
        // JSON is parsed instead.
        val onboardingOrientationModules = settingsManager.getUserParams().onboardingOrientationModules
        onboardingModuleManager.parseAndSaveOnboardingModules(onboardingOrientationModules)

        if (!onboardingModuleManager.hasModules()) {
            onboardingModuleManager.parseAndSaveOnboardingModules(readRawAsString(R.raw.onboarding_orientation_modules))
        }

        // Chat auto-connect is set only for an explicit true; null counts as false. The chat
        // experience data is always loaded from the bundled raw file.
        stateHolder.setState(StateKey.AUTO_CONNECT_TO_TYTO_CHAT, loginResult.autoConnectToChat == true)
        chatEngine.processRawChatExperienceJson(readRawAsString(R.raw.onboarding_experience_chat_data))

        // cache OCR json
        if (settingsManager.getOcrExternalMeasurements().isNotEmpty()) {
            // Runs only when external measurements are configured. The OCR URL is fetched, then
            // the file, in nested subscriptions whose failures are only logged and do not change
            // the login result. A missing reportIdentifier is replaced by a fixed string argument.
            ocrRepository.getOcrUrl()
                .subscribe({ url: String ->
                    ocrRepository.downloadFile(url, loginResult.reportIdentifier ?: "loginResult.reportIdentifier")
                            .subscribe({
                                TytoLogger.d(TytoModuleGeneral, "OCR- ${it.path}")
                            }, {
                                TytoLogger.e(TytoModuleGeneral, "LoginManagerImpl onSuccessLogin OCR - download failed") })
                }, {
                    TytoLogger.e(TytoModuleGeneral, "LoginManagerImpl onSuccessLogin OCR - getOcrUrl failed")
                })
        }

        // Device instructions are fetched asynchronously, and onSuccessLogin returns without
        // waiting for them. On failure, dataStore keeps its previous instructions.
        val externalDevicesResourceCodes = settingsManager.getExternalDevicesResourceCodes()
        examRepository.getExternalDevicesInstructions(externalDevicesResourceCodes)
            .subscribe(
                { externalDevicesInstructions ->
                    dataStore.externalDevicesInstructions = externalDevicesInstructions
                },
                { error ->
                    TytoLogger.e(
                        TytoModuleGeneral,
                        "LoginManagerImpl onSuccessLogin getExternalDevicesInstructions failed - ${error.message}"
                    )
                }
            )
        // Geo-location reporting starts last, after all the state above is stored.
        tytoReportUserGeoLocationUseCase.invoke()
        return organizationLanguages
    }

    /**
     * Calls the OpenID Connect logout only when the stored deep link has a non-empty logoutUrl. An
     * exception is logged and swallowed, so the rest of handleLogout still runs.
     */
    private fun handleOpenIdConnectLogout() {
        dataStore.deepLinkInfo?.logoutUrl?.let { url ->
            if (url.isNotEmpty()) {
                try {
                    openIdConnectManager.logout(url)
                } catch (other: Exception) {
                    TytoLogger.e(TytoModuleLogin, "handleOpenIdConnectLogout() failed: ${other.message}")
                }
            }
        }
    }

    /**
     * Applies the user's analytics and notification switches to Crashlytics, the
     * AnalyticsEventsManager and StorageHelper. It then updates the stored CleverTap, Braze and
     * MixPanel credentials, reloading a tracker instance only when its stored credentials change.
     */
    private fun setupAnalyticsParams(userParams: UserParams) {
        val isCrashlyticsEnabled = userParams.enableCrashlytics
        val isGoogleAnalyticsEnabled = userParams.enableGoogleAnalytics
        val isOperativeNotificationsEnabled = userParams.enableOperativeNotifications
        val isMarketingNotificationsEnabled = userParams.enableMarketingNotifications
        val isCleverTapIntegrationEnabled = userParams.enableCleverTapIntegration
        val isMixPanelIntegrationEnabled = userParams.enableMixPanelIntegration
        val isBrazeIntegrationEnabled = userParams.enableBrazeIntegration

        FirebaseCrashlytics
            .getInstance()
            .setCrashlyticsCollectionEnabled(isCrashlyticsEnabled)

        analyticsReporter
            .setGoogleAnalyticsEnabled(isGoogleAnalyticsEnabled)
        analyticsReporter
            .setCleverTapAnalyticsEnabled(isCleverTapIntegrationEnabled)
        analyticsReporter
            .setBrazeAnalyticsEnabled(isBrazeIntegrationEnabled)
        analyticsReporter
            .setMixPanelAnalyticsEnabled(isMixPanelIntegrationEnabled)

        // Only the disabled MixPanel case is logged, at error level; the other switches are
        // applied without a log line.
        if (!isMixPanelIntegrationEnabled) {
            TytoLogger.e(TytoModuleInfrastructure, "LoginManagerImpl - setupAnalyticsParams - mixpanel integration is OFF")
        }

        // The switch values are stored in StorageHelper after being applied to the trackers above.
        storageHelper.isCrashlyticsEnabled = isCrashlyticsEnabled
        storageHelper.isGoogleAnalyticsEnabled = isGoogleAnalyticsEnabled
        storageHelper.isOperativeNotificationsEnabled = isOperativeNotificationsEnabled
        storageHelper.isMarketingNotificationsEnabled = isMarketingNotificationsEnabled
        storageHelper.isCleverTapIntegrationEnabled = isCleverTapIntegrationEnabled
        storageHelper.isBrazeIntegrationEnabled = isBrazeIntegrationEnabled
        storageHelper.isMixPanelIntegrationEnabled = isMixPanelIntegrationEnabled

        val currentCleverTapId = storageHelper.cleverTapCredentialsId
        val newCleverTapId = userParams.credentialsCleverTapId
        val currentCredentialsToken = storageHelper.cleverTapCredentialsToken
        val newCredentialsToken = userParams.credentialsCleverTapToken

        // CleverTap rules: when both id and token are present and either differs from storage,
        // both are saved and the instance reloaded. When both are empty or null and storage
        // differs, both empty values are saved and the instance reloaded. When only one is
        // present, storage is left untouched. For example, stored (id1, t1) with new (id1, null)
        // changes nothing.
        when {
            // handle clearing wanted token/id
            (newCleverTapId.isNullOrEmpty() || newCredentialsToken.isNullOrEmpty()) -> {

                if (!newCleverTapId.isNullOrEmpty()) {
                    // Do nothing, we got only one id parameter
                } else if (!newCredentialsToken.isNullOrEmpty()) {
                    // Do nothing, we got only one token parameter
                } else {
                    // Both id and token are empty
                    if (currentCleverTapId != newCleverTapId || currentCredentialsToken != newCredentialsToken) {
                        storageHelper.cleverTapCredentialsId = newCleverTapId
                        storageHelper.cleverTapCredentialsToken = newCredentialsToken
                        analyticsReporter.reloadCleverTapInstance()
                    }
                }
            }
            // handle id/token change and new ids
            else -> {
                if (currentCleverTapId != newCleverTapId || currentCredentialsToken != newCredentialsToken) {
                    storageHelper.cleverTapCredentialsId = newCleverTapId
                    storageHelper.cleverTapCredentialsToken = newCredentialsToken
                    analyticsReporter.reloadCleverTapInstance()
                }
            }
        }

        val currentBrazeId = storageHelper.brazeCredentialsEndpoint
        val newBrazeId = userParams.credentialsBrazeEdpoint
        val currentBrazeToken = storageHelper.brazeAppApiCredentialsId
        val newBrazeToken = userParams.credentialsBrazeApiToken

        // Braze has no partial-value rule: any difference in endpoint or token stores both new
        // values and reloads the instance.
        if (currentBrazeToken != newBrazeToken ||
            currentBrazeId != newBrazeId) {
            storageHelper.brazeCredentialsEndpoint = newBrazeId
            storageHelper.brazeAppApiCredentialsId = newBrazeToken
            analyticsReporter.reloadBrazeInstance()
        }

        val currentMixPanelToken = storageHelper.mixPanelCredentialsToken
        val newMixPanelToken = userParams.credentialsMixPanelToken
        // MixPanel reloads whenever the stored token differs from the new one.
        if (currentMixPanelToken != newMixPanelToken) {
            storageHelper.mixPanelCredentialsToken = newMixPanelToken
            analyticsReporter.reloadMixPanelInstance()
        }
    }

    /**
     * Adds one utm_term flow state, chosen by the first matching flow in the fixed order
     * connectivity, online, offline, setup, sso, email_login. When no flow matches, no state is
     * added, but the deep-link system event is always sent.
     */
    private fun trackDeeplinkAnalytics() {
        if (dataStore.isDLFlowDeviceConnectivity) {
            analyticsReporter.addFlowState(
                "utm_term",
                "connectivity"
            )
        } else if (dataStore.isDLFlowPatientOnline) {
            analyticsReporter.addFlowState(
                "utm_term",
                "online"
            )
        } else if (dataStore.isDLFlowPatientOffline) {
            analyticsReporter.addFlowState(
                "utm_term",
                "offline"
            )
        } else if (dataStore.isDLFlowPatientSetup) {
            analyticsReporter.addFlowState(
                "utm_term",
                "setup"
            )
        } else if (dataStore.isDLFlowSSO) {
            analyticsReporter.addFlowState(
                "utm_term",
                "sso"
            )
        } else if (dataStore.isDLFlowEmailLogin) {
            analyticsReporter.addFlowState(
                "utm_term",
                "email_login"
            )
        }

        analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.DEEP_LINK,
            AnalyticsActionNames.DEEP_LINK_FLOW,
            AnalyticsScreenNames.DEEP_LINK
        )
    }
}
