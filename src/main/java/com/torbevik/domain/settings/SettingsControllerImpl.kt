/*
 * Loads the app's settings from the server and exposes them, mostly by reading user parameters,
 * privileges and general parameters from SettingsManager or DataStore on each access. Loading
 * starts in loadSettingsIfNeeded or reloadSettings. The reload logs out first when a user is
 * logged in, then checks compatibility, fetches the general configuration, stores it and reapplies
 * text overrides. The wasLoaded flag guards against repeated loads and is cleared again when
 * loading fails. A locale-change receiver registered at construction reapplies the language code
 * and the text overrides whenever the system locale changes.
 */
package com.torbevik.domain.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.Config
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.exam.ExamController
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.models.Language
import com.torbevik.domain.models.ServerAddressInfo
import com.torbevik.domain.models.SupportData
import com.torbevik.domain.models.toUserEntry
import com.torbevik.domain.models.UserParamsString
import com.torbevik.domain.models.VP8Params
import com.torbevik.domain.models.WebRTCSettings
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.receiver.NetworkChangeReceiver
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.dialog.tytodialog.ConnectionErrorDialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.splash.SplashScreenActivity
import com.torbevik.ui.unidentified_exam.UnidentifiedExamGuideDialog
import com.torbevik.utils.isValidTytoServerId

import io.reactivex.Single
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.models.UserParams

/**
 * initLoginManager should be called before reloadSettings for the logout step to happen; until
 * then a reload goes straight to the internal load, even for a logged-in user.
 */
class SettingsControllerImpl(private val settingsManager: SettingsManager,
                             private val stateHolder: StateHolder,
                             private val publicManager: PublicManager,
                             private val dispatcher: IActionDispatcher,
                             private val dialogRegistry: DialogStepRegistry,
                             private val dataStore: DataStore,
                             private val userManager: UserManager,
                             private val examController: ExamController,
                             private val brandingDataStore: IBrandingDataStore,
                             private val storageHelper: StorageHelper,
                             private val contextProvider: ContextProvider) : SettingsController {

    /**
     * This is injected later rather than through the constructor, so reloadSettings checks
     * isInitialized before using it.
     */
    private lateinit var loginManager: LoginManager

    /**
     * This is raised when loading starts, not when it succeeds, so a call made while a load is
     * still in flight already sees it as true. It is cleared by a failed loadSettingsIfNeeded and
     * by setNotInitialized.
     */
    var wasLoaded = false

    init {
        // Existing organization text overrides are reset first, then the language code is re-read
        // from the new locale's resources, and only then are the environment and organization
        // overrides loaded again, so entries from the old locale are not kept.
        TorbeVikApplication.instance.registerReceiver(object : BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                TytoLogger.d(TytoModule.TytoModuleGeneral, "SettingsControllerImpl.kt:ACTION_LOCALE_CHANGED reloadSettings")
                TorbeVikApplication.tytoStringsOverrideLoader.resetOrganizationTextOverrides()
                setLanguageCode(getTytoString(R.string.KEY_TUTORIAL_LANG))
                loadEnvironmentTextOverrides()
                reloadOrganizationFlavorSettings()
            }
        }, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    override fun initLoginManager(loginManager: LoginManager) {
        this.loginManager = loginManager
    }

    override fun loadSettingsIfNeeded(): Single<Unit> {

        if (wasLoaded)
            // This success is emitted without any server call, even if an earlier load has not
            // finished yet.
            return Single.create<Unit> { it.onSuccess(Unit) }

        // The flag is set before the returned Single is subscribed, so a second caller in between
        // also gets the immediate success instead of starting another load.
        wasLoaded= true

        TytoLogger.i(TytoModule.TytoModuleLogin, "SettingsControllerImpl.kt:loadSettingsIfNeeded()")

        return reloadSettings()
                .doOnSuccess {
                    TytoLogger.i(TytoModule.TytoModuleGeneral, "SettingsControllerImpl.kt:reloadSettings() success")
                }
                .doOnError {error ->
                    wasLoaded = false
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "SettingsControllerImpl.kt:reloadSettings() Failed: $error")
                }

    }

    override fun reloadSettings() : Single<Unit> {
        // In the logout branch, the internal reload runs only after logout emits, and a failed
        // logout is swallowed by createEmptySingle("") so the reload still happens. In the other
        // branch, the synchronous steps of reloadSettingsInternal run as soon as this method is
        // called.
        return if (this::loginManager.isInitialized && isLoggedIn) {
            loginManager.logout(false)
                    .onErrorResumeNext(createEmptySingle(""))
                    .flatMap { reloadSettingsInternal() }
        } else {
            reloadSettingsInternal()
        }
    }

    private fun reloadSettingsInternal(): Single<Unit>  {
        // The steps up to the compatibility request run synchronously when this method is called,
        // before any subscription.
        settingsManager.clear()
        // Compatibility is assumed again on every reload and is turned off only by one of the
        // three version error codes below.
        stateHolder.isAppCompatible = true

        // This is set here as well because reloadSettings can be called directly, bypassing
        // loadSettingsIfNeeded.
        wasLoaded = true

        // The language code and the application version are stored in DataStore before either
        // server request is issued.
        setLanguageCode(getTytoString(R.string.KEY_TUTORIAL_LANG))
        setApplicationVersion(brandingDataStore.getVersionCodeForUrlPath())

        examController.initCallbacks()

        // The argument is false only when the splash screen is showing and unidentified-exam
        // saving is enabled for the last user.
        return publicManager.checkCompatibility(!shouldShowUnidentifiedExamGuideDialog())
                .doOnError { error ->
                    val errorCode = error.getTytoHttpErrorData()?.code
                    // The three version codes mark the app incompatible and fall through to the
                    // error dialog. For any other error, including one with no HTTP error data,
                    // the unidentified-exam guide is shown instead of the dialog when it applies.
                    // Example: a failure with a null code on the splash screen, with the flag on,
                    // shows only the guide.
                    when (errorCode) {
                        "ERROR_INVALID_COMPONENT",
                        "ERROR_INCOMPATIBLE_VERSION",
                        "ERROR_INVALID_COMPONENT_VERSION" -> {
                            stateHolder.isAppCompatible = false
                        }
                        else -> if (shouldShowUnidentifiedExamGuideDialog()) {
                            showUnidentifiedExamGuideDialog()
                            return@doOnError
                        }
                    }
                    // The dialog title follows the same error code: each of the three version
                    // codes gets its own message, and anything else gets the network-error setup.
                    // The lambda passed in reports the current connectivity.
                    val builder = ConnectionErrorDialogUrlBuilder.Base("tyto://general/error",
                            { NetworkChangeReceiver.isNetworkConnected() }) {
                        when (error.getTytoHttpErrorData()?.code) {
                            "ERROR_INVALID_COMPONENT" -> title(R.string.dialog_msg_incompatible_os)
                            "ERROR_INCOMPATIBLE_VERSION" -> title(R.string.dialog_msg_incompatible_os_version)
                            "ERROR_INVALID_COMPONENT_VERSION" -> title(R.string.dialog_msg_incompatible_version)
                            else -> setupDialogNetworkError()
                        }
                        parameter("positive_button_text", R.string.KEY_OK)
                    }
                    // The callback given to show dispatches the about screen. doOnError does not
                    // consume the error, so the Single still fails after the dialog.
                    dialogRegistry.show(builder) {
                        dispatcher.dispatchUrl("tyto://about")
                    }
                }
                .flatMap {
                    // This is reached only after the compatibility check succeeds.
                    publicManager.getGeneralConfiguration()
                            .doOnSuccess {
                                // The same configuration object is stored as both the general and
                                // the public params. The overrides are reloaded only after these
                                // params and the server time offset are stored.
                                settingsManager.setGeneralParams(it)
                                settingsManager.setPublicParams(it)
                                dataStore.serverTimeOffset = it.serverTimeOffset
                                loadEnvironmentTextOverrides()
                                reloadOrganizationFlavorSettings()
                            }
                            .doOnError {
                                // If the configuration fetch fails, a fixed no-server-connection
                                // dialog is shown instead of the code-based one, and the error
                                // still propagates.
                                val builder = DialogUrlBuilder("tyto://general/error") {
                                    title(R.string.NO_SERVER_CONNECTION_TITLE)
                                    message(R.string.NO_SERVER_CONNECTION_SUBTITLE)
                                    parameter("positive_button_text", R.string.KEY_OK)

                                }
                                dialogRegistry.show(builder) {
                                    dispatcher.dispatchUrl("tyto://about")
                                }
                            }
                            .map { Unit }
                }
    }

    /**
     * Both conditions must hold: the current activity is the splash screen, and storage reports
     * unidentified-exam saving enabled for the last user.
     */
    private fun shouldShowUnidentifiedExamGuideDialog(): Boolean {
        return contextProvider.activityContext is SplashScreenActivity && storageHelper.getIsSaveUnidentifiedExamEnabledForLastUser()
    }

    private fun showUnidentifiedExamGuideDialog() {
        // When there is no activity context, neither the dialog nor the analytics impression
        // happens.
        contextProvider.activityContext?.let {
            UnidentifiedExamGuideDialog(it).show()
            TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.PRO_NO_INTERNET_USE_UNASSIGNED_DIALOG, null)
        }
    }

    override fun getServerAddress(hostOnly: Boolean): String =
            settingsManager.getServerAddress(hostOnly)

    /**
     * A new list is built from Config.cServerAddressMap on every access, with one entry per map
     * key.
     */
    override val serverList: List<ServerAddressInfo>
        get() = Config.cServerAddressMap
            .map { ServerAddressInfo(it.key, it.value) }
            .toList()

    override fun selectServer(name: String) {
        settingsManager.setServerHost(name)
    }

    /**
     * The STUN and TURN URL lists are copied into new ArrayLists, so the returned settings do not
     * share list instances with the stored user params.
     */
    override val webRTCSettings: WebRTCSettings
        get() {
            val params = settingsManager.getUserParams()
            return WebRTCSettings(
                    ArrayList(params.webRTCStunServerUrls),
                    ArrayList(params.webRTCTurnServerUrls),
                    params.webSyncServerUrl,
                    params.webSyncDomainKey,
                    params.webSyncServerDomainName,
                    params.relayUserName,
                    params.relayPassword,
                    settingsManager.getUserId())
        }

    override fun getWebRtcSelfTestUrl(): String = settingsManager.getWebRtcSelfTestUrl()

    override val testRtcTesterUrl: String?
        get() = settingsManager.getTestRtcTesterUrl()

    override val termsAndConditionsUrl: String?
        get() = settingsManager.getTermsAndConditionsUrl()

    override val organizationAndLanguages: OrganizationAndLanguages?
        get() = dataStore.organizationAndLanguages

    override fun setApplicationVersion(version: String?) {
        dataStore.applicationVersion = version
    }

    override fun setLanguageCode(languageCode: String?) {
        dataStore.languageCode = languageCode
    }

    override val vP8Params: VP8Params
        get() {
            return settingsManager.getVP8Params()
        }

    override val supportData: SupportData?
        get() {
            return settingsManager.getSupportData()
        }

    /**
     * These privilege and parameter checks read SettingsManager at call time, so they reflect
     * whatever was stored by the latest load.
     */
    override fun canUsePatientSearch(): Boolean = settingsManager.getUserPrivileges().usePatientSearch
    override fun enableStore(): Boolean = settingsManager.getUserPrivileges().enableStore
    override fun enableStoreAndForward(): Boolean = settingsManager.getUserPrivileges().enableStoreAndForward
    override fun useMetricSystem(): Boolean =settingsManager.getUserParams().useCM
    override fun useMetricWeightSystem(): Boolean  = settingsManager.getUserParams().showWeightInKgs
    override val isEnableUserAcademy: Boolean
        get() = settingsManager.isEnableUserAcademy()
    override val isEnableShareVisitViaMobile: Boolean
        get() = settingsManager.isEnableShareVisitViaMobile()
    override fun forceOfflineExamToEndInInternalVisit(): Boolean = settingsManager.getUserParams().forceOfflineExamToEndInInternalVisit
    override fun getVideoTutorialUrl(name: String): String = settingsManager.getVideoTutorialUrl(name)

    override val isEnableOnlineAfterOffline: Boolean
        get() = settingsManager.getUserPrivileges().enableOnlineAfterOffline
    override val isEnablePasswordAutoFill: Boolean
        get() = settingsManager.getGeneralParams().enablePasswordAutoFill

    /**
     * The result comes from isValidTytoServerId applied to the deep-link patient id, which may be
     * null here.
     */
    override val isDeepLinkFlow: Boolean
        get() = dataStore.deepLinkInfo?.patientId.isValidTytoServerId()

    override fun getServerResource(code: String, resourcePrefix: String?):String =
            settingsManager.getServerResource(code, resourcePrefix)

    override fun reloadOrganizationFlavorSettings() {
        settingsManager.reloadOrganizationFlavorSettings()
    }

    override fun loadEnvironmentTextOverrides() {
        settingsManager.loadEnvironmentTextOverrides()
    }

    override val dateFormat: String
        get() {
            // An empty stored format falls back to a default: "" gives "dd-MM-yyyy", while a value
            // such as "yyyy/MM/dd" is returned unchanged. Each return inside apply exits the
            // getter.
            settingsManager.getUserParams().dateFormat.apply {
                if (isEmpty()) {
                    return "dd-MM-yyyy"
                } else {
                    return this}
            }
        }

    override val dateTimeFormat: String
        get() {
            // This uses the same empty-string fallback as dateFormat, with "dd-MM-yyyy HH:mm" as
            // the default.
            settingsManager.getUserParams().dateTimeFormat.apply {
                if (isEmpty()) {
                    return "dd-MM-yyyy HH:mm"
                } else {
                    return this
                }
            }
        }

    override val timeFormat: String
        get() {
            // An empty time format falls back to "HH:mm".
            settingsManager.getUserParams().timeFormat.apply {
                return if (isEmpty()) {
                    "HH:mm"
                } else {
                    this
                }
            }
        }

    override fun languageWasChangedTo(language: Language) {
        // A null language id counts as -1, so any id that is null, zero or negative skips the
        // server update.
        if ((language.languageId ?: -1) <= 0){
            return
        }

        // The subscription is fire-and-forget: its Disposable is not kept, and both outcomes are
        // only logged.
        userManager.updateUserSelectedLanguage(language)
                .subscribe({
                    TytoLogger.d(TytoModule.TytoModuleUserManagment, "SettingsController::languageWasChangedTo pass")
                },
                {
                    TytoLogger.d(TytoModule.TytoModuleUserManagment, "SettingsController::languageWasChangedTo fail")
                })
    }

    override fun skipGuidedFlow(): Boolean = settingsManager.getUserPrivileges().skipGuidedFlow

    override fun getDeviceOwnership(): String? = settingsManager.getDeviceOwnership()

    /**
     * The first argument passed to SettingsManager is always true here.
     */
    override fun setDeviceOwnership(deviceOwnership: String) = settingsManager.setDeviceOwnership(true, deviceOwnership)

    override val deviceRelatedMessagesEnabled: Boolean
        get() = settingsManager.getDeviceRelatedMessagesEnabled()

    /**
     * LinkedHashMap keeps SLA_TIME ahead of SLA_MESSAGE in iteration order.
     */
    override fun getWaitingRoomWebViewParams(): Map<String, String>{
        val map = LinkedHashMap<String, String>()
        val slaTimeInSeconds = settingsManager.getUserParams().onlineVisitSlaTime
        // A zero or negative SLA yields "0" with the start-soon message.
        if (slaTimeInSeconds <= 0) {
            map["SLA_TIME"] = "0"
            map["SLA_MESSAGE"] = getTytoString(R.string.SESSION_START_TIME_SOON)
        } else {
            // Integer division truncates the seconds: 150 seconds gives "2", and 59 seconds gives
            // "0", which still uses the minutes message rather than the soon message.
            val slaTimeInMinutes = (slaTimeInSeconds / 60).toString()

            map["SLA_TIME"] = slaTimeInMinutes
            map["SLA_MESSAGE"] = getTytoString(R.string.SESSION_START_TIME, slaTimeInMinutes)
        }
        return  map
    }

    override fun useTytoABR(): Boolean = settingsManager.getUserParams().useTytoABR

    override val passwordPolicyDescription: String?
        get() = settingsManager.getPasswordPolicyMsg()

    override val passwordValidationExpression: String?
        get() = settingsManager.getGeneralParams().passwordValidationExpression

    override val passwordUseDefaultPasswordValidationExpression: Boolean
        get() = settingsManager.getGeneralParams().passwordUseDefaultPasswordValidationExpression

    override fun enableKioskPairing(): Boolean  = settingsManager.getUserPrivileges().enableKioskPairing

    override fun resetProSelectedPatientId() {
        // -1 serves as the "no selected patient" value.
        settingsManager.setProSelectedPatientId(-1)
    }

    override val proSelectedPatientId: Int
        get() = settingsManager.getProSelectedPatientId()
    override fun getProReturnUrlToWhatToDoScreen(): Boolean = settingsManager.getProReturnUrlToWhatToDoScreen()

    override fun needToLogoutAfterEndFlow(): Boolean = settingsManager.needToLogoutAfterEndFlow()

    override fun isOmronBloodPressurePairingEnabled(): Boolean = settingsManager.getUserParams().omronBloodPressureEnabled

    /**
     * Pairing is enabled only when both the spirometer flag and the MedM SDK flag are set.
     */
    override val isSpirometerPairingEnabled: Boolean
        get() = 
            settingsManager.getUserParams().spirometerEnabled && settingsManager.getUserParams().enableMedmSDK

    override val isOmronWeightPairingEnabled: Boolean
        get() = settingsManager.getUserParams().omronWeightEnabled

    override val isDLFlowPatientOnline: Boolean
        get() = dataStore.isDLFlowPatientOnline

    override val isDLFlowPatientOffline: Boolean
        get() = dataStore.isDLFlowPatientOffline

    override val isDLFlowDeviceConnectivity: Boolean
        get() = dataStore.isDLFlowDeviceConnectivity

    override val isDLFlowPatientSetup: Boolean
        get() = dataStore.isDLFlowPatientSetup

    override val isDLFlowSSO: Boolean
        get() = dataStore.isDLFlowSSO

    /**
     * This returns null when DataStore holds no user.
     */
    override fun getCurrentUser() = dataStore.user?.toUserEntry()

    override fun currentUserHasAcceptedAmWellTermsAndConditions(): Boolean =
            dataStore.user?.hasAcceptedAmWellTermsAndConditions ?: false

    override fun setCurrentUserHasAcceptedAmWellTermsAndConditions(accepted: Boolean): Boolean {
        // With no stored user, nothing is written and false is returned.
        val user = dataStore.user ?: return false
        user.hasAcceptedAmWellTermsAndConditions = accepted
        // The changed user is assigned back to DataStore so that its setter receives the update.
        dataStore.user = user
        return true
    }

    override fun buildStaticFolderUrl(url: String): String = settingsManager.buildStaticFolderUrl(url)

    override val privacyPolicyUrl: String?
        get() = settingsManager.getPrivacyPolicyUrl()

    override val isLoggedIn: Boolean
        get() = settingsManager.isUserLoggedIn()

    override fun allow4GConference(): Boolean = settingsManager.getUserParams().allow4GConference

    override fun setInAmWellCall(value: Boolean) {
        stateHolder.setState(StateKey.InAmwellCall, value)
    }

    override fun getUserParamsString(param: UserParamsString): String? =
            when(param) {
                UserParamsString.CONSENT_FORM_URL -> settingsManager.getUserParams().customConsentFormUrl
                UserParamsString.CONSENT_FORM_URL_COMPLETION_REGEX -> settingsManager.getUserParams().customConsentFormUrlRegex
            }

    override val logFilter: String
        get() = settingsManager.getGeneralParams().logFilter

    override fun enableCancelledVisitSurvey(): Boolean = settingsManager.getUserParams().enableCancelledVisitSurvey

    override fun setNotInitialized() {
        // After this call, the next loadSettingsIfNeeded performs a full reload.
        wasLoaded = false
    }

    override fun settingLoaded(): Boolean = wasLoaded

    override fun enableQuickCreateVisitWithLastProvider(): Boolean = settingsManager.getUserPrivileges().enableQuickCreateVisitWithLastProvider

    override val userParams: UserParams
        get() = settingsManager.getUserParams()

    /**
     * This reads the same privilege as canUsePatientSearch.
     */
    override val isProfUser: Boolean
        get() = settingsManager.getUserPrivileges().usePatientSearch

    override val liveChatLicenseId: String?
        get() = settingsManager.getLiveChatLicense()

    /**
     * This is false when there is no deep-link info or when its isEpic flag is null.
     */
    override val isEpicUser: Boolean
        get() = dataStore.deepLinkInfo?.isEpic ?: false

    override fun isQueueModerated() = settingsManager.getUserParams().isQueueModerated
}
