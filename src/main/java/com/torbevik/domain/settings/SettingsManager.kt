/*
 * Declares the settings store behind login state, server addressing, user params and privileges,
 * academy and training progress, onboarding flags, tutorials and device ownership. Most state is
 * exposed as get/set pairs of plain values. Params and privileges exist both as raw JSON and in
 * typed UserParams and UserPrivileges form. getUserParams and getUserPrivileges take
 * shouldIgnoreServiceLineSettings, which defaults to false, and getServiceTypesFlowOptions takes
 * an optional service line, so callers choose whether service-line input applies.
 * setDeviceOwnership is the only member that returns a Single; every other member returns a value
 * directly.
 */
package com.torbevik.domain.settings

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.torbevik.data.api.user.model.TeladocConsultation
import com.torbevik.domain.models.AcademyState
import com.torbevik.domain.models.AcademyStep
import com.torbevik.domain.models.GeneralParams
import com.torbevik.domain.models.GuidanceVideo
import com.torbevik.domain.models.GuidanceVideoType
import com.torbevik.domain.models.PartnerOrganization
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PrivateClinicianEntry
import com.torbevik.domain.models.QuestionnaireType
import com.torbevik.domain.models.ResourceInfo
import com.torbevik.domain.models.ServiceTypesFlow
import com.torbevik.domain.models.SupportData
import com.torbevik.domain.models.TipEntry
import com.torbevik.domain.models.TrainingEntity
import com.torbevik.domain.models.Tutorial
import com.torbevik.domain.models.UserAdditionalSettings
import com.torbevik.domain.models.UserNotification
import com.torbevik.domain.models.UserParams
import com.torbevik.domain.models.VP8Params
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.privileges.UserPrivileges
import com.torbevik.ui.device.CheckupType
import io.reactivex.Single
import kotlin.Unit

interface SettingsManager {
    fun init()

    fun isUserLoggedIn(): Boolean
    /**
     * hostOnly defaults to false. The result is non-null here, whereas
     * SettingsController.getServerAddress returns String?.
     */
    fun getServerAddress(hostOnly: Boolean = false): String
    fun setServerHost(host: String)
    fun setServerHostToDefault()
    /**
     * Takes the academy state as a raw String and returns nothing. getAcademyState returns
     * AcademyState?, so callers must handle a missing state.
     */
    fun parseAcademyState(result: String)
    fun getChatIdentifier(): String
    fun setChatIdentifier(chatIdentifier: String)
    /**
     * Nullable, so a CheckupType may map to no GuidanceVideoType, and callers must check for null.
     */
    fun getVideoTypeByCheckupType(checkupType: CheckupType): GuidanceVideoType?

    fun setServerSessionToken(serverSessionToken: String)
    fun getServerSessionToken(): String

    /**
     * Active and unread consultations are separate lists, each with its own setter and getter.
     * Neither getter is declared nullable.
     */
    fun setActiveConsultations(list: List<TeladocConsultation>)
    fun getActiveConsultations(): List<TeladocConsultation>

    fun getUnreadConsultations(): List<TeladocConsultation>
    fun setUnreadConsultations(list: List<TeladocConsultation>)

    fun getNumberOfTdDevicesToTryToConnectTo(): Int
    fun getShowDeviceConnectionMessage(): Boolean
    fun getCheckupTutorials(): List<Tutorial>
    fun getVideoTutorials(): List<Tutorial>

    fun getLastVideoTimestamp(): Long
    fun setLastVideoTimestamp(timestamp: Long)

    fun isOfflineEnabled(): Boolean

    fun setUserId(userId: String)
    fun getAnalyticsKeys(): List<String>
    fun getOcrExternalMeasurements(): List<String>

    /**
     * Requires a HashMap rather than any Map, so callers must pass a HashMap instance.
     */
    fun setVideoSeenAdditionalData(videoSeenAdditionalData: HashMap<String, String>)

    fun isSelfRegistration(): Boolean

    fun setSelfRegistration(isSelfRegistration: Boolean)

    /**
     * Two user id forms exist side by side: a String through setUserId/getUserId and an Int
     * through setUserIdInt/getUserIdInt. Each form has its own setter.
     */
    fun getUserId(): String

    fun getUserIdInt(): Int
    fun setUserIdInt(userIdInt: Int)

    fun getPasswordPolicyMsg(): String?

    fun isEnableOpenWifi(): Boolean
    fun getPrivacyPolicyUrl(): String

    fun getSupportData(): SupportData

    /**
     * The getter is nullable, but setAcademyAssetsDir accepts only a non-null String, so null
     * cannot be set back through this interface.
     */
    fun getAcademyAssetsDir(): String?
    fun setAcademyAssetsDir(dir: String)

    fun getAcademyFlowConfiguration(): List<AcademyStep>

    fun getAcademyState(): AcademyState?
    fun setAcademyState(state: AcademyState)

    fun getAcademyStatus(): String
    fun setAcademyStatus(status: String)

    fun getOfflineUnguidedTutorialVideoName(): String

    fun buildStaticFolderUrl(subFolder: String): String

    fun getUserNotifications(): List<UserNotification>
    fun setUserNotifications(list: List<UserNotification>)

    fun setPushToken(token: String)
    fun getPushToken(): String

    fun isProUser(): Boolean
    fun setGeneralParams(params: GeneralParams)
    fun getGeneralParams(): GeneralParams

    fun setPublicParams(params: GeneralParams)
    fun getPublicParams(): GeneralParams

    fun isUnidentifiedExamsEnabled(): Boolean

    fun canAddPatient(): Boolean

    fun getUseSpO2AddonParam(): Boolean

    fun getUserHasBloodOxygenAddon(): Boolean

    fun isProUnguidedUser(): Boolean

    fun isAnyExternalDeviceEnabled(): Boolean

    /**
     * Takes an age as an Int and may return null rather than an empty list, so callers must treat
     * the two results differently.
     */
    fun getWaitingRoomTips(age: Int): List<TipEntry>?

    fun setAnalyticsKeys(keys: List<String>)

    fun getTermsAndConditionsUrl(): String

    fun getTestRtcTesterUrl(): String?

    fun getUserManualUrl(): String

    /**
     * Three Boolean pairs follow: supported, chosen and from-place. Each pair has its own setter
     * and getter.
     */
    fun setDontSellMyInfoSupported(value: Boolean)

    fun isDontSellMyInfoSupported(): Boolean

    fun setDontSellMyInfo(value: Boolean)

    fun isDontSellMyInfo(): Boolean

    fun setFromDontSellMyInfoPlace(value: Boolean)

    fun isFromDontSellMyInfoPlace(): Boolean

    fun setTestingGroup(group: String)
    fun getTestingGroup(): String

    fun setUserParams(params: UserParams)

    /**
     * shouldIgnoreServiceLineSettings defaults to false. Plain getUserParams() calls, such as
     * those in SettingsManagerExt, therefore pass false.
     */
    fun getUserParams(shouldIgnoreServiceLineSettings: Boolean = false): UserParams

    fun getVP8Params(): VP8Params
    /**
     * A JsonElement accepts any JSON shape. getRawUserParams and getRawUserPrivileges return
     * non-null values.
     */
    fun setRawUserParams(rawParams: JsonElement)
    fun setRawUserPrivileges(rawPrivileges: JsonArray)
    fun getRawUserPrivileges(): JsonArray

    /**
     * Takes the same defaulted flag as getUserParams. Calls that leave it out pass false.
     */
    fun getUserPrivileges(shouldIgnoreServiceLineSettings: Boolean = false): UserPrivileges

    fun setUserPrivileges(privileges: UserPrivileges)

    fun hasSkipConfirmDetailsPrivilege(): Boolean

    fun getWebRtcSelfTestUrl(): String

    /**
     * Non-null here, unlike SettingsController.getServerResource. resourcePrefix defaults to null.
     */
    fun getServerResource(code: String, resourcePrefix: String? = null): String

    fun setServerResources(resources: List<ResourceInfo>)

    fun setRecentPatients(lastPatients: List<Patient>)

    fun getWasAutoShownPairingScreen(): Boolean

    fun setWasAutoShownPairingScreen(wasAutoShown: Boolean)

    fun setUserAdditionalSettings(additionalSettings: UserAdditionalSettings)

    fun getUserAdditionalSettings(): UserAdditionalSettings?

    fun setUserAdditionalData(data: List<GuidanceVideo>)

    fun getUserAdditionalData(): List<GuidanceVideo>

    fun clearAcademyState()

    fun shouldAutoPlayVideo(videoName: String): Boolean

    fun shouldAutoPlayVideoByVideoType(guidanceVideoType: GuidanceVideoType): Boolean

    fun getRawUserParams(): JsonElement

    fun setUserOrganizations(participantOrganizationList: List<PartnerOrganization>)

    /**
     * setLocationId accepts null, so the same setter can clear the location. getLocationId returns
     * Int?.
     */
    fun setLocationId(id: Int?)
    fun getLocationId(): Int?

    fun getLoggedClinicianId(): Int
    fun setLoggedClinicianId(clinicianId: Int)

    fun getTrainings(): List<TrainingEntity>
    fun setTrainings(trainings: List<TrainingEntity>)

    /**
     * Both chat bot screen lists are nullable, so null and an empty list are separate results that
     * callers must tell apart.
     */
    fun getChatBotScreensList(): List<String>?
    fun getChatBotTrainingFlowScreensList(): List<String>?

    fun isChatBotEnabled(): Boolean

    fun getLiveChatLicense(): String

    fun setAcademyIsNeedOpenWelcomeScreen(academyIsNeedOpenWelcomeScreen: Boolean)
    fun getAcademyIsNeedOpenWelcomeScreen(): Boolean
    fun setAcademyRemindMeLaterUsed(remindMeLaterUsed: Boolean)
    fun getAcademyRemindMeLaterUsed(): Boolean

    fun getWasOnboardingHubShown(): Boolean

    fun setWasOnboardingHubShown(wasOnboardingHubShown: Boolean)

    fun getPromptEmmaOnSkippingOnboardingHub(): Boolean

    /**
     * The virtual training date is a nullable String both when read and when set, so it can be set
     * to null.
     */
    fun getVirtualTrainingDate(): String?

    fun setVirtualTrainingDate(virtualTrainingDate: String?)

    fun getHasCandidates(): Boolean

    fun setHasCandidates(hasCandidates: Boolean)

    /**
     * The setter takes a non-null list, but getCandidatesMedicalCondition returns List<String>?,
     * so readers must still check for null.
     */
    fun setCandidatesMedicalCondition(candidatesMedical: List<String>)

    fun getCandidatesMedicalCondition(): List<String>?

    fun setPrivateClinicians(clinicians: List<PrivateClinicianEntry>)

    fun getPrivateClinicians(): List<PrivateClinicianEntry>

    fun getWasTrainingReminderDoNotShowAgainUsed(): Boolean

    fun setWasTrainingReminderDoNotShowAgainUsed(value: Boolean)

    fun getWasTrainingRemindMeLaterUsed(): Boolean

    fun setWasTrainingRemindMeLaterUsed(value: Boolean)

    fun setUserPreference(key: String, value: String)

    fun isHowToDoOnboardingVideoWasShown(): Boolean

    /**
     * Each of the two how-to-do onboarding video flags has a Boolean setter plus a separate save
     * method that takes no parameters.
     */
    fun setHowToDoOnboardingVideoWasShown(wasShow: Boolean)

    fun saveIsHowToDoOnboardingVideoWasShown()

    fun getHasSeenTrainingVideo(): Boolean
    fun setHasSeenTrainingVideo(hasSeenTrainingVideo: Boolean)

    fun setShowHowToDoOnboardingVideo(isShow: Boolean)

    fun isShowHowToDoOnboardingVideo(): Boolean

    fun saveIsShowHowToDoOnboardingVideoValue()

    fun getModuleIdInProgress(): String

    fun setModuleIdInProgress(moduleIdInProgress: String)

    /**
     * serviceLine defaults to null. The returned map is non-null and maps each ServiceTypesFlow
     * key to a list of its Option values.
     */
    fun getServiceTypesFlowOptions(serviceLine: TytoServiceLine? = null): Map<ServiceTypesFlow, List<ServiceTypesFlow.Option>>

    fun getHowToDoOnboardingVideoScreenIsShowing(): Boolean

    fun setHowToDoOnboardingVideoScreenIsShowing(howToDoonboardingVideoScreenIsShowing: Boolean)

    fun getDeviceRelatedMessagesEnabled(): Boolean
    fun setDeviceRelatedMessagesEnabled(value: Boolean)

    fun getDeviceOwnership(): String?
    fun setDeviceOwnership(updateServer: Boolean, deviceOwnership: String): Single<Unit>

    /**
     * Four separate Boolean queries over the device ownership value, which getDeviceOwnership
     * exposes as a nullable String.
     */
    fun isDeviceOwnershipHasDevice(): Boolean
    fun isDeviceOwnershipNoDevice(): Boolean
    fun isDeviceOwnershipUnknown(): Boolean
    fun isDeviceOwnershipUnknownOrHasDevice(): Boolean

    fun setLogFilter(logFilter: String)

    fun wasPreviouslyConnectedToTd(): Boolean

    fun setUserLastLoginDateShown(isShown: Boolean)

    fun getUserLastLoginDateShown(): Boolean

    fun getAppNavigationExternalLink(): String?

    fun saveAppNavigationExternalLink(link: String)

    fun getExternalDevicesResourceCodes(): String

    /**
     * getTroublshootVideoForCheckup returns String?, while getCheckupVideoTutorialUrl returns a
     * non-null String. hasTroubleShootingTutorial gives a Boolean check for the same CheckupType.
     */
    fun getTroublshootVideoForCheckup(checkupType: CheckupType): String?

    fun getCheckupVideoTutorialUrl(checkupType: CheckupType): String

    fun buildVideoTutorialUrl(key: String): String

    fun getVideoTutorialUrl(name: String): String

    fun setMessagingToken(token: String)

    fun getMessagingToken(): String

    fun areFeedsEnabled(): Boolean

    fun hasTroubleShootingTutorial(checkupType: CheckupType): Boolean

    fun isEnableShareVisitViaMobile(): Boolean

    fun isAcademyDelayedUntilVisitPerformed(): Boolean

    fun isEpicUser(): Boolean

    fun isEnableUserAcademy(): Boolean

    fun clear()

    fun clearTrainingSettings()

    fun clearAcademySettings()

    fun setNeedToClearPatientListForProfMode(isNeedToClear: Boolean)

    fun isNeedToClearPatientListForProfMode(): Boolean

    fun getVisitQuestionnaireType(): QuestionnaireType

    fun getOfflineVisitQuestionnaireType(): QuestionnaireType

    fun getSymptomsVendor(): String

    /**
     * Both members take a visit id as an Int, so the aborted flag is set and queried per visit.
     */
    fun setVisitAbortedByUser(visitId: Int)
    fun isVisitAbortedByUser(visitId: Int): Boolean

    fun getPreviousUserId(): String

    fun setPreviousUserId(value: String)

    fun getProReturnUrlToWhatToDoScreen(): Boolean
    fun setProReturnUrlToWhatToDoScreen(isReturnToWhatToDo: Boolean)

    /**
     * The selected patient id is a non-null Int. SettingsController exposes it as
     * proSelectedPatientId and offers resetProSelectedPatientId.
     */
    fun getProSelectedPatientId(): Int
    fun setProSelectedPatientId(patientId: Int)

    fun loadEnvironmentTextOverrides()

    fun needToLogoutAfterEndFlow(): Boolean

    fun reloadOrganizationFlavorSettings()

    fun showUserOnlineSupport(): Boolean
}
