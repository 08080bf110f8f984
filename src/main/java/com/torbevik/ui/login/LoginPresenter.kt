/*
 * Runs the login screen. It decides which login controls to show (plain credentials, OpenID
 * Connect, or a jump to a partner app), fills the username and password fields, and starts the
 * password, SMS-code, silent and OpenID login paths through `controller`. Each failure's
 * `ErrorType` is mapped to a matching view state. State lives across calls in `storageHelper`
 * flags (`shouldDispatchOrganizationDone`, `oICEnableOAuth2LoginViaApp`, `oICOrganizationCode`,
 * the SMS flags) and in the dialog guard and subscription fields held here. `onTakeView` and
 * `onStart` both end in `updateLoginControlsUIProxy`, which may redirect to the partner app before
 * the controls are drawn.
 */
package com.torbevik.ui.login

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.EnableLoginViaSMSCodeChanged
import com.torbevik.data.RxBus
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.ErrorType
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.main.MainController
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.AlertDialogFragment
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorController
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.utils.open_id_connect.OpenIdConnectManager
import com.torbevik.utils.open_id_connect.formatOICLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.URLDecoder
import java.net.URLEncoder
import javax.inject.Inject

/**
 * Presenter for the login screen; it reports itself to analytics as the LOGIN screen through
 * `getAnalyticsScreenName`.
 */
class LoginPresenter : BaseLoginPresenter<LoginPresenter.View>(), AnalyticsScreenNameProvider {

    /**
     * Contract the presenter drives; every call goes through the nullable `view`, so calls made
     * while no view is attached do nothing.
     */
    interface View {

        val progressView: ProgressView?

        fun updateLoginControlsUI(show: Boolean, isOICLoginUI: Boolean, isOICTytoFirst: Boolean)
        fun showToastMessage(message: String?)
        fun setUsername(username: String?)
        fun setPassword(password: String?)
        fun showLoginViaSMSCodeOption(enable: Boolean, active: Boolean)

        fun showLoginViaSMSCodeVerificationUI(show: Boolean)
        fun showLoginViaSMSCodeVerificationCodeError(show: Boolean)
        fun showLoginViaSMSCodeUserAndPhoneNotMatchError(show: Boolean)

        fun showLoginMfaVerificationUIError(show: Boolean)
        /**
         * Gets the username, credentials, token flag, verification code and phone last digits of
         * the failed attempt, built in `loginInternal`'s failure branch.
         */
        fun showLoginMfaVerificationUI(show: Boolean, loginMfaData: LoginMfaData)

        /**
         * Source of the prefilled username and password read by `setupLoginFields`; a null bundle
         * means neither is prefilled.
         */
        fun bundle(): Bundle?

        fun onLoginSuccess()
    }

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var mainController: MainController

    @Inject
    lateinit var serviceController: ServiceController

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var openIdConnectManager: OpenIdConnectManager

    @Inject
    lateinit var deviceConnectionIndicatorController: DeviceConnectionIndicatorController

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.LOGIN

    /**
     * Stops `showOICPartnerAppDialog` from opening a second copy while one is up; it is cleared by
     * the positive button and by `handleLoginViaApp`.
     */
    private var isOICPartnerAppDialogShown: Boolean = false
        private set
    /**
     * Kept so `checkLoginViaSMSCode` can dispose the previous subscription before making a new
     * one; each refresh would otherwise add another listener.
     */
    private var smsCodeDisposable: Disposable? = null
    /**
     * Held so `stopCurrentBottomSheetFlow` can dismiss the magic-link sheet once its flow exits.
     */
    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    /**
     * The connection indicator is reset before the first `refreshUI`, so the screen is drawn from
     * a reset indicator.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        deviceConnectionIndicatorController.reset()
        refreshUI()
    }

    //region api
    override fun refreshUI() {
        // Runs in this order: controls first (which may also launch the partner-app redirect),
        // then field values, then the SMS-code option.
        updateLoginControlsUIProxy(view, controller.canLogin(), isOICLoginUI(), isOICTytoFirst)
        setupLoginFields()
        checkLoginViaSMSCode()
    }

    private fun updateLoginControlsUIProxy(
        viewInstance: View?,
        show: Boolean,
        isOICLoginUI: Boolean,
        isOICTytoFirst: Boolean
    ) {
        // The automatic partner-app redirect needs all of these: OpenID UI on, Tyto-first off, a
        // stored organization URL, and the one-time flag not yet set. The flag is set before
        // dispatching, so on a first `onStart` with a URL stored, the redirect fires once and
        // later refreshes skip it.
        if (isOICLoginUI && !isOICTytoFirst && canRedirectToOICPartnerApp() && !storageHelper.shouldDispatchOrganizationDone) {
            storageHelper.shouldDispatchOrganizationDone = true
            tryDispatchOICExternalUri(getOICExternalUri())
        }

        // Uses the passed view if there is one; callers that pass null fall back to the currently
        // attached view, and if that is null too nothing is drawn.
        viewInstance?.updateLoginControlsUI(show, isOICLoginUI, isOICTytoFirst)
            ?: (view?.updateLoginControlsUI(show, isOICLoginUI, isOICTytoFirst))
    }

    /**
     * Applies the branding language and version code to settings, resets the state holder and main
     * controller, then enters the controller with `loginWithApp` before hiding progress and
     * drawing the controls.
     */
    fun onStart(loginWithApp: Boolean) {
        settingsController.setLanguageCode(brandingDataStore.getLangCode())
        settingsController.setApplicationVersion(brandingDataStore.getVersionCodeForUrlPath())
        stateHolder.reset()
        controller.enter(loginWithApp)
        mainController.resetState()
        view?.progressView?.hideProgress()
        updateLoginControlsUIProxy(null, controller.canLogin(), isOICLoginUI(), isOICTytoFirst)
    }

    /**
     * Like the other `open*` handlers, it logs a LOGIN-category click before navigating, so the
     * event is recorded even if navigation fails.
     */
    fun openSignUp() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.LOGIN,
            AnalyticsActionNames.SIGN_UP,
            getAnalyticsScreenName()
        )
        dispatcher.dispatchUrl("tyto://registration_start")
    }

    fun openForgotPassword() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.LOGIN,
            AnalyticsActionNames.FORGOT_PASSWORD,
            getAnalyticsScreenName()
        )
        dispatcher.dispatchUrl("tyto://forgot_password")
    }

    fun openAboutUs() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.LOGIN,
            AnalyticsActionNames.ABOUT,
            getAnalyticsScreenName()
        )
        dispatcher.dispatchUrl("tyto://about")
    }

    fun openHelp() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.LOGIN,
            AnalyticsActionNames.HELP,
            getAnalyticsScreenName()
        )
        // Help plays the welcome tutorial through the controller rather than dispatching a route.
        controller.playWelcomeTutorial()
    }

    fun openTermsOfUse() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.LOGIN,
            AnalyticsActionNames.TERMS_OF_USE,
            getAnalyticsScreenName()
        )
        controller.showTermsAndConditions()
    }

    fun openPrivacyPolicy() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.LOGIN,
            AnalyticsActionNames.PRIVACY_POLICY,
            getAnalyticsScreenName()
        )
        controller.showPrivacyPolicy()
    }

    fun showNotification(title: String, message: String) {
        // The message arrives URL-encoded and is decoded as UTF-8 before being placed in the web
        // view; the title is used unchanged for the log, the SELECTED analytics extra and
        // `msg_web_title`.
        val decodedMessage = URLDecoder.decode(message, "UTF-8")
        TytoLogger.w(TytoModule.TytoModuleLogin, "login showNotification encoded title: $title")
        TytoLogger.w(TytoModule.TytoModuleLogin, "login showNotification original message: $decodedMessage")
        // Builds a cancelable web-view dialog whose OK button dispatches the general dismiss
        // route.
        val url = DialogUrlBuilder("tyto://dialog/dialog_web_view") {}
            .messageWebViewContent(decodedMessage)
            .analyticsDialogInfo(AnalyticsScreenNames.CAMPAIGN_APP_MESSAGE)
            .analyticsDialogExtraParams(
                mapOf(
                    AnalyticsExtraParamNames.SELECTED to title
                )
            )
            .analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            .parameter("msg_web_title", title)
            .positiveButton(R.string.KEY_OK) { "tyto://general/dismiss" }
            .asCancelable()
            .prepare()
        dispatcher.dispatchUrl(url)
    }

    fun showActionNotification(actionUrl: String) {
        // The action URL is URL-decoded once and then dispatched as a route.
        dispatcher.dispatchUrl(URLDecoder.decode(actionUrl, "UTF-8"))
    }

    fun isUserLoggedIn(): Boolean {
        return serviceController.isUserLoggedIn()
    }

    /**
     * Read from storage on every access, so changes made in `handleLoginViaApp` show on the next
     * check.
     */
    private val isOICTytoFirst: Boolean
        get() = storageHelper.oICEnableOAuth2LoginViaApp

    fun trackOpenIdImpression(actionName: IAnalyticsActionNames) {
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
            actionName,
            getAnalyticsScreenName()
        )
    }

    fun trackOpenIdClick(actionName: IAnalyticsActionNames) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
            actionName,
            getAnalyticsScreenName()
        )
    }

    /**
     * A partner-app redirect is possible only when an organization URL is stored; an empty URL
     * turns off both the dialog path and the automatic redirect.
     */
    fun canRedirectToOICPartnerApp() = storageHelper.organizationUrl.isNotEmpty()
    fun showOICPartnerAppDialog() {

        if (isOICPartnerAppDialogShown)
            return

        isOICPartnerAppDialogShown = true

        val dialogURL = DialogUrlBuilder("tyto://showAlert") {
            title(R.string.PARTNER_APP_MOVE_TO_PARTNER_APP_TITLE)
            message(R.string.LOGIN_PARTNER_APP_MOVE_TO_APP_SUBTITLE)
            positiveButton(R.string.KEY_OK)
            negativeButton(R.string.LOGIN_VIA_TYTO)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_MSG_MOVE_TO_PROVIDER_APP)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            analyticsNegativeButtonActionName(AnalyticsActionNames.LOGIN_VIA_TYTO)
        }

        // POSITIVE clears the guard and opens the partner app, and NEGATIVE falls back to in-app
        // login, which also clears it. Any other result leaves the guard set, so later calls
        // return early.
        TorbeVikApplication.instance.dialogRegistry.show(
            dialogURL
        ) { choice ->

            when (choice) {
                AlertDialogFragment.ButtonChoice.POSITIVE -> {
                    isOICPartnerAppDialogShown = false
                    tryDispatchOICExternalUri(getOICExternalUri())
                }
                AlertDialogFragment.ButtonChoice.NEGATIVE -> {
                    handleLoginViaApp()
                }
                else -> {
                }
            }
        }
    }

    private fun getOICExternalUri(): String {
        val organizationUrl = storageHelper.organizationUrl

        return RouteUrlBuilder("tyto://open_external_app_allow_crash")
            .parameter("external_uri", URLEncoder.encode(organizationUrl, "UTF-8"))
            .prepare()
    }

    private fun tryDispatchOICExternalUri(externalUri: String) {

        try {
            dispatcher.dispatchUrl(externalUri)
        } catch (e: RuntimeException) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "LoginPresenter.kt tryDispatchOICExternalUri()\n\tOPEN_EXTERNAL_APP failed!\n\t${getStackTraceStringFromThrowable(e)}"
            )
            view?.showToastMessage("failed")
            handleLoginViaApp()
        }
    }

    private fun handleLoginViaApp() {
        isOICPartnerAppDialogShown = false

        // With Tyto-first off, it clears the stored organization code, turns off OAuth2 login via
        // the app, and redraws with OpenID UI off. Passing false also keeps
        // `updateLoginControlsUIProxy` from redirecting again. With Tyto-first on, it redraws with
        // the current OpenID state.
        if (isOICTytoFirst.not()) {
            storageHelper.oICOrganizationCode = ""
            storageHelper.oICEnableOAuth2LoginViaApp = false
            updateLoginControlsUIProxy(null, controller.canLogin(), false, false)
        } else {
            updateLoginControlsUIProxy(
                null,
                controller.canLogin(),
                isOICLoginUI(),
                isOICTytoFirst
            )
        }
    }
    //endregion

    //region logic
    private fun setupLoginFields() {
        // `getString` with a default yields "" when the key is absent, and a null bundle yields ""
        // here too. The password, however, stays null when there is no bundle.
        val usernameFromBundle: String =
            view?.bundle()?.getString("username", "") ?: ""
        val passwordFromBundle: String? =
            view?.bundle()?.getString("password", "")
        // A username from the bundle wins over the stored one; the password comes only from the
        // bundle, never from storage.
        val userName: String? = if (usernameFromBundle.isNullOrEmpty()) {
            storageHelper.username
        } else {
            usernameFromBundle
        }
        val password: String? = passwordFromBundle

        var username: String? = userName
        var pass: String? = password
        // Kiosk mode blanks both fields whatever their source.
        if (storageHelper.getIsKioskMode()) {
            username = ""
            pass = ""
        }

        // When an OpenID organization code is set, the fields are cleared and the stored username
        // is erased as well, so it does not come back on the next refresh.
        if (getOICOrganizationCode().isNotEmpty()) {
            storageHelper.username = ""
            view?.setUsername("")
            view?.setPassword("")
        } else {
            view?.setUsername(username)
            view?.setPassword(pass)
        }
    }

    private fun checkLoginViaSMSCode() {
        // `refreshUI` can run many times, so the old subscription is disposed before subscribing
        // again.
        smsCodeDisposable?.dispose()
        RxBus.listen(EnableLoginViaSMSCodeChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())?.subscribe {
                view?.showLoginViaSMSCodeOption(
                    storageHelper.enableLoginViaSMSCode(),
                    storageHelper.isLoginViaSMSCodeActive
                )
            }?.let { disposable ->
                smsCodeDisposable = disposable
                // Also handed to `addDisposable`, so it is tracked there as well as in
                // `smsCodeDisposable`.
                addDisposable(disposable)
            }
        // Shows the current stored state right away instead of waiting for a bus event.
        view?.showLoginViaSMSCodeOption(
            storageHelper.enableLoginViaSMSCode(),
            storageHelper.isLoginViaSMSCodeActive
        )
    }

    fun setLoginViaSMSCodeActive(active: Boolean) {
        // The SMS verification screen load is tracked only when the option is switched on, not
        // when it is switched off.
        if (active) {
            analyticsReporter.trackViewLoad(AnalyticsScreenNames.SMS_VERIFICATION_VIEW)
        }
        storageHelper.isLoginViaSMSCodeActive = active
    }

    fun loginWithUserNameAndPhone(userName: String, phone: String, phoneCode: String?) {
        // The progress view is captured before the call, so the failure callback hides the same
        // one even if the view changes meanwhile.
        val progressView = view?.progressView
        progressView?.showProgress()
        // The push token is stored before each login attempt, as in `loginInternal` and
        // `tryToAutoLogin`.
        storePushToken()
        controller.loginWithUserNameAndPhone(userName,
            phone,
            phoneCode,
            object : ResultListener<OrganizationAndLanguages, NativeError> {
                // On success, progress stays visible and is left to the view's `onLoginSuccess`
                // handling.
                override fun onSuccess(response: OrganizationAndLanguages) {
                    brandingDataStore.setOrganizationAndLanguages(response)
                    setAppLaunchedThroughManualLogin(true)

                    view?.showLoginViaSMSCodeUserAndPhoneNotMatchError(false)
                    view?.showLoginViaSMSCodeVerificationCodeError(false)

                    onLoginSuccess()
                }

                override fun onFail(response: NativeError) {
                    progressView?.hideProgress()

                    // Both error flags are cleared first, so at most the one matching this failure
                    // is shown.
                    view?.showLoginViaSMSCodeUserAndPhoneNotMatchError(false)
                    view?.showLoginViaSMSCodeVerificationCodeError(false)

                    // Waiting-for-code opens the code entry UI, a mismatched user and phone shows
                    // that error, and a wrong code shows its error and logs an impression. Any
                    // other error closes the code entry UI.
                    when (response.type) {
                        ErrorType.SMS_LOGIN_WAITING_FOR_CODE -> {
                            view?.showLoginViaSMSCodeVerificationUI(true)
                        }
                        ErrorType.SMS_LOGIN_USER_AND_PHONE_NOT_MATCH_ERROR -> {
                            view?.showLoginViaSMSCodeUserAndPhoneNotMatchError(true)
                        }
                        ErrorType.SMS_LOGIN_VERIFICATION_CODE_ERROR -> {
                            view?.showLoginViaSMSCodeVerificationCodeError(true)
                            analyticsReporter.analyticsImpression(
                                AnalyticsCategoryNames.SMS_LOGIN,
                                AnalyticsActionNames.SMS_WRONG_CODE,
                                getAnalyticsScreenName()
                            )
                        }
                        else -> {
                            view?.showLoginViaSMSCodeVerificationUI(false)
                        }
                    }
                }
            })
    }

    fun reportNotificationClickToAnalytics(notificationDataJson: String?) {
        pushHandler.reportPushNotificationClickToAnalytics(notificationDataJson)
    }

    private fun onLoginSuccess() {
        view?.onLoginSuccess()
    }

    /**
     * When OpenID UI and Tyto-first are both on, the username and credentials are ignored.
     * Instead, the OpenID try-auth activity is dispatched with the stored organization code, and
     * no progress is shown.
     */
    override fun loginInternal(
        username: String,
        credentials: String,
        isMobileToken: Boolean,
        verificationCode: String?
    ) {
        if (isOICLoginUI() && isOICTytoFirst) {
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
                AnalyticsActionNames.SUBMIT_LOGIN_OPEN_ID_FIRST,
                getAnalyticsScreenName()
            )
            TytoLogger.d(
                TytoModule.TytoModuleLogin,
                formatOICLog("LoginPresenter.kt login() dispatch OPEN_ID_CONNECT_TRY_AUTH for organizationCode " + getOICOrganizationCode())
            )
            dispatcher.dispatchUrl(
                ActivityUrlBuilder("tyto://open_id_connect_try_auth")
                    .parameter("oic_organization_code", getOICOrganizationCode())
                    .prepare()
            )
            return
        }

        val progressView = view?.progressView
        progressView?.showProgress()
        storePushToken()
        controller.login(
            username,
            credentials,
            isMobileToken,
            verificationCode, object : ResultListener<OrganizationAndLanguages, NativeError> {
                override fun onSuccess(organizationAndLanguages: OrganizationAndLanguages) {
                    // The REMOTE_NOTIFICATIONS_REGISTERED impression is logged only on this
                    // successful credential login path.
                    analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.GENERAL,
                        AnalyticsActionNames.REMOTE_NOTIFICATIONS_REGISTERED,
                        getAnalyticsScreenName()
                    )

                    brandingDataStore.setOrganizationAndLanguages(organizationAndLanguages)
                    setAppLaunchedThroughManualLogin(true)
                    onLoginSuccess()
                }


                override fun onFail(error: NativeError) {
                    progressView?.hideProgress()

                    // The phone's last digits are optional; the cast yields null when the payload,
                    // its data or the key is missing, or when the value is not a String.
                    val phoneLastDigits = error.payload?.data?.get("phoneLastDigits") as? String
                    val data =
                        LoginMfaData(
                            username,
                            credentials,
                            isMobileToken,
                            verificationCode,
                            phoneLastDigits);

                    // A missing SMS second factor opens the MFA UI with the attempt's data, and a
                    // mismatch only flags the error. Any other failure hides the MFA UI.
                    when (error.type) {
                        ErrorType.SMS_ERROR_MISSING_SMS_MFA -> {
                            view?.showLoginMfaVerificationUI(true, data)
                        }
                        ErrorType.SMS_ERROR_MFA_NOT_MATCH -> {
                            view?.showLoginMfaVerificationUIError(true)
                        }
                        else -> {
                            view?.showLoginMfaVerificationUI(false, data)
                        }
                    }
                }
            }, false)
    }

    /**
     * Stores the choice to show the password form in OpenID mode and redraws the controls at once.
     */
    fun oicLoginWithPassword() {
        storageHelper.oICShowLoginWithPasswordUI = true
        updateLoginControlsUIProxy(null, controller.canLogin(), isOICLoginUI(), isOICTytoFirst)
    }

    /**
     * Silent login; on failure it only hides progress and shows no error, leaving the normal login
     * controls in place.
     */
    fun tryToAutoLogin() {
        val progressView = view?.progressView
        progressView?.showProgress()
        storePushToken()
        controller.tryToSilentLogin(object : ResultListener<OrganizationAndLanguages, NativeError> {
            override fun onSuccess(response: OrganizationAndLanguages) {
                brandingDataStore.setOrganizationAndLanguages(response)
                onLoginSuccess()
            }

            override fun onFail(error: NativeError) {
                progressView?.hideProgress()
            }
        })
    }

    fun openMagicLink(fragmentManager: FragmentManager) {
        // A single-step flow that opens the magic-link bottom sheet.
        val flow = flowBuilder {
            step { MagicLinkBottomSheetDialogStep() }
        }

        val initialFlowModel = FlowModelImpl()
        // The flow starts with `CONVERGE_HISTORY_FLOW_TYPE` set to true in its model.
        initialFlowModel.add("CONVERGE_HISTORY_FLOW_TYPE", true)

        // Cancelable and sized to its content; the reference is kept so the sheet can be dismissed
        // on exit.
        currentBottomSheetFlow = TytoFlowBottomSheetDialogFragment().apply {
            isCancelable = true
            isWrapContent = true
        }

        currentBottomSheetFlow?.execute(
            fragmentManager,
            flow,
            initialFlowModel
        ) { _, exitPoint ->
            stopCurrentBottomSheetFlow()
        }
    }

    private fun stopCurrentBottomSheetFlow() {
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }

    fun isEpicConnect(): Boolean {
        // True whenever the data store holds a non-null `epicContextInfo`.
        return dataStore.epicContextInfo != null;
    }
    //endregion
}
