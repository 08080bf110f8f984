/*
 * Persistence contract for settings, tokens, feature flags, analytics credentials and per-user
 * state. Most entries are mutable properties, some are get and set method pairs, and the last
 * active CCM patient id is keyed by user id, where the setter takes a nullable patient id and the
 * getter returns Int?. Free-form strings can be stored under any code through getStringData and
 * setStringData, and both sides allow null. isFirstRun and isDebugBuild are read-only.
 * clearBiometricData in StorageHelperKt resets three biometric strings through this interface.
 */
package com.torbevik.domain.interfaces

import com.torbevik.domain.attach_exams.WaitingRoomLastVisitDisappearInfo
import com.torbevik.feature.chat.domain.core.push.TytoChatPushNotificationClickActionData
import com.torbevik.ui.online_exam.VideoPlatformType

import java.util.Date

interface StorageHelper {
    var enableServerLogs: Boolean
    var enableDebugIcon: Boolean
    fun setToken(token: String)

    fun getCachedToken(): String
    var videoPlatformOverride: VideoPlatformType?
    val isFirstRun: Boolean
    var didFirstLogin: Boolean
    fun getStringData(code: String): String?
    fun setStringData(code: String, data: String?)
    var mobileTokenInRAM: String
    var lastRatingDate: Date
    val isDebugBuild: Boolean
    var isMarketingNotificationsEnabled: Boolean
    var isOperativeNotificationsEnabled: Boolean
    var organizationUrl: String
    /**
     * Nullable on both sides: setShowDashboardForPatient accepts a null id, and
     * showDashboardForPatient may return null.
     */
    fun setShowDashboardForPatient(patientId: Int?)
    fun showDashboardForPatient(): Int?
    fun setPrefersCelsius(value: Boolean)
    /**
     * Read side of setPrefersCelsius on the line above; the temperature unit preference is a
     * method pair, not a property.
     */
    fun doesPrefersCelsius(): Boolean
    var isRestartedByLanguageChange: Boolean
    var oICOrganizationCode: String
    var oICEnableOAuth2LoginViaApp: Boolean
    var oICShowLoginWithPasswordUI: Boolean
    /**
     * Pairing state has no property: setWasOmronBpPaired and setWasOmronBpUnPaired change it, and
     * this method reads it.
     */
    fun wasOmronBpPaired(): Boolean

    fun setWasOmronBpUnPaired()

    fun setWasOmronBpPaired()
    var suggestOmronBpPairing: Boolean

    var isDeviceConnectivityDl: Boolean
    var shouldDispatchOrganization: Boolean
    var shouldDispatchOrganizationDone: Boolean
    var serverUrl: String
    fun getLastActiveCcmPatientId(userId: Int): Int?
    fun setLastActiveCcmPatientId(userId: Int, patientId: Int?)
    var lastAboutFaqUrl: String
    var lastAboutVideoFaqUrl: String
    var logzIoUrl: String
    var isLoginViaSMSCodeActive: Boolean
    var enableLoginViaEmailLinkExists: Boolean
    /**
     * Method pair distinct from the isLoginViaSMSCodeActive property above.
     */
    fun enableLoginViaSMSCode(): Boolean
    fun setEnableLoginViaSMSCode(value: Boolean)
    var isHowToDoOnboardingVideoWasShown: Boolean
    var isShowHowToDoOnboardingVideo: Boolean
    var appLaunchedThroughManualLogin: Boolean
    fun saveAppNavigationExternalLink(link: String)

    fun getAppNavigationExternalLink(): String

    var waitingRoomLastVisitDisappearInfoForAttachingTdExam: WaitingRoomLastVisitDisappearInfo?
    var lightAuthenticationStorage: String?
    var biometricEncryptionIv: String
    var lastUserHasSetManagement: Boolean
    /**
     * consumeIsDeeplinkVisitSuccess is a separate read from this getter; any extra effect it has
     * lies with the implementation.
     */
    fun getIsDeeplinkVisitSuccess(): Boolean
    fun setIsDeeplinkVisitSuccess(value: Boolean)
    fun consumeIsDeeplinkVisitSuccess(): Boolean
    var wRDontShowOverlayWindowAlertAgain: Boolean
    var wRUserOpenedAutostartSettings: Boolean
    var lastOrgName: String?
    fun getIsKioskMode(): Boolean
    fun setIsKioskMode(kioskMode: Boolean)
    var kioskName: String
    var lastOrgPartnerApp: String
    /**
     * clearBiometricData sets this token, biometricUsername and biometricEncryptionIv to empty
     * strings, but leaves biometricEnabled unchanged.
     */
    var biometricMobileToken: String
    var biometricUsername: String
    var biometricEnabled: Boolean
    var ocrModelVersion: String
    var oCREncryptionIv: String
    var oICLastSuccessfulLoginBrowserPackage: String
    var shouldDisablePushNotification: Boolean
    var showAmwellHistory: Boolean
    var tytoChatPushNotificationClickActionData: TytoChatPushNotificationClickActionData?
    var isGoogleAnalyticsEnabled: Boolean
    var isMixPanelIntegrationEnabled: Boolean
    var isCleverTapIntegrationEnabled: Boolean
    var isCrashlyticsEnabled: Boolean
    var isBrazeIntegrationEnabled: Boolean
    var postVisitFollowup: Map<String, String>?
    var mixPanelCredentialsToken: String?
    var cleverTapCredentialsId: String?
    var cleverTapCredentialsToken: String?
    var brazeCredentialsEndpoint: String?
    var brazeAppApiCredentialsId: String?
    var isNightLightEnabled: Boolean
    var username: String
    var isRestartedByLanguageChangeForBio: Boolean
    var isRestartedByLanguageChangeForOrgSupportedLanguage: Boolean
    var deepLinkRegistrationCode: String
    var dontShowCcmWellDoneDialog: Boolean
    var optInMedicalCondition: String
    /**
     * Setting for the last user, exposed as a get and set method pair rather than a property.
     */
    fun getIsSaveUnidentifiedExamEnabledForLastUser(): Boolean
    fun setIsSaveUnidentifiedExamEnabledForLastUser(isSaveUnidentifiedExamEnabled: Boolean)
    /**
     * Typed as a mutable HashMap, unlike the read-only Map used for postVisitFollowup.
     */
    var pNSurveyData: HashMap<String, String>
    var overrideTexts: String
    var shouldSuggestRating: Boolean
    fun shouldUseInstallReferrer(): Boolean
    fun setShouldUseInstallReferrer(value: Boolean)
    var shouldShowMagicLink:Boolean
}
