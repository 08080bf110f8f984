/*
 * Drives the login and logout screens by calling the login, password and user managers and sending
 * route URLs through the dispatcher. Every login attempt runs through loginInternal or
 * loginWithUserNameAndPhone. Each pairs a success callback that ends on the main task route with a
 * fail handler from getLoginInternalFailCallback, which turns server codes into error types or
 * error dialogs. Every logout variant except logoutWithCallback ends in
 * returnToCallingAppIfNeededAndLogoutExecuteCallback, which routes to login, clears history and
 * may reopen an external app after a delay. Private fields hold the manual-login flag set by
 * enter, credentials cached by continueLogin, and a flag that stops the no-internet dialog from
 * repeating.
 */
package com.torbevik.domain.login

import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.core.executor.Executor
import com.torbevik.core.parser.AnyMapJson
import com.torbevik.data.api.model.TytoHttpError
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.user.model.OrganizationCodeAvailability
import com.torbevik.domain.SERVER_ERROR_MAP
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.ErrorType
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.NativeMessage
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.clearBiometricData
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.onboarding.save_biometric.UserChangeBiometricSaveCredentialsStep
import com.torbevik.domain.password.PasswordManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.receiver.NetworkChangeReceiver
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.dialog.tytodialog.ConnectionErrorDialogUrlBuilder
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.unidentified_exam.UnidentifiedExamGuideDialog
import com.torbevik.utils.dispatchExternalUrl
import com.torbevik.utils.toNativeError

import io.reactivex.Single

import java.net.URLDecoder

/**
 * Besides its four private fields, all state lives in the injected storage helper, state holder
 * and managers. Several methods here read and write storageHelper flags that other code also uses.
 */
class LoginControllerImpl(
	private val storageHelper: StorageHelper,
	private val executor: Executor,
	private val stateHolder: StateHolder,
	private val dispatcher: IActionDispatcher,
	private val settingsManager: SettingsManager,
	private val loginManager: LoginManager,
	private val passwordManager: PasswordManager,
	private val userManager: UserManager,
	private val platformDelegate: PlatformDelegate,
	private val dialogRegistry: DialogStepRegistry,
	private val gson: Gson,
	private val analyticsReporter: AnalyticsEventsManager,
	private val contextProvider: ContextProvider,
	) : LoginController {
	/**
	 * Set when the no-internet dialog is shown to a logged-out user, and reset only when
	 * onConnectionChanged reports a connection. Repeated disconnect events between two reconnects
	 * therefore show at most one dialog.
	 */
	private var showedNoInternetAlert: Boolean = false
	
	//privates
	private var canManualLogin: Boolean = true
	/**
	 * Holds the URL-decoded username between continueLogin calls, so a later call with an empty
	 * username can still log in. It is cleared as soon as that login is started.
	 */
	private var cachedUsername: String = ""
	/**
	 * Holds the decoded password the same way. Both cached values must be non-empty for
	 * continueLogin to log in rather than route back to the login screen.
	 */
	private var cachedPassword: String = ""
	/**
	 * Clears stored biometric data and blanks mobileTokenInRAM. It is called on the success path
	 * for users with patient search.
	 */
	private fun clearBiometricData() {
		storageHelper.clearBiometricData()
		storageHelper.mobileTokenInRAM = ""
	}
	
	/**
	 * Dispatches the login route and then the general clear route, which enter names as its
	 * history-clearing URL. Every logout path ends here.
	 */
	private fun logoutExecuteCallback() {
		//navigate to login
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::logoutExecuteCallback()")
		
		dispatcher.dispatchUrl("tyto://login")
		dispatcher.dispatchUrl("tyto://general/clear")
	}
	
	/**
	 * Chooses one of three endings, in this order: a non-empty server redirect URL, then an
	 * organization dispatch that has not been done yet, otherwise a plain navigation to login. In
	 * the first two cases login is shown at once and the external app route follows 300 ms later
	 * on the main thread. Example: redirectUrl null, shouldDispatchOrganization true,
	 * organizationUrl non-empty and shouldDispatchOrganizationDone false gives the external-app
	 * route with the organization URL, and sets the done flag so the next call goes straight to
	 * login.
	 */
	private fun returnToCallingAppIfNeededAndLogoutExecuteCallback(redirectUrl: String? = null) {
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::returnToCallingAppIfNeededAndLogoutExecuteCallback() redirectUrl:" + redirectUrl)
		
		// Handle optional redirect URL from server first
		if (!redirectUrl.isNullOrEmpty()) {
			logoutExecuteCallback()
			
			// Fire this much later
			executor.postOnMainDelayed({
				TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::returnToCallingAppIfNeededAndLogoutExecuteCallback() dispatching redirectUrl:" + redirectUrl)
				dispatcher.dispatchUrl(RouteUrlBuilder("tyto://open_external_app") {
					urlParameter("external_uri", redirectUrl)
				}.prepare())
			}, 300L)
			return
		}
		
		// Handle deep link visit success callback
		val consumeIsDeeplinkVisitSuccess = storageHelper.consumeIsDeeplinkVisitSuccess()
		
		if (storageHelper.shouldDispatchOrganization && storageHelper.organizationUrl.isNotEmpty()) {
			val organizationUrl = storageHelper.organizationUrl
			val externalUri = (RouteUrlBuilder("tyto://open_external_app") {
				urlParameter("external_uri", organizationUrl)
				if (consumeIsDeeplinkVisitSuccess) {
					val urlExtras = mapOf("success" to true)
					// Gson turns the map into a JSON object with one boolean success field, which
					// is sent as the json_extras URL parameter.
					val extras = gson.toJson(urlExtras)
					urlParameter("json_extras", extras)
				}
			}).prepare()
			
			TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::returnToCallingAppIfNeededAndLogoutExecuteCallback() externalUri: " + externalUri)
			// The done flag makes the organization dispatch one-shot while storage keeps it set;
			// once set, later calls fall through to the plain logout navigation below.
			if (!storageHelper.shouldDispatchOrganizationDone) {
				storageHelper.shouldDispatchOrganizationDone = true
				logoutExecuteCallback()
				
				// Fire this much later
				executor.postOnMainDelayed({
					TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::returnToCallingAppIfNeededAndLogoutExecuteCallback() dispatching externalUri: " + externalUri)
					dispatcher.dispatchUrl(externalUri)
				}, 300L)
				return
			}
		}
		logoutExecuteCallback()
	}
	
	/**
	 * Builds the failure handler shared by the login calls; its four lambda parameters match what
	 * loginManager passes on failure. SMS and MFA codes, maintenance, and any failure during a
	 * silent login are only reported to the callback with a specific ErrorType and the server's
	 * parameters, with no dialog. Other codes are reported as GENERAL with the SERVER_ERROR_MAP
	 * message id, or 0 when unmapped, and usually dispatch an error dialog. isDeepLink matters
	 * only for the expired-password case.
	 */
	private fun getLoginInternalFailCallback(
		userName: String,
		password: String,
		isSilentLoginAttmpted: Boolean,
		callback: ResultListener<OrganizationAndLanguages, NativeError>?,
		isMobileToken: Boolean,
		isDeepLink: Boolean = false
	): (code: String, userFacingErrorMessage: String, debugMessage: String?, error: TytoHttpError?) -> Unit {
		return failCallback@{ code: String, userFacingErrorMessage: String, debugMessage: String?, error: TytoHttpError? ->
			TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::login() failCallback " + code)
			
			// A null error gives null parameters, so the NativeErrors below then carry none.
			val data = error?.getTytoHttpErrorData()
			val parameters: AnyMapJson? = data?.parameters
			when {
				
				// The phone-code case needs both strings to match. ERROR_MISSING_ARGUMENT with any
				// other message falls through to the dialog branch.
				code == "ERROR_MISSING_ARGUMENT" && userFacingErrorMessage == "ERROR_MISSING_ARGUMENT_PHONE_CODE" -> callback?.onFail(NativeError(NativeMessage(0, ArrayList()), ErrorType.SMS_LOGIN_WAITING_FOR_CODE, parameters))
				code == "LOGIN_VIA_SMS_CODE_USER_AND_PHONE_NOT_MATCH" && userFacingErrorMessage == "LOGIN_VIA_SMS_CODE_USER_AND_PHONE_NOT_MATCH" -> callback?.onFail(NativeError(NativeMessage(0, ArrayList()), ErrorType.SMS_LOGIN_USER_AND_PHONE_NOT_MATCH_ERROR, parameters))
				code == "LOGIN_VIA_SMS_CODE_VERIFICATION_CODE_IS_INCORRECT" && userFacingErrorMessage == "LOGIN_VIA_SMS_CODE_VERIFICATION_CODE_IS_INCORRECT" -> callback?.onFail(NativeError(NativeMessage(0, ArrayList()), ErrorType.SMS_LOGIN_VERIFICATION_CODE_ERROR, parameters))
				code == "ERROR_SMS_NOT_PROVIDED" -> callback?.onFail(NativeError(NativeMessage(0, ArrayList()), ErrorType.SMS_ERROR_MISSING_SMS_MFA, parameters))
				code == "ERROR_SMS_MFA_DOES_NOT_MATCH" -> callback?.onFail(NativeError(NativeMessage(0, ArrayList()), ErrorType.SMS_ERROR_MFA_NOT_MATCH, parameters))
				code == "ERROR_LOGIN_ATTEMPT_DURING_MAINTENANCE" -> callback?.onFail(NativeError(NativeMessage(0, ArrayList()), ErrorType.GENERAL, parameters))
				// Placed after the specific codes, so a silent login still gets the specific SMS
				// error types but never shows a dialog for any other code.
				isSilentLoginAttmpted -> callback?.onFail(NativeError(NativeMessage(0, ArrayList()), ErrorType.GENERAL, parameters))
				else -> {
					// Returns a prepared error dialog URL; a non-blank msg is added as full text
					// next to messageId. Without a callback the OK button also routes back to
					// login. With a callback the button has no route.
					fun showErrorDialog(messageId: Int, msg: String, titleName: String, analyticsScreenNames: AnalyticsScreenNames? = null): String {
						return DialogUrlBuilder("tyto://general/error") {
							analyticsDialogInfo(analyticsScreenNames
									?: AnalyticsScreenNames.LOGIN_DIALOG_FAILED)
							analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
							title(R.string.LOGIN_FAILED_TITLE)
							message(messageId)
						}.apply {
							if (msg.isNotBlank()) {
								fullTextMessage(msg)
							}
							if (callback != null) {
								positiveButton(R.string.KEY_OK)
							} else {
								positiveButton(R.string.KEY_OK) { "tyto://login" }
							}
						}.prepare()
					}

					// A mapped code always gets the generic dialog with the mapped message. Only
					// unmapped codes reach the named cases below.
					val serverErrorMessageId = SERVER_ERROR_MAP[code]
					val errorDialogUrl = when (serverErrorMessageId) {
						null -> when (code) {
							"ERROR_PASSWORD_HAS_EXPIRED" -> {
								// Both steps run before the deep-link check, so an expired
								// password clears biometric data and marks a manual launch in
								// either branch.
								storageHelper.clearBiometricData()
								storageHelper.appLaunchedThroughManualLogin = true
								// The non-deep-link branch returns early with no callback and no
								// dialog. The deep-link branch yields its dialog URL as
								// errorDialogUrl, which is dispatched below after the callback
								// hears of a GENERAL failure.
								if (!isDeepLink) {
									// The change-password route carries the old password, the
									// username and the mobile-token flag, and is marked as not
									// authorized.
									val changePasswordUrl = RouteUrlBuilder("tyto://change_password")
										.parameter("old_password", password)
										.parameter("username", userName)
										.parameter("isMobileToken", isMobileToken.toString())
										.parameter("is_authorized", "false")
										.prepare()
									dispatcher.dispatchUrl(changePasswordUrl)
									return@failCallback
								} else {
									// Failed to login with biometric
									DialogUrlBuilder("tyto://general/error") {
										analyticsDialogInfo(AnalyticsScreenNames.LOGIN_DIALOG_FAILED_BIOMETRIC_EXPIRED)
										analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
										title(R.string.LOGIN_FAILED_TITLE)
										message(R.string.LOGIN_ERROR_EPIC_BIOMETRIC_EXPIRED_MESSAGE)
										positiveButton(R.string.KEY_OK)
									}.prepare()
								}
							}
							"ERROR_INTERNET_CONNECTION" -> {
								// The internet-check text becomes the dialog message under the
								// login-failed title, and no full text is added.
								showErrorDialog(R.string.LOGIN_MAKE_SURE_YOU_HAVE_INTERNET_TITLE, "", "ERROR_INTERNET_CONNECTION")
							}
							"ERROR_USER_CANNOT_LOGIN_TO_FLAVORED_APP" -> {
								DialogUrlBuilder("tyto://general/error") {
									analyticsDialogInfo(AnalyticsScreenNames.LOGIN_DIALOG_FAILED)
									analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
									title(R.string.LOGIN_FAILED_TITLE)
								}.apply {
									// A server-supplied message replaces the contact-support text.
									if (userFacingErrorMessage.isNotEmpty()) {
										fullTextMessage(userFacingErrorMessage)
									} else {
										message(R.string.LOGIN_ERROR_CONTACT_SUPPORT)
									}
									if (callback != null) {
										positiveButton(R.string.KEY_OK)
									} else {
										positiveButton(R.string.KEY_OK) {
											"tyto://login"
										}
									}
								}.prepare()
							}
							"ERROR_AMWELL_SYNC_ERROR" -> {
								// Shows the server message when there is one; otherwise the dialog
								// has only a title and OK. Unlike the other cases, the button
								// never routes to login, even without a callback.
								DialogUrlBuilder("tyto://general/error") {
									analyticsDialogInfo(AnalyticsScreenNames.LOGIN_DIALOG_FAILED)
									analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
									title(R.string.LOGIN_FAILED_TITLE)
									positiveButton(R.string.KEY_OK)
								}.apply {
									if (userFacingErrorMessage.isNotEmpty()) {
										fullTextMessage(userFacingErrorMessage)
									}
								}.prepare()
							}
							"ERROR_EMAIL_NOT_VALIDATED" -> {
								// Uses a drawable alert instead of the general error dialog.
								// Without a callback, OK reopens login prefilled with username and
								// password, but only when both are non-empty. For example, the
								// phone login passes an empty password, so its login route carries
								// no parameters.
								DialogUrlBuilder("tyto://drawable_alert") {
									analyticsDialogInfo(AnalyticsScreenNames.LOGIN_DIALOG_VERIFY_EMAIL)
									analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
									title(R.string.VERIFY_EMAIL)
									message(R.string.LOGIN_FAILED_TITLE)
									if (!userFacingErrorMessage.isNullOrBlank()) {
										fullTextMessage(userFacingErrorMessage)
									}
									parameter("drawable_alert_drawable", "ic_verify_email")
									parameter("drawable_alert_height", 40)
									parameter("drawable_alert_branded", true)
									setDrawablePaddings(0, 30, 0, 20)
									val loginUrl = RouteUrlBuilder("tyto://login").apply {
										if (password.isNotEmpty() && userName.isNotEmpty()) {
											parameter("username", userName)
											parameter("password", password)
										}
									}
									if (callback != null) {
										positiveButton(R.string.KEY_OK)
									} else {
										positiveButton(R.string.KEY_OK) {
											loginUrl.prepare()
										}
									}
								}.prepare()
							}
							"VERSION_INCOMPATIBLE" -> ""
							else -> {
								//show message
								if (userFacingErrorMessage.isNotEmpty()) {
									// A non-empty server message is shown as full text in the
									// generic dialog.
									showErrorDialog(R.string.LOGIN_FAILED_TITLE, userFacingErrorMessage, "LOGIN_FAILED_TITLE")
								} else {
									// With no message, the connection-error dialog is built
									// instead, and its builder is given a check that reads
									// NetworkChangeReceiver.isNetworkConnected().
									ConnectionErrorDialogUrlBuilder.Base("tyto://general/error", { NetworkChangeReceiver.isNetworkConnected() }) { setupDialogNetworkError(); positiveButton(R.string.KEY_OK) }.prepare()
								}
							}
						}
						else -> showErrorDialog(serverErrorMessageId, "", "LOGIN_FAILED_TITLE",
								if (code == "ERROR_KIOSK_ACCESS_EXCEPTION") AnalyticsScreenNames.ERROR_LOGIN_TO_OTHER_KIOSK_ORG else null)
					}

					// Reached by every case except the change-password redirect. The callback is
					// told before the dialog is dispatched, and the message id is 0 for unmapped
					// codes.
					callback?.onFail(NativeError(NativeMessage(serverErrorMessageId ?: 0, ArrayList()), ErrorType.GENERAL))
					
					// An empty URL, produced only for VERSION_INCOMPATIBLE, means no dialog is
					// shown, though the callback was still notified.
					if (errorDialogUrl.isNotEmpty()) {
						dispatcher.dispatchUrl(errorDialogUrl)
					}
				}
			}
		}
	}
	
	/**
	 * stateHolder.reset() runs first in every case. When an organization URL is pending and
	 * neither loginWithApp nor the connectivity deep-link flag is set, history is cleared, manual
	 * login is disabled and the deep-link login route is opened. Otherwise manual login is
	 * enabled.
	 */
	override fun enter(loginWithApp: Boolean) {
		val shouldDispatchOrganization = storageHelper.shouldDispatchOrganization && storageHelper.organizationUrl.isNotEmpty()
		canManualLogin = !shouldDispatchOrganization
		
		// Clear any stale state from previous login attempt/session
		stateHolder.reset()

		if (!loginWithApp && shouldDispatchOrganization && !storageHelper.isDeviceConnectivityDl) {
			val clearHistoryUrl = "tyto://general/clear"

			dispatcher.dispatchUrl(clearHistoryUrl)

			//don't allow manual login
			canManualLogin = false
			
			TytoLogger.d(TytoModule.TytoModuleLogin, "LoginFlowController::enter-" + storageHelper.organizationUrl)
			
			val deepLinkLoginUrl = "tyto://deep_link_login"
			dispatcher.dispatchUrl(deepLinkLoginUrl)
			
			return
		}
		canManualLogin = true
	}
	
	/**
	 * Public entry for credential and mobile-token logins; it always makes a non-silent attempt.
	 */
	override fun login(
        userName: String,
        credentials: String,
        isMobileToken: Boolean,
        verificationCode: String?,
        callback: ResultListener<OrganizationAndLanguages, NativeError>?,
        isDeepLink: Boolean
    ) {
        loginInternal(userName, credentials, isMobileToken, verificationCode, false, callback, isDeepLink)
    }

    /**
     * SMS-based login that passes an empty password and false silent and token flags to the shared
     * fail handler. Unlike loginInternal, it does not refresh the push token or consume the
     * deep-link flag, and success goes straight to the main task.
     */
    override fun loginWithUserNameAndPhone(
        userName: String,
        phone: String,
        phoneCode: String?,
        callback: ResultListener<OrganizationAndLanguages, NativeError>?
    ) {
        val successCallback: (OrganizationAndLanguages) -> Unit = { organizationAndLanguages ->
            TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::login() successCallback")
            callback?.onSuccess(organizationAndLanguages)

            dispatcher.dispatchUrl("tyto://main_new_task")
        }

        val failedCallback = getLoginInternalFailCallback(userName, "", false, callback, false)

        loginManager.loginWithUserNameAndPhone(userName, phone, phoneCode, successCallback, failedCallback)
    }
	
	/**
	 * Shared path for credential, token and silent logins. It clears the deep-link success flag
	 * and asks the platform for the push token, which is stored in settings when it arrives. It
	 * then hands the manager a success callback and a fail handler built from the same arguments.
	 */
	private fun loginInternal(userName: String, credentials: String, isMobileToken: Boolean, verificationCode: String?, isSilentLoginAttmpted: Boolean, callback: ResultListener<OrganizationAndLanguages, NativeError>?, isDeepLink: Boolean = false) {
		// The result is discarded. Clearing the flag here means a later logout adds success extras
		// only if the flag is set again after this login.
		storageHelper.consumeIsDeeplinkVisitSuccess()

		platformDelegate.getPushToken {
			settingsManager.setPushToken(it)
		}
		
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::login")
		// Users with patient search get their biometric data cleared and go straight to the main
		// task. Others first run a one-step flow for saving biometric credentials, and the main
		// task route is dispatched when that flow finishes, whatever its result.
		val successCallback: (OrganizationAndLanguages) -> Unit = { organizationAndLanguages ->
			TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::login() successCallback")
			callback?.onSuccess(organizationAndLanguages)
			
			if (settingsManager.getUserPrivileges().usePatientSearch) { //if user has patient search
				clearBiometricData()
				
				dispatcher.dispatchUrl("tyto://main_new_task")
			} else {
				flowBuilder({
					step { UserChangeBiometricSaveCredentialsStep() }
				}).runFlow(FlowModelImpl()) { _, _ ->
					//start the new task flow
					dispatcher.dispatchUrl("tyto://main_new_task")
				}
			}
		}
		
		val failedCallback = getLoginInternalFailCallback(userName, credentials, isSilentLoginAttmpted, callback, isMobileToken, isDeepLink)
		loginManager.login(userName, credentials, verificationCode, isMobileToken, isSilentLoginAttmpted, successCallback, failedCallback)
	}
	
	/**
	 * Silent attempt with empty credentials; failures reach the callback only and never open a
	 * dialog.
	 */
	override fun tryToSilentLogin(callback: ResultListener<OrganizationAndLanguages, NativeError>) {
		loginInternal("", "", false, null, true, callback)
	}

	/**
	 * Logs in with credentials passed in now or cached from an earlier call; non-empty arguments
	 * are URL-decoded and replace the cache. If either cached value is still empty, the login
	 * screen is opened. Example: a call with only a username caches it and routes to login, and a
	 * later call with only a password logs in with both.
	 */
	override fun continueLogin(userName: String, password: String, fromRegistration: Boolean, callback: ResultListener<OrganizationAndLanguages, NativeError>?) {
		if (fromRegistration)
			analyticsReporter.analyticsSystemEvent(AnalyticsCategoryNames.LOGIN, AnalyticsActionNames.LOGIN_AUTO_LOGIN, AnalyticsScreenNames.LOGIN)
			
		if (userName.isNotEmpty()) {
			cachedUsername = URLDecoder.decode(userName, "UTF-8")
		}
		
		// the password may arrive URL-encoded, so decode it to the correct password
		if (password.isNotEmpty()) {
			var decodedPassword = password
			// If decoding fails the raw password is kept; for example "ab%zz" is not valid
			// percent-encoding and is sent as typed. On success a "+" becomes a space.
			try {
				decodedPassword = URLDecoder.decode(password, "UTF-8")
			} catch (e: Throwable) {
				TytoLogger.e(TytoModule.TytoModuleLogin, "Decode cached password failed", e)
			}
			cachedPassword = decodedPassword
		}
		
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::continueLogin()")
		if ((cachedPassword.isEmpty() || cachedUsername.isEmpty())) {
			TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::continueLogin() No cached name or password, return to login")
			dispatcher.dispatchUrl("tyto://login")
		} else {
			// The cache is cleared right after the login call starts, before its result arrives.
			// The call uses a mobile-token flag of false and no verification code, and leaves
			// isDeepLink at its default.
			login(cachedUsername, cachedPassword, false, null, callback)
			
			cachedPassword = ""
			cachedUsername = ""
		}
	}
	
	/**
	 * Only asks for confirmation. POSITIVE dispatches the logout accept route, and any other
	 * action does nothing.
	 */
	override fun tryLogout() {
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::tryLogout()")
		
		fun showLogoutAreYouSureDialog() {
			dialogRegistry.show(DialogUrlBuilder("tyto://logout", {}).apply {
				title(R.string.SETTINGS_LOGOUT_ARE_YOU_SURE)
				analyticsDialogInfo(AnalyticsScreenNames.LOGIN_DIALOG_LOGOUT_CONFIRM)
				analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
				analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
				negativeButton(R.string.KEY_NO)
				positiveButton(R.string.KEY_YES)
			}) {
				if (it == DialogStepAction.POSITIVE) {
					dispatcher.dispatchUrl("tyto://logout/accept")
				}
			}
		}

		showLogoutAreYouSureDialog()
	}
	
	override fun logout() {
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::logout()")

		logout(null)
	}
	
	/**
	 * The server result is ignored: success and error both run the same navigation with the
	 * redirect URL, so the user is sent to login whether or not the server call succeeds.
	 */
	override fun logout(redirectUrl: String?) {
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::logout() redirectUrl:" + redirectUrl)

		val single: Single<String> = loginManager.logout()
		
		single.subscribe(
			{ success ->
				returnToCallingAppIfNeededAndLogoutExecuteCallback(redirectUrl)
			},
			{ error ->
				// Always log out even if server call fails
				returnToCallingAppIfNeededAndLogoutExecuteCallback(redirectUrl)
			}
		)
	}

	/**
	 * Skips the server call and runs only the navigation, without a redirect URL, so only the
	 * organization dispatch or the plain login route can follow.
	 */
	override fun logoutJustRedirect() {
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::logout()")

		returnToCallingAppIfNeededAndLogoutExecuteCallback()
	}
	
	/**
	 * Maps the logout value to an empty string. No navigation happens here; the caller gets only
	 * the success or error of the Single.
	 */
	override fun logoutWithCallback(): Single<String> {
		return loginManager.logout().map { "" }
	}
	
	override fun handleInvalidSession() {
		TytoLogger.e(TytoModule.TytoModuleLogin, "LoginControllerImpl::handleInvalidSession() Session is invalid - clearing state")

		loginManager.invalidSession()
	}
	
	/**
	 * Inside this class the private member dispatchExternalUrl takes precedence over the imported
	 * top-level function of the same name. This call and the legal-page methods below therefore
	 * log the URL and go through the dispatcher.
	 */
	override fun openTrainingVisitExternalUrl(url: String) {
		dispatchExternalUrl(url)
	}
	
	// Terms & Conditions / Legal
	
	private fun dispatchExternalUrl(enteredUrl: String) {
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::dispatchExternalUrl-" + enteredUrl)
		
		dispatcher.dispatchExternalUrl(enteredUrl)
	}
	
	override fun showTermsAndConditions() {
		dispatchExternalUrl(settingsManager.getTermsAndConditionsUrl())
	}
	
	override fun showPrivacyPolicy() {
		dispatchExternalUrl(settingsManager.getPrivacyPolicyUrl())
	}
	
	override fun showUserManual() {
		dispatchExternalUrl(settingsManager.getUserManualUrl())
	}

	override fun showAboutFaq() {
		// A stored URL wins, and the settings default is used only when the stored one is empty.
		var url = storageHelper.lastAboutFaqUrl
		if (url.isEmpty()) {
			//use default
			url = settingsManager.getGeneralParams().aboutFaqUrl
		}
		
		dispatchExternalUrl(url)
	}
	
	override fun playWelcomeTutorial() {
		playVideo("patient_unboxing")
	}
	
	/**
	 * Looks up the tutorial URL by name and opens it in the video player route, marked as not
	 * authorized.
	 */
	private fun playVideo(videoName: String) {
		val movieUrl = settingsManager.getVideoTutorialUrl(videoName)
		
		val vidUrl = RouteUrlBuilder("tyto://video_player")
			.parameter("video_url", movieUrl)
			.parameter("is_authorized", false)
			.prepare()
		
		dispatcher.dispatchUrl(vidUrl)
	}
	
	/**
	 * Adds logging only; the returned Single succeeds or fails as the password manager's does. The
	 * logged code falls back to the exception message and then to an empty string.
	 */
	override fun resetPassword(userName: String) : Single<Unit> {
		val single = passwordManager.resetPassword(userName)

		return single.doOnSuccess { success ->
			TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::resetPassword successCallback")
		}.doOnError { error ->
			val code = error.getTytoHttpErrorData()?.code ?: error.message ?: ""
			TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::resetPassword failed " + code)
		}
	}
	
	/**
	 * Validates a registration code and reports an OrganizationEntry only for AVAILABLE. A blank
	 * or whitespace-only code fails at once with no dialog and no server call. Every other
	 * outcome, including a request error, goes through setupAppRestFailed, which picks a message,
	 * notifies the callback and then shows a cancelable error dialog.
	 */
	override fun validateRegistrationCode(code: String, callback: ResultListener<OrganizationEntry, NativeError>, switchedEnvCallback: () -> (Unit)) {
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::validateRegistrationCode()")
		
		if (code.trim().isEmpty()) {
			TytoLogger.e(TytoModule.TytoModuleLogin, "LoginControllerImpl::validateRegistrationCode() Registration code is empty")
			
			callback.onFail(R.string.REGISTRATION_CODE_NOT_VALID_ERROR.toNativeError())
		} else {
			// The lambda's code parameter shadows the registration code and holds a status name or
			// "ERROR". USED and EXPIRED get their own messages; any other value, for example ERROR
			// from a failed request, gets the not-valid message.
			val setupAppRestFailed = { code: String ->
				val strRes = when (code) {
					"USED" -> {
						TytoLogger.e(TytoModule.TytoModuleLogin, "Registration code is already used")
						
						R.string.REGISTRATION_CODE_ALREADY_USED_ERROR
					}
					"EXPIRED" -> {
						TytoLogger.e(TytoModule.TytoModuleLogin, "Registration code expired")
						
						R.string.REGISTRATION_CODE_EXPIRED_ERROR
					}
					else -> {
						TytoLogger.e(TytoModule.TytoModuleLogin, "Registration code not valid")
						
						R.string.REGISTRATION_CODE_NOT_VALID_ERROR
					}
				}

				callback.onFail(strRes.toNativeError())

				//show alert
				val url = DialogUrlBuilder("tyto://general/error") {
					analyticsDialogInfo(AnalyticsScreenNames.LOGIN_DIALOG_REGISTRATION_CODE_VALIDATION_FAILED)
					analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
					message(strRes)
					positiveButton(R.string.KEY_OK)
					asCancelable()
				}.prepare()

				dispatcher.dispatchUrl(url)
			}

			val single = userManager.validateOrganizationCode(true, code, switchedEnvCallback)
			
			single.subscribe(
				{ response ->
					if(response.status == OrganizationCodeAvailability.AVAILABLE) {
						callback.onSuccess(response.organizationEntry)
					} else {
						// The status enum's name is compared with the strings above, so renaming a
						// status in the enum sends it to the not-valid case.
						setupAppRestFailed(response.status.name)
					}
				},
				{
					TytoLogger.e(TytoModule.TytoModuleLogin, "LoginControllerImpl::validateRegistrationCode() failCallback")
					
					setupAppRestFailed("ERROR")
				}
			)
		}
	}
	
	/**
	 * Reacts to connectivity according to login state. For a logged-out user, the first disconnect
	 * after a connection shows either the unidentified-exam guide, when it is enabled for the last
	 * user and an activity context exists, or a no-internet error dialog. For a logged-in user, a
	 * disconnect shows a logout-timer dialog whose positive action logs out, and reconnecting
	 * hides it.
	 */
	override fun onConnectionChanged(isConnected: Boolean){
		TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::onConnectionChanged() " + (if (isConnected) "CONNECTED" else "DISCONNECTED"))
		
		if (isConnected) {
			// Reset before the login check, so any reconnect re-arms the one-time dialog whether
			// or not a user is logged in.
			showedNoInternetAlert = false
		}
		
		val userLoggedIn = settingsManager.isUserLoggedIn()
		
		if (!userLoggedIn) {
			//make sure to show the dialog only once
			if (!showedNoInternetAlert && !isConnected) {
				showedNoInternetAlert = true

				if (storageHelper.getIsSaveUnidentifiedExamEnabledForLastUser()) {
					val activityContext = contextProvider.activityContext
					// Without an activity context the guide is skipped and the generic no-internet
					// dialog is shown instead; the flag is already set in both cases.
					if (activityContext != null) {
						UnidentifiedExamGuideDialog(activityContext).show()
						analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.PRO_NO_INTERNET_USE_UNASSIGNED_DIALOG, null)
						return
					}
				}

				dialogRegistry.show(DialogUrlBuilder("tyto://general/error", {}).apply {
					analyticsDialogInfo(AnalyticsScreenNames.NO_INTERNET)
					analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
					title(R.string.NO_INTERNET_CONNECTION)
					message(R.string.LOGIN_MAKE_SURE_YOU_HAVE_INTERNET_TITLE)
					positiveButton(R.string.KEY_OK)
					priority("2")
				}) {}
			}

		} else {
			if (isConnected) {
				hideDialog(dispatcher, "tyto://general/logout_timer")
			} else {
				dialogRegistry.show(DialogUrlBuilder("tyto://general/logout_timer", {}).apply {
					analyticsDialogInfo(AnalyticsScreenNames.LOGIN_LOGOUT_TIMER_NO_INTERNET)
					analyticsPositiveButtonActionName(AnalyticsActionNames.LOG_OUT)
					title(R.string.NO_INTERNET_CONNECTION)
					message(R.string.dialog_msg_no_internet_logout)
					positiveButton(R.string.KEY_LOG_OUT)
					priority("5")
				}.apply {
					// The general action and the POSITIVE handler below both lead to the logout
					// accept route.
					generalAction { "tyto://logout/accept" }
				}) {
					if (it == DialogStepAction.POSITIVE) {
						dispatcher.dispatchUrl("tyto://logout/accept")
					}
				}
			}
		}
	}
	
	/**
	 * Returns the flag last set by enter, which starts as true before enter runs.
	 */
	override fun canLogin(): Boolean{
		return canManualLogin
	}
}
