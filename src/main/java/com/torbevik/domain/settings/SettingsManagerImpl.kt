/*
 * Keeps in-memory session and settings state for the signed-in user and answers derived questions
 * from it: privilege checks, device ownership, server and static-file URLs, tutorial video lists,
 * waiting-room tips and chat-bot setup. Most configuration reads go through getGeneralParams,
 * getUserParams or getUserPrivileges. These prefer the settings of the service line selected in
 * TytoServiceLinesDataHolder and fall back to this object's own copies. A few values are written
 * through to DataStore, StorageHelper or SettingsPersistedManager so they outlive the process; the
 * rest live only in fields that clear() and init() reset. setGeneralParams must run before academy
 * tutorial lookups can return anything, because it rebuilds the checkup-to-video maps. The two
 * loaders here subscribe to their own RxJava calls and drop errors, while setDeviceOwnership hands
 * its Single back to the caller.
 */
package com.torbevik.domain.settings

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.data.api.user.UserApi
import com.torbevik.data.api.user.model.TeladocConsultation
import com.torbevik.data.api.user.model.UserParamPayload
import com.torbevik.data.repository.public_repository.PublicRepository
import com.torbevik.di.module.DataModule
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.AcademyState
import com.torbevik.domain.models.AcademyStateResponse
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
import com.torbevik.domain.models.getDefaultUserAdditionalData
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.models.service_selection.getResourcePrefix
import com.torbevik.domain.privileges.UserPrivileges
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.persistence.SettingsPersistedManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.toCheckupType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringWithPrefix
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.TutorialUtils
import com.torbevik.utils.isValidTytoServerId
import com.torbevik.utils.revertLanguageCodeForServerTutorials
import com.torbevik.domain.models.toModel

import io.reactivex.Single

import java.net.URLEncoder
import java.util.Locale

/**
 * Implements SettingsManager by holding plain mutable fields, with no locking, so callers must not
 * rely on it from several threads at once. Host, device list, language, version and deep-link info
 * are read live from DataStore on every call instead of being cached here.
 */
class SettingsManagerImpl(
    private val dataStore: DataStore,
    private val userApi: UserApi,
    private val storageHelper: StorageHelper,
    private val publicRepository: PublicRepository,
    private val brandingDataStore: IBrandingDataStore,
    private val dispatcher: IActionDispatcher,
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
    private val gson: Gson,
    private val persistedSettingsManager: SettingsPersistedManager
) : SettingsManager {

    /**
     * Flags for the academy flow. clearAcademySettings resets them, but clear() does not, so they
     * survive a logout until that method is called.
     */
    private var academyIsNeedOpenWelcomeScreen: Boolean = false

    override fun getAcademyIsNeedOpenWelcomeScreen(): Boolean = academyIsNeedOpenWelcomeScreen

    override fun setAcademyIsNeedOpenWelcomeScreen(value: Boolean) {
        academyIsNeedOpenWelcomeScreen = value
    }
    private var academyRemindMeLaterUsed: Boolean = false

    override fun getAcademyRemindMeLaterUsed(): Boolean = academyRemindMeLaterUsed

    override fun setAcademyRemindMeLaterUsed(value: Boolean) {
        academyRemindMeLaterUsed = value
    }
    /**
     * Stays null until setAcademyState or a successful parseAcademyState; clear() and
     * clearAcademyState() set it back to null.
     */
    private var academyState: AcademyState? = null
    private var activeConsultations: List<TeladocConsultation> = emptyList()
    private var unreadConsultations: List<TeladocConsultation> = emptyList()
    private var userNotifications: List<UserNotification> = emptyList()
    /**
     * Starts with an empty privilege set. getUserPrivileges returns it whenever no service line is
     * selected, or the selected one carries no privileges.
     */
    private var userPrivileges: UserPrivileges = UserPrivileges(emptySet())
    /**
     * -1 means no patient is selected; setting this back to -1 also drops proReturnToWhatToDo.
     */
    private var proSelectedPatientId: Int = -1
    private var proReturnToWhatToDo: Boolean = false
    /**
     * This is only the local copy. setDeviceOwnership, setLogFilter,
     * setDeviceRelatedMessagesEnabled and reloadOrganizationFlavorSettings write into it directly.
     * getGeneralParams returns the selected service line's params when there are any, so such
     * writes are not seen through that getter while a service line is selected.
     */
    private var generalParams = GeneralParams()

    private var hasCandidates: Boolean = false

    override fun getHasCandidates(): Boolean = hasCandidates

    override fun setHasCandidates(value: Boolean) {
        hasCandidates = value
    }
    private var hasSeenTrainingVideo = false
    private var howToDoOnboardingVideoScreenIsShowing: Boolean = false

    override fun getHowToDoOnboardingVideoScreenIsShowing(): Boolean = howToDoOnboardingVideoScreenIsShowing

    override fun setHowToDoOnboardingVideoScreenIsShowing(value: Boolean) {
        howToDoOnboardingVideoScreenIsShowing = value
    }
    private var isDontSellMyInfo: Boolean = false

    override fun isDontSellMyInfo(): Boolean = isDontSellMyInfo

    override fun setDontSellMyInfo(value: Boolean) {
        isDontSellMyInfo = value
    }
    private var isDontSellMyInfoSupported = false

    override fun isDontSellMyInfoSupported(): Boolean = isDontSellMyInfoSupported

    override fun setDontSellMyInfoSupported(value: Boolean) {
        isDontSellMyInfoSupported = value
    }

    private var isFromDontSellMyInfoPlace = false

    override fun isFromDontSellMyInfoPlace(): Boolean = isFromDontSellMyInfoPlace

    override fun setFromDontSellMyInfoPlace(value: Boolean) {
        isFromDontSellMyInfoPlace = value
    }
    private var isHowToDoOnboardingVideoWasShown: Boolean = false

    override fun isHowToDoOnboardingVideoWasShown(): Boolean = isHowToDoOnboardingVideoWasShown

    override fun setHowToDoOnboardingVideoWasShown(value: Boolean) {
        isHowToDoOnboardingVideoWasShown = value
    }
    private var isShowHowToDoOnboardingVideo: Boolean = false

    override fun isShowHowToDoOnboardingVideo(): Boolean = isShowHowToDoOnboardingVideo

    override fun setShowHowToDoOnboardingVideo(value: Boolean) {
        isShowHowToDoOnboardingVideo = value
    }
    private var lastVideoTimestamp: Long = 0

    override fun getLastVideoTimestamp(): Long = lastVideoTimestamp

    override fun setLastVideoTimestamp(value: Long) {
        lastVideoTimestamp = value
    }
    private var locationId: Int? = null
    /**
     * Used in place of the user's general params for chat licence, chat-bot flag and screen lists
     * while no user is logged in; clear() leaves it alone.
     */
    private var publicParams: GeneralParams = GeneralParams()
    private var showDeviceConnectionMessage: Boolean = false

    override fun getShowDeviceConnectionMessage(): Boolean = showDeviceConnectionMessage
    private var userParams: UserParams? = null
    private var userAdditionalData: List<GuidanceVideo> = emptyList()
    private var userAdditionalSettings: UserAdditionalSettings = UserAdditionalSettings()
    /**
     * Read only by shouldAutoPlayVideoByVideoType, which treats the value "1" under the keys
     * "EARS" and "AUDIO" as "already seen".
     */
    private var videoSeenAdditionalData: HashMap<String, String> = hashMapOf()
    private var userLastLoginDateShown: Boolean = false
    /**
     * Maps resource code to text. setServerResources rebuilds it, and getServerResource consults
     * it after the localized strings and before the persisted copy.
     */
    private var serverResources: MutableMap<String, String> = mutableMapOf()
    /**
     * isUserLoggedIn needs this and userId both non-empty; clear() empties both.
     */
    private var serverSessionToken: String = ""

    override fun getServerSessionToken(): String = serverSessionToken

    override fun setServerSessionToken(value: String) {
        serverSessionToken = value
    }
    private var userId: String = ""

    override fun getUserId(): String = userId

    override fun setUserId(value: String) {
        userId = value
    }
    private var chatIdentifier: String = ""

    override fun getChatIdentifier(): String = chatIdentifier

    override fun setChatIdentifier(value: String) {
        chatIdentifier = value
    }
    private var pushToken: String = ""

    override fun getPushToken(): String = pushToken

    override fun setPushToken(value: String) {
        pushToken = value
    }
    /**
     * -1 is the "no numeric id" value, and clear() restores it, as it does for loggedClinicianId.
     */
    private var userIdInt: Int = -1

    override fun getUserIdInt(): Int = userIdInt

    override fun setUserIdInt(value: Int) {
        userIdInt = value
    }
    private var loggedClinicianId: Int = -1

    override fun getLoggedClinicianId(): Int = loggedClinicianId

    override fun setLoggedClinicianId(value: Int) {
        loggedClinicianId = value
    }
    private var previousUserId: String = ""

    override fun getPreviousUserId(): String = previousUserId

    override fun setPreviousUserId(value: String) {
        previousUserId = value
    }
    private var academyStatus: String = ""

    override fun getAcademyStatus(): String = academyStatus

    override fun setAcademyStatus(value: String) {
        academyStatus = value
    }
    private var privateClinicians: List<PrivateClinicianEntry> = listOf()

    override fun getPrivateClinicians(): List<PrivateClinicianEntry> = privateClinicians

    override fun setPrivateClinicians(value: List<PrivateClinicianEntry>) {
        privateClinicians = value
    }
    private var messagingToken: String = ""

    override fun getMessagingToken(): String = messagingToken

    override fun setMessagingToken(value: String) {
        messagingToken = value
    }
    /**
     * Starts true, but the init block runs clear(), which sets it to false, so a freshly built
     * instance reports false until setSelfRegistration is called.
     */
    private var isSelfRegistration: Boolean = true

    override fun isSelfRegistration(): Boolean = isSelfRegistration

    override fun setSelfRegistration(value: Boolean) {
        isSelfRegistration = value
    }
    private var candidatesMedicalCondition: List<String> = emptyList()

    override fun getCandidatesMedicalCondition(): List<String> = candidatesMedicalCondition

    override fun setCandidatesMedicalCondition(value: List<String>) {
        candidatesMedicalCondition = value
    }
    private var moduleIdInProgress: String = ""

    override fun getModuleIdInProgress(): String = moduleIdInProgress

    override fun setModuleIdInProgress(value: String) {
        moduleIdInProgress = value
    }
    private var wasAutoShownPairingScreen: Boolean = false
    private var wasOnboardingHubShown: Boolean = false

    override fun getWasOnboardingHubShown(): Boolean = wasOnboardingHubShown

    override fun setWasOnboardingHubShown(value: Boolean) {
        wasOnboardingHubShown = value
    }
    private var wasTrainingRemindMeLaterUsed = false
    private var wasTrainingReminderDoNotShowAgainUsed = false

    override fun getWasTrainingRemindMeLaterUsed(): Boolean = wasTrainingRemindMeLaterUsed

    override fun setWasTrainingRemindMeLaterUsed(value: Boolean) {
        wasTrainingRemindMeLaterUsed = value
    }

    override fun getWasTrainingReminderDoNotShowAgainUsed(): Boolean = wasTrainingReminderDoNotShowAgainUsed

    override fun setWasTrainingReminderDoNotShowAgainUsed(value: Boolean) {
        wasTrainingReminderDoNotShowAgainUsed = value
    }
    private var abTestingGroup: String = ""
    private var analyticsKeys: List<String> = emptyList()

    private var academyAssetsDir: String = ""
    /**
     * setUserPreference calls asJsonObject on this value, and Gson throws IllegalStateException
     * when the element is not a JSON object, so setRawUserParams should only receive objects.
     */
    private var rawUserParams: JsonElement = JsonObject()
    private var rawUserPrivileges: JsonArray = JsonArray()

    /**
     * Filled by buildAcademyTutorials from the academy flow configuration and read by
     * getCheckupVideoTutorialUrl, getTroublshootVideoForCheckup and hasTroubleShootingTutorial.
     */
    private val academyTutorials = hashMapOf<CheckupType, String>()
    private val academyTroubleshoots = hashMapOf<CheckupType, String>()
    /**
     * Set only through setTrainings; neither clear() nor clearTrainingSettings touches it.
     */
    private var trainings: List<TrainingEntity> = emptyList()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block sits
     * after the fields that clear() and init() assign. Placed above them, those initializers would
     * run later and overwrite the reset values. clear() also calls createEmptyUserParams, which
     * needs persistedSettingsManager; that constructor property is already assigned at this point.
     */
    init {
        clear()
        init()
    }

    /**
     * Resets only the per-login navigation state. clear() resets these same four fields and much
     * more besides.
     */
    override fun init() {
        privateClinicians = emptyList()
        userLastLoginDateShown = false
        proSelectedPatientId = -1
        proReturnToWhatToDo = false
    }

    /**
     * Resets user-bound session state on logout. It does not touch generalParams, publicParams,
     * serverResources, pushToken, previousUserId, hasCandidates, academyStatus, training flags,
     * abTestingGroup, analyticsKeys, locationId or trainings, so those values survive into the
     * next session unless reset elsewhere.
     */
    override fun clear() {
        // The new params are not bare defaults: createEmptyUserParams copies guide URLs and the
        // external-instructions flag from the persisted params when they exist.
        this.userParams = createEmptyUserParams()
        this.userAdditionalData = getDefaultUserAdditionalData()
        this.userAdditionalSettings = UserAdditionalSettings()
        this.userPrivileges = UserPrivileges(emptySet())
        this.rawUserPrivileges = JsonArray()
        this.userId = ""
        this.chatIdentifier = ""
        this.userIdInt = -1
        this.loggedClinicianId = -1
        this.userNotifications = emptyList()
        this.activeConsultations = emptyList()
        this.unreadConsultations = emptyList()
        this.serverSessionToken = ""
        this.academyState = null
        this.wasAutoShownPairingScreen = false
        this.userLastLoginDateShown = false
        this.proSelectedPatientId = -1
        this.proReturnToWhatToDo = false
        this.privateClinicians = emptyList()
        this.isHowToDoOnboardingVideoWasShown = false
        this.isShowHowToDoOnboardingVideo = false
        this.howToDoOnboardingVideoScreenIsShowing = false
        this.isSelfRegistration = false
        this.messagingToken = ""
        this.lastVideoTimestamp = 0L
        this.isDontSellMyInfoSupported = false
        this.isDontSellMyInfo = false
        this.isFromDontSellMyInfoPlace = false
        this.wasOnboardingHubShown = false
        this.moduleIdInProgress = ""
        this.candidatesMedicalCondition = emptyList()
    }

    /**
     * Passes the built-in default host through setServerHost, so StorageHelper.serverUrl is
     * updated as well.
     */
    override fun setServerHostToDefault() {
        setServerHost("app-cloud.example")
    }

    override fun setServerHost(host: String) {
        // Skips the write when the same non-empty host is already set, so StorageHelper is not
        // rewritten. An empty host never returns here, even if the default is already stored.
        if (dataStore.host == host && host.isNotEmpty()) {
            return
        }
        // An empty host falls back to the default host, so dataStore.host is never left empty by
        // this method.
        if (host.isEmpty()) {
            dataStore.host = "app-cloud.example"
        } else {
            dataStore.host = host
        }
        // Mirrors the final host, not the argument, so that for an empty argument StorageHelper
        // receives the default host.
        storageHelper.serverUrl = dataStore.host
    }

    override fun getUserAdditionalSettings(): UserAdditionalSettings {
        return userAdditionalSettings
    }

    override fun setUserAdditionalSettings(data: UserAdditionalSettings) {
        userAdditionalSettings = data
    }

    override fun getUserAdditionalData(): List<GuidanceVideo> {
        return userAdditionalData
    }

    override fun setUserAdditionalData(data: List<GuidanceVideo>) {
        userAdditionalData = data
    }

    override fun setVideoSeenAdditionalData(data: HashMap<String, String>) {
        this.videoSeenAdditionalData = data
    }

    override fun setUserNotifications(notifications: List<UserNotification>) {
        userNotifications = notifications
    }

    override fun getUserNotifications(): List<UserNotification> {
        return userNotifications
    }

    override fun setActiveConsultations(notifications: List<TeladocConsultation>) {
        activeConsultations = notifications
    }

    override fun getActiveConsultations(): List<TeladocConsultation> {
        return activeConsultations
    }

    override fun setUnreadConsultations(notifications: List<TeladocConsultation>) {
        unreadConsultations = notifications
    }

    override fun getUnreadConsultations(): List<TeladocConsultation> {
        return unreadConsultations
    }

    /**
     * With the flag false, the selected service line's privileges win when present. The calls in
     * this class that pass no argument rely on a default declared on SettingsManager.
     */
    override fun getUserPrivileges(shouldIgnoreServiceLineSettings: Boolean): UserPrivileges {
        if (shouldIgnoreServiceLineSettings) {
            return this.userPrivileges
        }
        return tytoServiceLinesDataHolder.getSelectedServiceLineSettings()?.privileges
            ?: this.userPrivileges
    }

    override fun setUserPrivileges(privileges: UserPrivileges) {
        this.userPrivileges = privileges
    }

    override fun setLocationId(id: Int?) {
        locationId = id
    }

    override fun getLocationId(): Int? {
        return locationId
    }

    /**
     * Feeds are on exactly when patient search is off, so a pro user who searches for patients
     * gets no feeds.
     */
    override fun areFeedsEnabled(): Boolean {
        return !getUserPrivileges().usePatientSearch
    }

    override fun canAddPatient(): Boolean {
        return getUserPrivileges().canCreatePatient
    }

    override fun hasSkipConfirmDetailsPrivilege(): Boolean {
        return getUserPrivileges().skipUserConfirmationDetails
    }

    override fun isEnableShareVisitViaMobile(): Boolean {
        return getUserPrivileges().enableShareVisitViaMobile
    }

    /**
     * Any one of the four store, forward or publish privileges is enough to count as
     * offline-capable.
     */
    override fun isOfflineEnabled(): Boolean {
        val privileges = getUserPrivileges()
        return privileges.enableStore || privileges.enableStoreAndForward || privileges.enableOnlineAfterOffline
                || privileges.enablePublishExam
    }

    override fun setUserLastLoginDateShown(isShown: Boolean) {
        userLastLoginDateShown = isShown
    }

    override fun getUserLastLoginDateShown(): Boolean {
        return userLastLoginDateShown
    }

    override fun setWasAutoShownPairingScreen(wasAutoShown: Boolean) {
        wasAutoShownPairingScreen = wasAutoShown
    }

    override fun getWasAutoShownPairingScreen(): Boolean {
        return wasAutoShownPairingScreen
    }

    /**
     * Clearing the selection with -1 also forgets the "return to what-to-do" flag, so a later
     * selection starts without it.
     */
    override fun setProSelectedPatientId(patientId: Int) {
        this.proSelectedPatientId = patientId
        if (patientId == -1) {
            this.proReturnToWhatToDo = false
        }
    }

    override fun getProSelectedPatientId(): Int {
        return proSelectedPatientId
    }

    override fun setProReturnUrlToWhatToDoScreen(isReturnToWhatToDo: Boolean) {
        proReturnToWhatToDo = isReturnToWhatToDo
    }

    override fun getProReturnUrlToWhatToDoScreen(): Boolean {
        return proReturnToWhatToDo
    }

    /**
     * updateDependentProperties runs before the params are stored, so readers never see them
     * without their derived values. buildAcademyTutorials then reads the flow configuration
     * through getGeneralParams. When a service line is selected, the maps are therefore built from
     * that line's configuration, not from the params just passed.
     */
    override fun setGeneralParams(params: GeneralParams) {
        params.updateDependentProperties()
        this.generalParams = params
        buildAcademyTutorials()
    }

    /**
     * The selected service line's general params take priority; this object's copy is only the
     * fallback.
     */
    override fun getGeneralParams(): GeneralParams {
        return tytoServiceLinesDataHolder.getSelectedServiceLineSettings()?.generalParams
            ?: this.generalParams
    }

    override fun setPublicParams(params: GeneralParams) {
        publicParams = params
    }

    override fun getPublicParams(): GeneralParams {
        return publicParams
    }

    /**
     * Reads the local generalParams copy, not the service-line version, and turns percentage
     * integers into fractions: a stored 75 gives 0.75 and a stored 2 gives 0.02.
     */
    override fun getVP8Params(): VP8Params {
        return generalParams?.run {
            VP8Params(
                vp8MinEncoderBitrate = vp8MinEncoderBitrate,
                vp8MinEncoderQuality = vp8MinEncoderQuality,
                vp8MinEncoderScale = vp8MinEncoderScale,
                vp8MinQualityInterval = vp8MinQualityInterval,
                vp8MinBitrateInterval = vp8MinBitrateInterval,
                vp8MinScaleInterval = vp8MinScaleInterval,
                vp8MaxFrameDropPercentage = vp8MaxFrameDropPercentageInt.toDouble() / 100,
                vp8FrameRateEnhanceStep = vp8FrameRateEnhanceStepInt.toDouble() / 100,
                vp8FrameRateDecreaseStep = vp8FrameRateDecreaseStepInt.toDouble() / 100,

                deviceVp8MinEncoderBitrate = deviceVp8MinEncoderBitrate,
                deviceVp8MinEncoderQuality = deviceVp8MinEncoderQuality,
                deviceVp8MinEncoderScale = deviceVp8MinEncoderScale,
                deviceVp8MinQualityInterval = deviceVp8MinQualityInterval,
                deviceVp8MinBitrateInterval = deviceVp8MinBitrateInterval,
                deviceVp8MinScaleInterval = deviceVp8MinScaleInterval,
                deviceVp8MaxFrameDropPercentage = deviceVp8MaxFrameDropPercentageInt.toDouble() / 100,
                deviceVp8FrameRateEnhanceStep = deviceVp8FrameRateEnhanceStepInt.toDouble() / 100,
                deviceVp8FrameRateDecreaseStep = deviceVp8FrameRateDecreaseStepInt.toDouble() / 100
            )
        } ?: VP8Params(128, 0.5, 0.5, 0.1, 64, 0.1, 0.75, 0.01, 0.02, 128, 0.5, 0.5, 0.1, 64, 0.1, 0.75, 0.01, 0.02)
    }

    /**
     * Writes and reads the local copy directly, so a selected service line's params keep their own
     * value of this flag.
     */
    override fun setDeviceRelatedMessagesEnabled(deviceRelatedMessagesEnabled: Boolean) {
        generalParams.deviceRelatedMessagesEnabled = deviceRelatedMessagesEnabled
    }

    override fun getDeviceRelatedMessagesEnabled(): Boolean {
        return generalParams.deviceRelatedMessagesEnabled
    }

    /**
     * Ownership is one of the strings "HAS_DEVICE", "UNKNOWN" or "NO_DEVICE" as compared below;
     * setDeviceOwnership turns any other value it receives into "UNKNOWN".
     */
    override fun getDeviceOwnership(): String {
        return getGeneralParams().deviceOwnership
    }

    override fun isDeviceOwnershipHasDevice(): Boolean {
        return getDeviceOwnership() == "HAS_DEVICE"
    }

    override fun isDeviceOwnershipUnknown(): Boolean {
        return getDeviceOwnership() == "UNKNOWN"
    }

    /**
     * True for everything except "NO_DEVICE" when the stored value is one of the three known
     * strings.
     */
    override fun isDeviceOwnershipUnknownOrHasDevice(): Boolean {
        return isDeviceOwnershipUnknown() || isDeviceOwnershipHasDevice()
    }

    override fun isDeviceOwnershipNoDevice(): Boolean {
        return getDeviceOwnership() == "NO_DEVICE"
    }

    override fun getNumberOfTdDevicesToTryToConnectTo(): Int {
        return getGeneralParams().numberOfTdDevicesToTryToConnectTo
    }

    override fun getWebRtcSelfTestUrl(): String {
        return getGeneralParams().webRtcSelfTestUrl.orEmpty()
    }

    override fun getTestRtcTesterUrl(): String {
        return getGeneralParams().run { testRtcTesterUrl }
    }

    /**
     * Compared as an exact string, so "True" or "1" counts as false; isEnableOpenWifi follows the
     * same rule.
     */
    override fun showUserOnlineSupport(): Boolean {
        return getGeneralParams().showOnlineSupport == "true"
    }

    /**
     * True as soon as DataStore remembers any device, whether or not it is connected now.
     */
    override fun wasPreviouslyConnectedToTd(): Boolean {
        return dataStore.devices.isNotEmpty()
    }

    /**
     * Heart rate, skin and temperature always use fixed video names. Other types try the academy
     * mapping first when the academy is enabled, then a fixed name per type. AUDIO and any
     * unlisted type share the heart-rate video. The result is never empty, because
     * buildVideoTutorialUrl always returns something.
     */
    override fun getCheckupVideoTutorialUrl(type: CheckupType): String {
        return when (type) {
            CheckupType.HEART_RATE -> buildVideoTutorialUrl("patient_store_and_forward_exam_HR")

            CheckupType.SKIN -> buildVideoTutorialUrl("patient_skin_exam")
            CheckupType.TEMPERATURE -> buildVideoTutorialUrl("patient_temperature_exam")
            else -> {
                if (isEnableUserAcademy()) {
                    // Returns early only when buildAcademyTutorials mapped this type; otherwise
                    // control falls through to the fixed names below.
                    academyTutorials[type]?.let {
                        return buildVideoTutorialUrl(it)
                    }
                }
                return when (type) {
                    CheckupType.THROAT -> buildVideoTutorialUrl("patient_throat_exam")
                    CheckupType.EAR -> buildVideoTutorialUrl("patient_ears_exam")
                    CheckupType.HEART -> buildVideoTutorialUrl("patient_heart_exam")
                    CheckupType.LUNGS -> buildVideoTutorialUrl("patient_lungs_exam")
                    CheckupType.AUDIO -> buildVideoTutorialUrl("patient_store_and_forward_exam_HR")
                    else -> buildVideoTutorialUrl("patient_store_and_forward_exam_HR")
                }
            }
        }
    }

    /**
     * Returns an empty string when the academy is off or the flow configuration has no
     * troubleshoot video for the type; callers can check hasTroubleShootingTutorial first.
     */
    override fun getTroublshootVideoForCheckup(type: CheckupType): String {
        if (isEnableUserAcademy()) {
            academyTroubleshoots[type]?.let {
                return buildVideoTutorialUrl(it)
            }
        }
        return ""
    }

    override fun getVideoTutorialUrl(name: String): String {
        return buildVideoTutorialUrl(name)
    }

    /**
     * Both the user id and the session token are needed, so a token without an id still counts as
     * logged out.
     */
    override fun isUserLoggedIn(): Boolean {
        return userId.isNotEmpty() && serverSessionToken.isNotEmpty()
    }

    /**
     * Saved through persistedSettingsManager so that createEmptyUserParams can restore guide URLs
     * after a later clear(). The OAuth-via-app flag is also mirrored to StorageHelper.
     */
    override fun setUserParams(params: UserParams) {
        userParams = params
        persistedSettingsManager.saveParams(params)
        storageHelper.oICEnableOAuth2LoginViaApp = params.enableOAuth2LoginViaApp
    }

    /**
     * With the flag false, the selected service line's user params win when present. Otherwise the
     * local params are returned, created lazily if they are null.
     */
    override fun getUserParams(shouldIgnoreServiceLineSettings: Boolean): UserParams {
        if (shouldIgnoreServiceLineSettings) {
            return getUserParamsInternal()
        }
        return tytoServiceLinesDataHolder.getSelectedServiceLineSettings()?.userParams
            ?: getUserParamsInternal()
    }

    override fun setTestingGroup(group: String) {
        this.abTestingGroup = group
    }

    override fun getTestingGroup(): String {
        return this.abTestingGroup
    }

    override fun setAnalyticsKeys(analyticsKeys: List<String>) {
        this.analyticsKeys = analyticsKeys
    }

    override fun getAnalyticsKeys(): List<String> {
        return analyticsKeys
    }

    override fun setAcademyAssetsDir(dir: String) {
        academyAssetsDir = dir
    }

    override fun getAcademyAssetsDir(): String {
        return academyAssetsDir
    }

    override fun isEnableOpenWifi(): Boolean {
        return getGeneralParams().enableOpenWifi == "true"
    }

    override fun getRawUserParams(): JsonElement {
        return rawUserParams
    }

    override fun setRawUserParams(jsonElement: JsonElement) {
        rawUserParams = jsonElement
    }

    override fun getRawUserPrivileges(): JsonArray {
        return rawUserPrivileges
    }

    override fun setRawUserPrivileges(rawUserPrivileges: JsonArray) {
        this.rawUserPrivileges = rawUserPrivileges
    }

    /**
     * associate keeps the last entry for a repeated code. The fallback password-policy text is
     * added only when getServerResource finds nothing in the localized strings, in this new map or
     * in the persisted resources, so an older persisted policy blocks it. The result, fallback
     * included, is then persisted.
     */
    override fun setServerResources(resources: List<ResourceInfo>) {
        serverResources = resources.associate { it.code to it.content }.toMutableMap()
        if (getPasswordPolicyMsg().isEmpty()) {
            serverResources["PASSWORD_POLICY_DESCRIPTION"] =
                getTytoString(R.string.KEY_REGISTRATION_PASSWORD_VALIDATION_RULE)
        }

        persistedSettingsManager.saveResources(serverResources)
    }

    override fun getServerAddress(hostOnly: Boolean): String {
        if (hostOnly) {
            return dataStore.host
        }
        val address = "https://${dataStore.host}/tyto/v1"
        // On the backend that DataModule.onBackend names, as Retrofit's base URL; an unset host leaves the address as it is.
        return if (dataStore.host.isEmpty()) address else DataModule.onBackend(address)
    }

    /**
     * Falls back to a fixed manual URL when the static files URL, the manuals folder or the
     * requested subfolder is empty.
     */
    override fun buildStaticFolderUrl(subFolder: String): String {
        var staticFilesUrl = getGeneralParams().staticFilesUrl
        val staticFolderManuals = getGeneralParams().staticFolderManuals
        if (staticFilesUrl.isEmpty() || staticFolderManuals.isEmpty() || subFolder.isEmpty()) {
            return "https://static-dev.example/manuals/patient_user_manual_2.0.pdf"
        }
        if (!staticFilesUrl.contains("https")) {
            staticFilesUrl = staticFilesUrl.replace("http", "https")
        }

        val appVersion = dataStore.applicationVersion
        val languageCode = dataStore.languageCode

        // For example, version "3.1" with language "EN-US" gives
        // "<url>/3.1/<folder>/en-us/<subFolder>". Lowercasing with Locale.US keeps the result the
        // same on every device locale.
        // On the backend that DataModule.onBackend names, as the user manual.
        return DataModule.onBackend(if (appVersion.isNullOrEmpty() || languageCode.isNullOrEmpty()) {
            "$staticFilesUrl/$staticFolderManuals/$subFolder"
        } else {
            "$staticFilesUrl/$appVersion/$staticFolderManuals/${
                languageCode.lowercase(
                    Locale.US
                )
            }/$subFolder"
        })
    }

    /**
     * Without a static files URL, a user-guide folder and a manual file name, it returns a fixed
     * user-guide URL.
     */
    override fun getUserManualUrl(): String {
        val staticUserGuidFolderPath: String = getGeneralParams().userGuidFolderPath.orEmpty()
        val staticPatientUserFileName: String = getGeneralParams().patientUserManualName.orEmpty()
        var staticFilesUrl: String = getGeneralParams().staticFilesUrl.orEmpty()

        if (staticFilesUrl.isEmpty() || staticUserGuidFolderPath.isEmpty() || staticPatientUserFileName.isEmpty()) {
            return "https://static-cloud.example/user-guide/index.html"
        }

        if (!staticFilesUrl.contains("https")) {
            staticFilesUrl = staticFilesUrl.replace("http", "https")
        }

        val languageCode = dataStore.languageCode

        // Only codes of length 2 or 5 are localized, using their first two letters. With "fr-ca"
        // and file "guide.html" the file becomes "guide-fr.html". A code like "fra", or a file
        // name without ".html", keeps the plain name.
        if (!languageCode.isNullOrEmpty() && (languageCode.length == 2 || languageCode.length == 5)) {
            val languageCodePrefix = languageCode.substring(0, 2)
            val patientUserManualName =
                staticPatientUserFileName.replace(".html", "-${languageCodePrefix}.html")

            return DataModule.onBackend("$staticFilesUrl/$staticUserGuidFolderPath/$patientUserManualName")
        }

        return DataModule.onBackend("$staticFilesUrl/$staticUserGuidFolderPath/$staticPatientUserFileName")
    }

    override fun getTermsAndConditionsUrl(): String {
        return buildStaticFolderUrl(getGeneralParams().patientTermsOfUse.orEmpty())
    }

    override fun getPrivacyPolicyUrl(): String {
        return buildStaticFolderUrl(getGeneralParams().patientPrivacyPolicy.orEmpty())
    }

    /**
     * Resolves a text in three steps: the localized app string with the given prefix, or the
     * selected service line's prefix when none is passed; then the in-memory server resources;
     * then the persisted copy. It returns an empty string when all three are empty.
     */
    override fun getServerResource(code: String, resourcePrefix: String?): String {
        val localizedValue =
            getTytoStringWithPrefix(
                resourcePrefix ?: tytoServiceLinesDataHolder.getSelectedServiceLine().getResourcePrefix(),
                code,
                true
            )
        if (localizedValue.isNotEmpty()) return localizedValue
        val serverValue = serverResources[code].orEmpty()
        if (serverValue.isNotEmpty()) return serverValue
        return persistedSettingsManager.getServerResource(code) ?: ""
    }

    override fun getPasswordPolicyMsg(): String {
        return getServerResource("PASSWORD_POLICY_DESCRIPTION")
    }

    /**
     * With a static files URL "S", version "3.1" and a language code, it builds
     * "S/3.1/tutorials/<code>/HLS/<name>.m3u8", where the code is first passed through
     * revertLanguageCodeForServerTutorials. Without any one of the three, the name is formatted
     * into the tytoServerBaseS3URL pattern.
     */
    override fun buildVideoTutorialUrl(tutorialName: String): String {
        val staticFilesUrl = getGeneralParams().staticFilesUrl
        val appVersion = dataStore.applicationVersion
        val languageCode = dataStore.languageCode

        return if (staticFilesUrl.isNotEmpty() && !appVersion.isNullOrEmpty() && !languageCode.isNullOrEmpty()) {
            "$staticFilesUrl/$appVersion/tutorials/${revertLanguageCodeForServerTutorials(languageCode)}/HLS/$tutorialName.m3u8"
        } else {
            String.format(getGeneralParams().tytoServerBaseS3URL, tutorialName) ?: tutorialName
        }
    }

    /**
     * Builds the tutorial list in display order. The how-to video comes first when the wizard is
     * enabled, then pairing, then patient search for pro users. Next comes either the guided exam
     * set or the two offline videos, and the online visit video always comes last.
     */
    override fun getVideoTutorials(): MutableList<Tutorial> {
        val tutorials = mutableListOf<Tutorial>()
        val skipGuidedFlow = getUserPrivileges().skipGuidedFlow

        if (getUserParams().enableHowToWizard) {
            // The title resource picked by the deep link's isEpic flag is resolved to text, and
            // that text is used as the video name.
            val isEpić = dataStore.deepLinkInfo?.isEpic ?: false
            val howToVideoTitle =
                if (isEpić) R.string.ONBOARDING_HOW_TO_EPIC_VIDEO_NAME else R.string.ONBOARDING_HOW_TO_NONE_EPIC_VIDEO_NAME
            tutorials.add(
                Tutorial(
                    R.string.HOW_TO_TUTORIAL_TITLE,
                    buildVideoTutorialUrl(getTytoString(howToVideoTitle))
                )
            )
        }

        tutorials.add(Tutorial(R.string.PAIRING, buildVideoTutorialUrl("patient_pairing")))

        if (getUserPrivileges().usePatientSearch) {
            tutorials.add(
                Tutorial(
                    R.string.PATIENT_SEARCH,
                    buildVideoTutorialUrl("patient_search")
                )
            )
        }
        // Guided users get the per-exam videos. Users with skipGuidedFlow get only the unguided
        // and forwarding videos in the else branch.
        if (!skipGuidedFlow) {
            tutorials.add(
                Tutorial(
                    R.string.EXAM_AND_FORWARD,
                    buildVideoTutorialUrl("patient_start_store_and_forward_exam")
                )
            )
            tutorials.add(
                Tutorial(
                    R.string.HEART_RATE_EXAM,
                    buildVideoTutorialUrl("patient_store_and_forward_exam_HR")
                )
            )
            tutorials.add(
                Tutorial(
                    R.string.TEMPERATURE_EXAM,
                    buildVideoTutorialUrl("patient_temperature_exam")
                )
            )
            // Add Spo2 videos
            if (getUseSpO2AddonParam()) {
                // The adapter setup video needs only the SpO2 addon setting; the saturation exam
                // video below also needs the user to own the blood oxygen addon.
                tutorials.add(
                    Tutorial(
                        R.string.SPO2_ADAPTER_SETUP,
                        buildVideoTutorialUrl("patient_saturation_setup")
                    )
                )
            }
            if (getUseSpO2AddonParam() && getUserHasBloodOxygenAddon()) {
                tutorials.add(
                    Tutorial(
                        R.string.SPO2_EXAM,
                        buildVideoTutorialUrl("patient_saturation_exam")
                    )
                )
            }
            // getCheckupVideoTutorialUrl prefers the academy's throat video when one is mapped, so
            // this entry follows the academy configuration.
            val throatTutorialUrl = getCheckupVideoTutorialUrl(CheckupType.THROAT)
            if (throatTutorialUrl.isNotEmpty()) {
                tutorials.add(
                    Tutorial(
                        R.string.ACADEMY_FLOW_THROAT_EXAM,
                        throatTutorialUrl
                    )
                )
            } else {
                tutorials.add(
                    Tutorial(
                        R.string.ACADEMY_FLOW_THROAT_EXAM,
                        buildVideoTutorialUrl("patient_throat_exam")
                    )
                )
            }

            // Uses the HEART checkup's video under the heart exam title, and adds it only when the
            // URL is non-empty.
            val earTutorialUrl = getCheckupVideoTutorialUrl(CheckupType.HEART)
            if (earTutorialUrl.isNotEmpty()) {
                tutorials.add(
                    Tutorial(
                        R.string.ACADEMY_HART_EXAM_TITLE,
                        earTutorialUrl
                    )
                )
            }

            val lungsTutorialUrl = getCheckupVideoTutorialUrl(CheckupType.LUNGS)
            if (lungsTutorialUrl.isNotEmpty()) {
                tutorials.add(
                    Tutorial(
                        R.string.ACADEMY_FLOW_LUNGS_EXAM,
                        lungsTutorialUrl
                    )
                )
            }

            // Same academy-first lookup for the ear exam, with the fixed ears video in the else
            // branch as the fallback.
            val tutorialUrl = getCheckupVideoTutorialUrl(CheckupType.EAR)
            if (tutorialUrl.isNotEmpty()) {
                tutorials.add(
                    Tutorial(
                        R.string.EARS_EXAM,
                        tutorialUrl
                    )
                )
            } else {
                tutorials.add(
                    Tutorial(
                        R.string.EARS_EXAM,
                        buildVideoTutorialUrl("patient_ears_exam")
                    )
                )
            }
            tutorials.add(Tutorial(R.string.SKIN_EXAM, buildVideoTutorialUrl("patient_skin_exam")))
        } else {
            // Unguided users get the offline unguided and offline send videos, named by their
            // GuidanceVideoType type strings.
            tutorials.add(
                Tutorial(
                    R.string.EXAM_INFORMATION,
                    buildVideoTutorialUrl(GuidanceVideoType.OfflineUnguided.type)
                )
            )
            tutorials.add(
                Tutorial(
                    R.string.FORWARDING_EXAM,
                    buildVideoTutorialUrl(GuidanceVideoType.OfflineSend.type)
                )
            )
        }
        val onlineVisitTutorialName = "patient_online_visit"
        tutorials.add(
            Tutorial(
                R.string.ONLINE_SESSION_WITH_CLINICIAN,
                buildVideoTutorialUrl(onlineVisitTutorialName)
            )
        )
        return tutorials
    }

    /**
     * Returns the same five fixed exam videos in every case, ignoring the academy mapping,
     * privileges and SpO2 settings.
     */
    override fun getCheckupTutorials(): MutableList<Tutorial> {
        val tutorials = mutableListOf<Tutorial>()
        tutorials.add(
            Tutorial(
                R.string.HEART_RATE_EXAM,
                buildVideoTutorialUrl("patient_store_and_forward_exam_HR")
            )
        )
        tutorials.add(
            Tutorial(
                R.string.TEMPERATURE_EXAM,
                buildVideoTutorialUrl("patient_temperature_exam")
            )
        )
        tutorials.add(
            Tutorial(
                R.string.ACADEMY_FLOW_THROAT_EXAM,
                buildVideoTutorialUrl("patient_throat_exam")
            )
        )
        tutorials.add(
            Tutorial(
                R.string.EARS_EXAM,
                buildVideoTutorialUrl("patient_ears_exam")
            )
        )
        tutorials.add(Tutorial(R.string.SKIN_EXAM, buildVideoTutorialUrl("patient_skin_exam")))
        return tutorials
    }

    override fun getOfflineUnguidedTutorialVideoName(): String {
        return GuidanceVideoType.OfflineUnguided.type
    }

    override fun isEnableUserAcademy(): Boolean {
        return getGeneralParams().academyEnableAcademy
    }

    override fun isAcademyDelayedUntilVisitPerformed(): Boolean {
        return getUserPrivileges().delayAcademyUntilPerformedVisit
    }

    /**
     * Updates the local ownership state at once and returns a Single for the optional server
     * update; the caller decides when to subscribe.
     */
    override fun setDeviceOwnership(
        updateServer: Boolean,
        deviceOwnership: String
    ): Single<Unit> {
        // Device messages are switched on for every value first; only "NO_DEVICE" then turns them
        // off and also hides the how-to onboarding video.
        generalParams.deviceRelatedMessagesEnabled = true
        when (deviceOwnership) {
            "UNKNOWN" -> {
                generalParams.deviceOwnership = deviceOwnership
            }
            "HAS_DEVICE" -> {
                generalParams.deviceOwnership = deviceOwnership
            }
            "NO_DEVICE" -> {
                generalParams.deviceOwnership = deviceOwnership
                generalParams.deviceRelatedMessagesEnabled = false
                isShowHowToDoOnboardingVideo  = false
            }
            else -> {
                // Any other value, such as "MAYBE", is stored as "UNKNOWN" with device messages
                // on, and that normalized value is what the server request sends.
                generalParams.deviceOwnership = "UNKNOWN"
            }
        }

        val updateServerSingle =
            if (updateServer) {
                // doOnError only logs, so a failure still reaches the subscriber. The final map
                // turns the response into Unit so both branches return the same type.
                userApi.updateUserParam(
                    "DEVICE_OWNERSHIP",
                    UserParamPayload(generalParams.deviceOwnership)
                )
                    .applyDefaultNetworkSchedulers()
                    .doOnError {
                        TytoLogger.e(
                            TytoModule.TytoModuleGeneral,
                            "DataUtils.cpp::logError() ${it.message} "
                        )
                    }
                    .doOnSuccess {
                        TytoLogger.d(
                            TytoModule.TytoModuleUserManagment,
                            "setDeviceOwnership request executed successfully."
                        )
                    }
                    .map { }
            } else {
                createEmptySingle(Unit)
            }

        // Marked even when the server call is skipped or later fails, because this runs before the
        // Single is subscribed.
        wasAutoShownPairingScreen = true

        return updateServerSingle
    }


    /**
     * Resets academy state, status and both academy flags together, unlike clear(), which drops
     * only the academy state.
     */
    override fun clearAcademySettings() {
        clearAcademyState()
        academyStatus = ""
        academyRemindMeLaterUsed = false
        academyIsNeedOpenWelcomeScreen = false
    }

    override fun clearTrainingSettings() {
        wasTrainingRemindMeLaterUsed = false
        wasTrainingReminderDoNotShowAgainUsed = false
    }

    override fun clearAcademyState() {
        academyState = null
    }

    /**
     * Questionnaire types other than Internal, External and Chat report "non".
     */
    override fun getSymptomsVendor(): String {
        return when (getVisitQuestionnaireType()) {
            QuestionnaireType.Internal -> "internal"
            QuestionnaireType.External -> "external"
            QuestionnaireType.Chat -> "chat"
            else -> "non"
        }
    }

    /**
     * An empty or missing language code is replaced with "en-us".
     */
    override fun loadEnvironmentTextOverrides() {
        val languageCode = dataStore.languageCode
        val language = if (languageCode.isNullOrEmpty()) "en-us" else languageCode

        publicRepository.loadEnvironmentTextOverrides(language)
            .subscribe({ overridesJson ->
                if (overridesJson.isNotEmpty()) {
                    // URLEncoder uses form encoding, so spaces become "+" and JSON punctuation is
                    // percent-escaped, which keeps the payload in one path segment of the
                    // dispatched URL.
                    val encodeValue = URLEncoder.encode(overridesJson, "UTF-8")
                    val url =
                        "tyto://update_settings/generalTexts/{general_text_overrides}".replace(
                            "{general_text_overrides}",
                            encodeValue
                        )

                    // An empty overrides string dispatches nothing, and the error handler drops
                    // failures without logging.
                    dispatcher.dispatchUrl(url)
                }
            }, { })
    }

    override fun reloadOrganizationFlavorSettings() {
        // The logged-in user's organization wins over the flavor organization from general params;
        // an id of 0 or less stops the reload.
        val organizationId = dataStore.user?.organizationId
            ?: getGeneralParams().flavorOrganizationId

        if (organizationId <= 0) {
            return
        }

        publicRepository.getOrganizationById(organizationId, null)
            .subscribe({
                // Only non-empty organization values overwrite the local general params, so an
                // organization missing one field keeps the current value of that field.
                it?.let {
                    var generalSettingsChanged = false

                    if (!it.supportEmail.isNullOrEmpty()) {
                        generalParams.supportEmail = it.supportEmail
                        generalSettingsChanged = true
                    }

                    if (!it.supportPhone.isNullOrEmpty()) {
                        generalParams.supportPhone = it.supportPhone
                        generalSettingsChanged = true
                    }
                    if (!it.appPrivacyPolicyUrl.isNullOrEmpty()) {
                        generalParams.patientPrivacyPolicy = it.appPrivacyPolicyUrl
                        generalSettingsChanged = true
                    }

                    if (!it.appTermOfUseUrl.isNullOrEmpty()) {
                        generalParams.patientTermsOfUse = it.appTermOfUseUrl
                        generalSettingsChanged = true
                    }
                    if (!it.userManualName.isNullOrEmpty()) {
                        generalParams.patientUserManualName = it.userManualName
                        generalSettingsChanged = true
                    }
                    // Branding is pushed only when something changed. getSupportData reads through
                    // getGeneralParams, so a selected service line's phone and email are sent
                    // instead of the values just written.
                    if (generalSettingsChanged) {
                        brandingDataStore.setSupportData(getSupportData())
                    }
                }
            }, { })
    }

    /**
     * Returns false when logged out or when no guidance video has that name. For a match it
     * returns true only when the first such video is not yet seen.
     */
    override fun shouldAutoPlayVideo(videoName: String): Boolean {
        if (!isUserLoggedIn()) {
            return false
        }
        userAdditionalData.forEach { video ->
            if (video.name == videoName) {
                return !video.hasSeen
            }
        }
        return false
    }

    override fun hasTroubleShootingTutorial(type: CheckupType): Boolean {
        return academyTroubleshoots.containsKey(type)
    }

    /**
     * Like shouldAutoPlayVideo, but for ear and heart-rate videos it also honours the seen flags
     * in videoSeenAdditionalData.
     */
    override fun shouldAutoPlayVideoByVideoType(guidanceVideoType: GuidanceVideoType): Boolean {
        if (!isUserLoggedIn()) {
            return false
        }

        val video = userAdditionalData.firstOrNull { video ->
            video.name == guidanceVideoType.type
        } ?: return false

        // Reaches the user manager through the application singleton because this class does not
        // take one as a dependency.
        val torbeVikApplication = TorbeVikApplication.instance
        val userManager = torbeVikApplication.userManager

        when (guidanceVideoType) {
            GuidanceVideoType.Ear -> {
                val seenEars = videoSeenAdditionalData["EARS"] == "1"
                // With "EARS" set to "1" and the local video unseen, the tutorial is marked seen
                // through TutorialUtils and the method returns false, so the video does not play.
                if (seenEars && !video.hasSeen) {
                    TutorialUtils.markExamTutorialAsSeen(CheckupType.EAR, this, userManager)
                }
                return !video.hasSeen && !seenEars
            }
            GuidanceVideoType.HeartRate -> {
                val seenHeartRate = videoSeenAdditionalData["AUDIO"] == "1"
                if (seenHeartRate && !video.hasSeen) {
                    TutorialUtils.markExamTutorialAsSeen(CheckupType.HEART_RATE, this, userManager)
                }
                return !video.hasSeen && !seenHeartRate
            }
            else -> return !video.hasSeen
        }
    }

    /**
     * Pro users with skipGuidedFlow get the offline unguided video for the OFF checkup; everyone
     * else gets the offline start video for OFF.
     */
    override fun getVideoTypeByCheckupType(checkupType: CheckupType): GuidanceVideoType? {
        if (getUserPrivileges().usePatientSearch
            && getUserPrivileges().skipGuidedFlow
            && checkupType == CheckupType.OFF
        ) {
            return GuidanceVideoType.OfflineUnguided
        }
        return when (checkupType) {
            CheckupType.THROAT -> GuidanceVideoType.Throat
            CheckupType.EAR -> GuidanceVideoType.Ear
            CheckupType.HEART -> GuidanceVideoType.Heart
            CheckupType.LUNGS -> GuidanceVideoType.Lungs
            // AUDIO and HEART_RATE share one video type, and all three oximeter variants share
            // another; unmapped types return null.
            CheckupType.AUDIO, CheckupType.HEART_RATE -> GuidanceVideoType.HeartRate
            CheckupType.TEMPERATURE -> GuidanceVideoType.Temperature
            CheckupType.SKIN -> GuidanceVideoType.Skin
            CheckupType.OFF -> GuidanceVideoType.OfflineStart
            CheckupType.OXIMETER, CheckupType.OXIMETER_HEART_RATE, CheckupType.OXIMETER_SATURATION -> GuidanceVideoType.Oximeter
            else -> null
        }
    }

    override fun getAcademyFlowConfiguration(): List<AcademyStep> {
        return getGeneralParams().academyFlowConfiguration
    }

    override fun setAcademyState(state: AcademyState) {
        academyState = state
    }

    override fun getAcademyState(): AcademyState? {
        return academyState
    }

    override fun getSupportData(): SupportData {
        return SupportData(getGeneralParams().supportPhone, getGeneralParams().supportEmail)
    }

    override fun setNeedToClearPatientListForProfMode(value: Boolean) {
        dataStore.isNeedToClearPatientListForProfMode = value
    }

    override fun isNeedToClearPatientListForProfMode(): Boolean {
        return dataStore.isNeedToClearPatientListForProfMode
    }

    /**
     * Changes only the in-memory user params and is not persisted; nothing happens while
     * userParams is null.
     */
    override fun setRecentPatients(patients: List<Patient>) {
        userParams?.previouslyUsedPatients = patients
    }

    override fun setVisitAbortedByUser(visitId: Int) {
        dataStore.setVisitAbortedByUser(visitId)
    }

    override fun isVisitAbortedByUser(visitId: Int): Boolean {
        return dataStore.isVisitAbortedByUser(visitId)
    }

    /**
     * Tips come from the selected user params: the first age group with minGroupAge at most the
     * age and age below maxGroupAge, where -1 means no upper limit. With groups 0 to 12 and 12 to
     * -1, age 12 falls into the second. No matching group gives an empty list.
     */
    override fun getWaitingRoomTips(age: Int): List<TipEntry> {
        val hasNoDevice = isDeviceOwnershipNoDevice()
        // Empty keys stay empty instead of being looked up; every other key is resolved through
        // getServerResource.
        val getServerString = { key: String ->
            if (key.isEmpty()) {
                key
            } else {
                getServerResource(key)
            }
        }
        return mutableListOf<TipEntry>().apply {
            getUserParams()
                .waitingRoomTips.firstOrNull {
                    it.minGroupAge <= age && (it.maxGroupAge == -1 || age < it.maxGroupAge)
                }?.tips?.forEach {
                    // Skips device-only tips for users without a device, and tips without a type.
                    if ((it.deviceOnly && hasNoDevice) || it.type.isEmpty()) {
                        return@forEach
                    }
                    getServerString(it.title).let { title ->
                        getServerString(it.data).let { subtitle ->
                            if (title.isEmpty() && subtitle.isEmpty()) {
                                // A tip whose title and subtitle both resolve to empty text is
                                // dropped; one non-empty line is enough to keep it.
                                return@forEach
                            }
                            TipEntry(
                                it.type, title, subtitle,
                                getServerString(it.actionUrl),
                                it.showInterval,
                                it.analyticsKey
                            )
                        }
                    }.let { tipEntry -> add(tipEntry) }
                }
        }
    }

    override fun setLogFilter(filter: String) {
        generalParams.logFilter = filter
    }

    /**
     * Each known key updates the typed field and rewrites the matching entry in the raw JSON;
     * unknown keys are ignored. The raw value is taken from the typed field, so while userParams
     * is null the raw JSON gets the second option, for example "IMPERIAL", whatever value was
     * passed.
     */
    override fun setUserPreference(key: String, value: String) {
        when (key) {
            "LENGTH_MEASUREMENT_SYSTEM" -> {
                // Any value other than "METRIC" counts as imperial, and the same holds for weight;
                // glucose tests for "MASS" and temperature for "FAHRENHEIT".
                userParams?.useCM = value == "METRIC"
                with(rawUserParams.asJsonObject) {
                    // Removing the key first replaces the old entry instead of leaving a second
                    // property under the same key.
                    remove(key)
                    addProperty(
                        key,
                        if (userParams?.useCM == true) "METRIC" else "IMPERIAL"
                    )
                }
            }
            "WEIGHT_MEASUREMENT_SYSTEM" -> {
                userParams?.showWeightInKgs = value == "METRIC"
                with(rawUserParams.asJsonObject) {
                    remove(key)
                    addProperty(
                        key,
                        if (userParams?.showWeightInKgs == true) "METRIC" else "IMPERIAL"
                    )
                }
            }
            "GLUCOSE_MEASUREMENT_SYSTEM" -> {
                userParams?.showConcentrationInMass = value == "MASS"
                with(rawUserParams.asJsonObject) {
                    remove(key)
                    addProperty(
                        key,
                        if (userParams?.showConcentrationInMass == true) "MASS" else "MOLAR"
                    )
                }
            }
            "TEMPERATURE_MEASUREMENT_SYSTEM" -> {
                userParams?.showTemperatureInFarenheit =
                    value == "FAHRENHEIT"
                // The Celsius preference is also mirrored to StorageHelper as the inverse of the
                // Fahrenheit flag, but only when userParams exists.
                userParams?.run { storageHelper.setPrefersCelsius(!showTemperatureInFarenheit) }
                with(rawUserParams.asJsonObject) {
                    remove(key)
                    addProperty(
                        key,
                        if (userParams?.showTemperatureInFarenheit == true) "FAHRENHEIT" else "CELSIUS"
                    )
                }
            }
        }
    }

    override fun getUserHasBloodOxygenAddon(): Boolean {
        return dataStore.userHasBloodOxygenAddon
    }

    override fun getUseSpO2AddonParam(): Boolean {
        return getGeneralParams().useSpO2Addon
    }

    //For tutorials we should map checkup type to optimal video for specific checkup.
    private fun buildAcademyTutorials() {
        // Both maps are emptied first, so checkups that vanish from a new configuration lose their
        // videos. When several substeps name the same checkup type, the last one wins.
        academyTutorials.clear()
        academyTroubleshoots.clear()

        getAcademyFlowConfiguration().forEach { step ->
            step.substeps.forEach { substep ->
                if (substep.type == "SUBSTEP_CHECKUP" && substep.checkup != null) {
                    substep.checkup?.type?.let {
                        val type = it.toCheckupType()
                        // UNKNOWN types are skipped, and a substep fills only the map for which it
                        // carries a video, so a checkup can have a tutorial without a troubleshoot
                        // video or the other way round.
                        if (type != CheckupType.UNKNOWN && substep.troubleshootTutorial != null) {
                            academyTroubleshoots[type] = substep.troubleshootTutorial.orEmpty()
                        }
                        if (type != CheckupType.UNKNOWN && substep.tutorial != null) {
                            academyTutorials[type] = substep.tutorial.orEmpty()
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in order and the first match decides. A deep link with a valid visit id forces
     * logout even for the external patient setup flow, which otherwise never logs out.
     */
    override fun needToLogoutAfterEndFlow(): Boolean {
        val deepLinkInfo = dataStore.deepLinkInfo
        // Deep link carrying a valid visit id
        if (deepLinkInfo?.visitId.isValidTytoServerId()) {
            return true
        }
        if (deepLinkInfo?.flow == "EXTERNAL_PATIENT_SETUP") {
            return false
        }
        // Non-Epic deep link flow other than SSO
        if (deepLinkInfo != null && !deepLinkInfo.isEpic && deepLinkInfo.flow.isNotEmpty() && deepLinkInfo.flow != "SSO") {
            return true
        }
        // Organization dispatch outside of the SSO flow
        if (storageHelper.shouldDispatchOrganization && storageHelper.organizationUrl
                .isNotEmpty() && dataStore.deepLinkInfo?.flow != "SSO"
        ) {
            return true
        }
        return false
    }

    override fun setTrainings(trainings: List<TrainingEntity>) {
        this.trainings = trainings
    }

    override fun getTrainings(): List<TrainingEntity> {
        return trainings
    }

    /**
     * An empty string leaves the current state untouched, and so does a parse failure, which is
     * only logged.
     */
    override fun parseAcademyState(academyState: String){
        if (academyState.isNotEmpty()){
            try {
                setAcademyState(gson.fromJson(academyState, AcademyStateResponse::class.java).toModel())
            } catch (e: Exception){
                TytoLogger.e(TytoModule.TytoModuleUserManagment, "Failed to parse AcademyFlowConfiguration")
            }
        }
    }
    /**
     * True if any one of the four external device types is enabled in the selected user params.
     */
    override fun isAnyExternalDeviceEnabled(): Boolean {
        with(getUserParams()) {
            return omronWeightEnabled || omronBloodPressureEnabled || spirometerEnabled || externalPulseOximeterEnabled
        }
    }

    /**
     * Copies the in-memory flag to StorageHelper so it outlives the process; the next method does
     * the same for the "was shown" flag.
     */
    override fun saveIsShowHowToDoOnboardingVideoValue() {
        storageHelper.isShowHowToDoOnboardingVideo = isShowHowToDoOnboardingVideo
    }

    override fun saveIsHowToDoOnboardingVideoWasShown() {
        storageHelper.isHowToDoOnboardingVideoWasShown = isHowToDoOnboardingVideoWasShown
    }

    /**
     * Set only through setVirtualTrainingDate; clear() leaves it alone.
     */
    private var virtualTrainingVisitDate: String? = null
    override fun getVirtualTrainingDate(): String? {
        return virtualTrainingVisitDate
    }

    override fun setVirtualTrainingDate(date: String?) {
        virtualTrainingVisitDate = date
    }

    override fun getHasSeenTrainingVideo(): Boolean {
        return hasSeenTrainingVideo
    }

    override fun setHasSeenTrainingVideo(flag: Boolean) {
        hasSeenTrainingVideo = flag
    }

    /**
     * Uses the user's general params when logged in and the public params otherwise. An empty
     * licence falls back to a fixed licence string, so the result is never empty.
     */
    override fun getLiveChatLicense(): String {
        val liveChatLicense = if (isUserLoggedIn()) {
            getGeneralParams().liveChatLicense
        } else {
            publicParams.liveChatLicense
        }
        return liveChatLicense.ifEmpty { "LIVECHAT_LICENSE_PLACEHOLDER" }
    }

    override fun isChatBotEnabled(): Boolean {
        val liveChatLicense = getLiveChatLicense()

        return if (isUserLoggedIn()) {
            getGeneralParams().isChatbotEnabled && liveChatLicense.isNotEmpty()
        } else {
            publicParams.isChatbotEnabled && liveChatLicense.isNotEmpty()
        }
    }

    /**
     * The stored text is a JSON array that is lowercased with Locale.ENGLISH before parsing, so
     * '["Home","Visit"]' becomes ["home", "visit"]. Empty text or malformed JSON gives an empty
     * list.
     */
    override fun getChatBotScreensList(): MutableList<String> {
        val chatBotScreensList = if (isUserLoggedIn()) {
            getGeneralParams().chatBotScreensList
        } else {
            publicParams.chatBotScreensList
        }
        if (chatBotScreensList.isEmpty()) {
            return mutableListOf()
        }
        return try {
            Gson().fromJson(
                chatBotScreensList.lowercase(Locale.ENGLISH),
                object : TypeToken<MutableList<String>>() {}.type
            )

        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * Same parsing as getChatBotScreensList, applied to the training-flow screen list.
     */
    override fun getChatBotTrainingFlowScreensList(): MutableList<String> {
        val chatBotTrainingFlowScreensList = if (isUserLoggedIn()) {
            getGeneralParams().chatBotTrainingFlowScreensList
        } else {
            publicParams.chatBotTrainingFlowScreensList
        }
        if (chatBotTrainingFlowScreensList.isEmpty()) {
            return mutableListOf()
        }
        return try {
            Gson().fromJson(
                chatBotTrainingFlowScreensList.lowercase(Locale.ENGLISH),
                object : TypeToken<MutableList<String>>() {}.type
            )
        } catch (e: Exception) {
            mutableListOf()
        }
    }


    /**
     * Returns the enabled service type options per service types flow, parsed from the
     * general params of the given service line, or of the current settings when it has none.
     */
    override fun getServiceTypesFlowOptions(serviceLine: TytoServiceLine?): Map<ServiceTypesFlow, List<ServiceTypesFlow.Option>> =
        try {
            // A TypeToken keeps the generic map type, which Gson needs to build ServiceTypesFlow
            // keys and option lists.
            val type = object : TypeToken<Map<ServiceTypesFlow, List<ServiceTypesFlow.Option>>>() {}.type
            val serviceTypeFlowOptions = (serviceLine?.serviceLineSettings?.generalParams
                ?: getGeneralParams()).serviceTypeFlowOptions
            // Gson returns null for empty input, which turns into an empty map here; malformed
            // JSON throws and also ends in an empty map.
            gson.fromJson(serviceTypeFlowOptions, type) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }

    override fun saveAppNavigationExternalLink(link: String) {
        storageHelper.saveAppNavigationExternalLink(link)

    }

    override fun getAppNavigationExternalLink(): String {
        return storageHelper.getAppNavigationExternalLink()
    }

    override fun isEpicUser(): Boolean {
        return dataStore.deepLinkInfo?.isEpic ?: false
    }
    override fun isProUnguidedUser(): Boolean {
        val privileges = getUserPrivileges()
        return privileges.skipGuidedFlow && privileges.usePatientSearch
    }

    /**
     * Creates the params lazily, so callers always get a non-null object, even after userParams
     * was found null.
     */
    private fun getUserParamsInternal(): UserParams {
        if (this.userParams == null) {
            this.userParams = createEmptyUserParams()
        }
        return this.userParams ?: createEmptyUserParams()
    }
    /**
     * Parses the OCR measurement list from general params as a JSON string array; null, empty or
     * malformed input gives an empty list.
     */
    override fun getOcrExternalMeasurements(): List<String> {
        return try {
            gson.fromJson<List<String>>(
                getGeneralParams().ocrExternalMeasurements,
                object : TypeToken<List<String>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Reads the local userParams, not the service-line version, and lists one code per non-empty
     * external device type in a fixed order. A blood-pressure type "A" and a scale type "B" give
     * "A_INSTRUCTIONS, B_INSTRUCTIONS"; with none set the result is an empty string.
     */
    override fun getExternalDevicesResourceCodes(): String {
        val codes = mutableListOf<String>()
        userParams?.run {
            this.externalBloodPressureDeviceType?.takeIf { it.isNotEmpty() }?.let {
                codes.add("${it}_INSTRUCTIONS")
            }
            this.externalOximeterDeviceType?.takeIf { it.isNotEmpty() }?.let {
                codes.add("${it}_INSTRUCTIONS")
            }
            this.externalSpirometerDeviceType?.takeIf { it.isNotEmpty() }?.let {
                codes.add("${it}_INSTRUCTIONS")
            }
            this.externalWeightScaleDeviceType?.takeIf { it.isNotEmpty() }?.let {
                codes.add("${it}_INSTRUCTIONS")
            }
        }
        return codes.joinToString(", ")
    }

    /**
     * Builds default params with relay credentials and TURN, STUN and local connection types
     * turned on. Then it overlays the four persisted fields that are non-null, so the guide URLs
     * saved by setUserParams survive a clear().
     */
    private fun createEmptyUserParams(): UserParams {
        return UserParams().apply {
            relayPassword = "RELAY_PASSWORD_PLACEHOLDER"
            relayUserName = "test"
            enableTurn = true
            enableStun = true
            enableLocal = true
            persistedSettingsManager.getPersistedParams()?.run {
                if (enableExternalInstructions != null) {
                    this@apply.enableExternalInstructions = enableExternalInstructions
                }
                if (setupGuideUrl != null) {
                    this@apply.setupGuideUrl = setupGuideUrl
                }
                if (pairingGuideUrl != null) {
                    this@apply.pairingGuideUrl = pairingGuideUrl
                }
                if (scheduleVisitGuideUrl != null) {
                    this@apply.scheduleVisitGuideUrl = scheduleVisitGuideUrl
                }
            }
        }
    }
    override fun isUnidentifiedExamsEnabled(): Boolean {
        return getUserPrivileges().allowUnidentifiedPatient
    }

    override fun isProUser(): Boolean {
        return getUserPrivileges().usePatientSearch
    }
    override fun getPromptEmmaOnSkippingOnboardingHub(): Boolean {
        return getGeneralParams().promptEmmaOnSkippingOnboardingHub
    }

    /**
     * Pro users, meaning those with patient search, get the pro questionnaire type; everyone else
     * gets the consumer type. The offline variant below follows the same rule.
     */
    override fun getVisitQuestionnaireType(): QuestionnaireType {
        val params = getUserParams()
        return if (isProUser()) {
            params.proVisitQuestionnaireType
        } else {
            params.consumerVisitQuestionnaireType
        }
    }

    override fun getOfflineVisitQuestionnaireType(): QuestionnaireType {
        val params = getUserParams()
        return if (isProUser()) {
            params.proOfflineVisitQuestionnaireType
        } else {
            params.consumerOfflineVisitQuestionnaireType
        }
    }

    /**
     * Accepts the list and keeps nothing, so any getter elsewhere cannot rely on this call.
     */
    override fun setUserOrganizations(organizations: List<PartnerOrganization>) {
        // No-op.
    }
}
