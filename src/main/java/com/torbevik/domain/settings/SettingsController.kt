/*
 * Declares the settings surface that callers use to read loaded configuration and user data and to
 * start loading it. loadSettingsIfNeeded and reloadSettings report their outcome through an RxJava
 * Single of Unit, so callers learn of success or failure from the stream and get no value back.
 * settingLoaded and setNotInitialized are the plain, non-stream checks beside them. Most members
 * are read-only flags and values. A few setters, such as setLanguageCode, selectServer and
 * setDeviceOwnership, pass changes back in.
 */
package com.torbevik.domain.settings

import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.models.Language
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.models.ServerAddressInfo
import com.torbevik.domain.models.SupportData
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.models.UserParams
import com.torbevik.domain.models.UserParamsString
import com.torbevik.domain.models.VP8Params
import com.torbevik.domain.models.WebRTCSettings
import io.reactivex.Single
import kotlin.Unit

interface SettingsController {

    /**
     * Nullable, so callers must handle the case where no organization and language data is
     * present.
     */
    val organizationAndLanguages: OrganizationAndLanguages?

    val proSelectedPatientId: Int

    fun buildStaticFolderUrl(subFolder: String): String
    fun currentUserHasAcceptedAmWellTermsAndConditions(): Boolean
    fun settingLoaded(): Boolean
    fun setLanguageCode(languageCode: String?)
    val dateFormat: String
    val dateTimeFormat: String
    val timeFormat: String
    /**
     * The Single carries Unit only, so subscribers learn just that loading succeeded or failed.
     * reloadSettings has the same type.
     */
    fun loadSettingsIfNeeded(): Single<Unit>
    fun setNotInitialized()
    fun reloadSettings(): Single<Unit>
    fun reloadOrganizationFlavorSettings()
    fun languageWasChangedTo(language: Language)
    fun loadEnvironmentTextOverrides()
    fun useMetricSystem(): Boolean
    fun useMetricWeightSystem(): Boolean
    fun enableStore(): Boolean
    fun enableStoreAndForward(): Boolean
    /**
     * resourcePrefix defaults to null, so callers may pass only code. The result is nullable here,
     * while SettingsManager.getServerResource returns a non-null String.
     */
    fun getServerResource(code: String, resourcePrefix: String? = null): String?
    val privacyPolicyUrl: String?
    val supportData: SupportData?
    fun useTytoABR(): Boolean
    fun forceOfflineExamToEndInInternalVisit(): Boolean
    val logFilter: String
    val isDLFlowDeviceConnectivity: Boolean
    val isSpirometerPairingEnabled: Boolean
    val isOmronWeightPairingEnabled: Boolean
    /**
     * hostOnly has no default here, unlike SettingsManager.getServerAddress, where it defaults to
     * false. The result here is also nullable.
     */
    fun getServerAddress(hostOnly: Boolean): String?
    val isDeepLinkFlow: Boolean
    val isDLFlowSSO: Boolean
    val isDLFlowPatientSetup: Boolean
    val isDLFlowPatientOffline: Boolean
    val isDLFlowPatientOnline: Boolean
    fun needToLogoutAfterEndFlow(): Boolean
    fun skipGuidedFlow(): Boolean
    fun canUsePatientSearch(): Boolean
    val isProfUser: Boolean
    val isEpicUser: Boolean
    fun allow4GConference(): Boolean
    val termsAndConditionsUrl: String?
    fun getUserParamsString(key: UserParamsString): String?
    fun setCurrentUserHasAcceptedAmWellTermsAndConditions(hasAccepted: Boolean): Boolean
    val liveChatLicenseId: String?
    val isEnableUserAcademy: Boolean
    val isEnableShareVisitViaMobile: Boolean
    val userParams: UserParams
    val vP8Params: VP8Params
    val testRtcTesterUrl: String?
    val webRTCSettings: WebRTCSettings
    fun getVideoTutorialUrl(key: String): String?
    val deviceRelatedMessagesEnabled: Boolean
    val serverList: List<ServerAddressInfo>
    /**
     * Takes a server name as a String, while serverList exposes ServerAddressInfo entries.
     */
    fun selectServer(serverName: String)
    fun initLoginManager(loginManager: LoginManager)
    fun setApplicationVersion(versionName: String?)
    fun enableQuickCreateVisitWithLastProvider(): Boolean
    fun isQueueModerated(): Boolean
    fun getCurrentUser(): UserEntry?
    fun setInAmWellCall(value: Boolean)
    val isEnableOnlineAfterOffline: Boolean
    fun enableCancelledVisitSurvey(): Boolean
    fun enableKioskPairing(): Boolean
    fun getDeviceOwnership(): String?
    fun setDeviceOwnership(newValue: String): Single<Unit>
    fun isOmronBloodPressurePairingEnabled(): Boolean
    /**
     * The return type is a non-null map of String to String, so having no parameters can only be
     * shown as an empty map.
     */
    fun getWaitingRoomWebViewParams(): Map<String, String>

    fun getProReturnUrlToWhatToDoScreen(): Boolean
    fun resetProSelectedPatientId()
    fun getWebRtcSelfTestUrl(): String?
    val isEnablePasswordAutoFill: Boolean
    val isLoggedIn: Boolean
    val passwordPolicyDescription: String?
    val passwordUseDefaultPasswordValidationExpression: Boolean
    val passwordValidationExpression: String?
}
