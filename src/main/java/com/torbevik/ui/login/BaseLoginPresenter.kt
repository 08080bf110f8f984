/*
 * Base login presenter that sends a credential login either straight to the subclass's
 * loginInternal or, when an Epic context is stored, through a confirmation dialog first. All
 * collaborators are field-injected lateinit properties, so no member may be used before injection
 * has run. The remaining members are thin reads and writes of StorageHelper values for biometric
 * login, organization dispatch and the OIC login UI, plus push-token registration.
 */
package com.torbevik.ui.login

import android.text.TextUtils
import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.clearBiometricData
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.models.epic.EpicContextInfo
import com.torbevik.domain.notifications.PushNotificationHandler
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import javax.inject.Inject

open class BaseLoginPresenter<T> : ApiCheckPresenter<T>() {

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var controller: LoginController

    @Inject
    lateinit var pushHandler: PushNotificationHandler

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var platformDelegate: PlatformDelegate

    @Inject
    lateinit var dialogStepRegistry: DialogStepRegistry

    @Inject
    lateinit var brandingDataStore: IBrandingDataStore

    /**
     * When epicContextInfo is stored, the login waits for the dialog's answer; otherwise it goes
     * straight to loginInternal with the given verification code.
     */
    fun login(username: String, credentials: String, isMobileToken: Boolean, verificationCode: String? = null) {
        val epicContextInfo = dataStore.epicContextInfo
        if (epicContextInfo != null) {
            epicContextLogin(epicContextInfo, username, credentials, isMobileToken)
        } else {
            loginInternal(username, credentials, isMobileToken, verificationCode)
        }
    }

    /**
     * Shows an account-connect dialog built from string resources and analytics names, then logs
     * in whatever the answer is. On this path the verification code is always passed as null.
     */
    private fun epicContextLogin(
        epicContextInfo: EpicContextInfo,
        username: String,
        credentials: String,
        isMobileToken: Boolean
    ) {
        val builder = DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_PROVIDERS_EPIC_CONNECT_ACCOUNT_LOGIN)
            analyticsPositiveButtonActionName(AnalyticsActionNames.CONNECT)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            fullTextTitle(getTytoString(R.string.MULTI_PROVIDERS_CONNECT_POPUP_TITLE))
            fullTextMessage(getTytoString(R.string.MULTI_PROVIDERS_CONNECT_POPUP_DESCRIPTION))
            setTytoUniversalVisualDialogParams("multi_provider_merge_accounts", 200, null, true)
            positiveButton(R.string.MULTI_PROVIDERS_CONNECT_POPUP_CONFIRM_KEY)
            negativeButton(R.string.MULTI_PROVIDERS_CONNECT_POPUP_CANCEL_KEY)
        }
        dialogStepRegistry.show(builder) {
            // Cancelling clears the stored context and refreshes the UI before logging in, so a
            // later login call skips this dialog.
            if (it == DialogStepAction.NEGATIVE) {
                dataStore.epicContextInfo = null
                refreshUI()
            }
            // Runs for every dialog action, positive or negative.
            loginInternal(username, credentials, isMobileToken, null)
        }
    }

    /**
     * No-op hook for subclasses; it is called after the connect dialog is declined.
     */
    open fun refreshUI() {}

    /**
     * Does nothing here, so subclasses must override it for a login to have any effect.
     */
    open fun loginInternal(username: String, credentials: String, isMobileToken: Boolean, verificationCode: String?) {}

    /**
     * Asynchronously gets the push token and stores it when it is not empty.
     * */
    fun storePushToken() {
        platformDelegate.getPushToken { token ->
            if (!TextUtils.isEmpty(token)) {
                pushHandler.setPushToken(token)
            }
        }
    }

    /**
     * Pass-through reads of stored biometric values with no caching, so each access reads from
     * storageHelper.
     */
    val biometricUsername: String
        get() = storageHelper.biometricUsername

    val biometricMobileToken: String
        get() = storageHelper.biometricMobileToken

    val biometricEncryptionIv: String
        get() = storageHelper.biometricEncryptionIv

    /**
     * True only when organization dispatch is enabled and an organization URL is stored. An empty
     * URL returns false even if the flag is set.
     */
    fun needToShowExternalAppDialog(): Boolean {
        if (storageHelper.shouldDispatchOrganization && storageHelper.organizationUrl.isNotEmpty()) {
            return true
        }

        return false
    }

    fun clearBiometricData() {
        storageHelper.clearBiometricData()
    }

    fun setAppLaunchedThroughManualLogin(isManualLogin: Boolean) {
        storageHelper.appLaunchedThroughManualLogin = isManualLogin
    }

    fun isRestartedByLanguageChangeForBio(): Boolean {
        return storageHelper.isRestartedByLanguageChangeForBio
    }

    fun getOICOrganizationCode(): String = storageHelper.oICOrganizationCode

    /**
     * The OIC login UI applies when an organization code is stored and the password-login UI flag
     * is off. For example, a stored code with the flag set to true gives false.
     */
    fun isOICLoginUI(): Boolean = getOICOrganizationCode().isNotEmpty() && !storageHelper.oICShowLoginWithPasswordUI
}
