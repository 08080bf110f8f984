/*
 * Drives a change-password screen: it takes the login data it is given, checks a new password with
 * the server, and submits the change either with the old password or with a mobile token through
 * PasswordManager. Each request shows progress on the view and is registered with addDisposable.
 * On success it clears the stored biometric values, keeps the returned token in memory, shows a
 * status dialog and then sends the user on by login state; on failure it shows an error dialog.
 * setLoginData should run before changePassword, since the request reads username, oldPassword and
 * isExpired from it.
 */
package com.torbevik.ui.change_password

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.password.PasswordManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.steps.BiometricSaveCredentialsStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.OperationView
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.validatePasswordInternally
import com.torbevik.ui.router.IActionDispatcher

import java.net.URLEncoder

import javax.inject.Inject

class ChangePasswordPresenter : ApiCheckPresenter<ChangePasswordPresenter.View>() {

    @Inject
    lateinit var passwordManager: PasswordManager

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var loginController: LoginController

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var storageHelper: StorageHelper

    /**
     * Becomes true once setLoginData receives a non-null old password and is never set back to
     * false here; while true, validatePassword skips the server check.
     */
    var isExpired = false
    var oldPassword: String? = null
    var username: String? = null

    val passwordValidationExpression: String
        get() = settingsController.passwordValidationExpression.orEmpty()
    val passwordPolicy: String
        get() = settingsController.passwordPolicyDescription.orEmpty()

    fun useDefaultPasswordValidationExpression(): Boolean {
        return settingsController.passwordUseDefaultPasswordValidationExpression
    }

    /**
     * Both values are stored as given, so a null username or old password replaces an earlier one.
     */
    fun setLoginData(oldPassword: String?, username: String?) {
        this.oldPassword = oldPassword
        this.username = username
        oldPassword?.let { isExpired = true }
    }

    /**
     * When the password is expired, the callback gets (true, "") at once and no progress is shown;
     * otherwise the callback gets the server's answer, with the error's message on failure.
     */
    fun validatePassword(password: String, onResult: (isValidated: Boolean, errorMessage: String) -> Unit) {
        if (isExpired) {
            onResult(true, "")
            return
        }
        view?.showProgress()
        val disposable = passwordManager.validatePassword(password, null, isExpired).subscribe({
            onResult.invoke(true, "")
            view?.hideProgress()
        }, {
            onResult.invoke(false, it.getErrorMessage())
            view?.hideProgress()
        })
        addDisposable(disposable)
    }

    /**
     * A null oldPassword is sent as an empty string; the value the call emits on success is passed
     * on as the new mobile token.
     */
    fun changePassword(newPassword: String) {
        view?.showProgress()
        val disposable = passwordManager.changePassword(username, this.oldPassword ?: "",
                newPassword, isExpired).subscribe({
            changedPasswordPassed(username, newPassword, it)
        }, {
            changePasswordFailed(it)
        })
        addDisposable(disposable)
    }

    /**
     * Uses the same success and failure handling as changePassword, with the mobile token taking
     * the old password's place.
     */
    fun changePasswordWithMobileToken(newPassword: String, mobileToken: String) {
        view?.showProgress()
        val disposable = passwordManager.changePasswordWithMobileToken(username,
                mobileToken, newPassword, isExpired).subscribe({
            changedPasswordPassed(username, newPassword, it)
        }, {
            changePasswordFailed(it)
        })
        addDisposable(disposable)
    }

    fun dispatch(route: String) {
        dispatcher.dispatchUrl(route)
    }

    /**
     * Runs on the success path of both change requests, so the log text names the token variant in
     * both cases.
     */
    private fun changedPasswordPassed(username: String?, newPass: String, mobileToken: String) {
        TytoLogger.d(TytoModule.TytoModuleLogin,
                "ChangePasswordPresenter.kt:changePasswordWithMobileToken() password has changed")
        view?.hideProgress()
        // The stored biometric username and token are cleared, while the token the server just
        // returned stays only in memory.
        storageHelper.biometricMobileToken = ""
        storageHelper.biometricUsername = ""
        storageHelper.mobileTokenInRAM = mobileToken

        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.PASSWORD_UPDATED_TITLE)
            message(R.string.MESSAGE_PASSWORD_UPDATED)
            parameter("positive_button_text", R.string.MESSAGE_OK.toString())
        }
        // The routing below runs only after the status dialog's callback fires, not when the
        // request completes.
        dialogRegistry.show(dialogUrl) {
            // Logged-in users go on to the main screen, others log in again with the new password
            if (settingsManager.isUserLoggedIn()) {
                // Users with patient search go straight to the main screen; the others first pass
                // a one-step flow that offers to save credentials for biometrics, then reach the
                // main screen.
                val hasPatientSearch = settingsManager.getUserPrivileges().usePatientSearch
                if (hasPatientSearch) {
                    dispatcher.dispatchUrl("tyto://main")
                } else {
                    val flowModel = FlowModelImpl()
                    flowBuilder {
                        step { BiometricSaveCredentialsStep() }
                    }.runFlow(flowModel) { _, _ ->
                        dispatcher.dispatchUrl("tyto://main")
                    }
                }
            } else {
                // The username and new password are URL-encoded in UTF-8 before being handed to
                // continueLogin, whose result goes to ChangePasswordResultListener.
                val encodedUsername = URLEncoder.encode(username, "UTF-8")
                val encodedPass = URLEncoder.encode(newPass, "UTF-8")
                loginController.continueLogin(
                        encodedUsername, encodedPass, false,
                        ChangePasswordResultListener(this))
            }
        }
    }

    /**
     * The failure is reported twice: as an error on the view and as an error dialog whose close
     * callback does nothing more.
     */
    private fun changePasswordFailed(error: Throwable) {
        view?.hideProgress()
        view?.showError(TorbeVikApplication.instance.getTytoString(R.string.REGISTRATION_PASSWORD_UPDATE_FAILED_TO_CHANGE_PASSWORD_TITLE))
        val dialogUrl = DialogUrlBuilder("tyto://general/error") {
            title(R.string.REGISTRATION_PASSWORD_UPDATE_FAILED_TO_CHANGE_PASSWORD_TITLE)
            message(error.getErrorMessage())
            positiveButton(R.string.KEY_CLOSE)
        }
        dialogRegistry.show(dialogUrl) {
        }
    }

    fun validatePasswordInternally(password: String): String {
        return TorbeVikApplication.instance.validatePasswordInternally(password)
    }

    fun getBiometricUsername(): String {
        return storageHelper.biometricUsername
    }

    fun getBiometricEncryptionIv(): String {
        return storageHelper.biometricEncryptionIv
    }

    fun getBiometricMobileToken(): String {
        return storageHelper.biometricMobileToken
    }

    /**
     * Empties all three biometric values, including the encryption IV, which changedPasswordPassed
     * leaves in place.
     */
    fun clearBiometricData() {
        storageHelper.biometricEncryptionIv = ""
        storageHelper.biometricUsername = ""
        storageHelper.biometricMobileToken = ""
    }

    fun getUserName(): String {
        return storageHelper.username
    }

    fun setAppLaunchedThroughManualLogin(isAppLaunchedThroughManualLogin: Boolean) {
        storageHelper.appLaunchedThroughManualLogin = isAppLaunchedThroughManualLogin
    }


    interface View : OperationView {
        fun onOldPasswordProvided(oldPassword: String)
        fun showProgress()
        fun hideProgress()
        fun updatePassword()
    }
}
