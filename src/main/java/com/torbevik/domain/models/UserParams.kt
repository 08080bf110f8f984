/*
 * Holds one user's runtime configuration, built from a Parameters object whose raw values are
 * nullable flags, numbers, plain strings, code words or JSON text. Parameters.toUserParams creates
 * an instance with the declared defaults and runs init once. init copies, converts or parses each
 * parameter into a typed field: most absent values leave the default in place, while some
 * assignments reset the field to a constant or to null. Several JSON-bearing parameters are parsed
 * with Gson inside try/catch, so bad input becomes an empty list or null. setLocations and
 * setRecentPatients fill data that init leaves alone, toUserPreferences turns the unit flags into
 * a UserPreferences, and the helpers at the end map text codes to enums, sending unknown codes to
 * a fallback constant.
 */
package com.torbevik.domain.models

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.torbevik.core.parser.deserializer.AnalyticsActionNameDeserializer
import com.torbevik.data.api.call_participant.model.TytoThirdPartyGuestApiModel
import com.torbevik.data.api.call_participant.model.toTytoGuestParticipantContact
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.insights.InsightType
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.domain.models.add_guest.toTytoGuestParticipantInvitationLocation
import com.torbevik.domain.models.add_guest.toTytoGuestParticipantRole
import com.torbevik.domain.visit.quick_visit.QuickOnlineVisitMode
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.external_exam.base.BloodPressureType
import com.torbevik.ui.external_exam.base.WeightScaleType
import com.torbevik.ui.helper.equalsIgnoreCase

/**
 * Each property initializer below is the value seen when init is never called, or when a ?.let
 * mapping in init finds its parameter null.
 */
class UserParams {
    var ignoreDeepLinkUrlRegex: String? = null
    var serverKeepAliveInterval: Int = 0
    var deviceSessionTimeoutPeriodSecs: Int = 0
    var onlineVisitSlaTime: Int = 0
    var deviceConnectivityTestTimeThreshold: Int = 0
    var useFrontCameraForGeneralImpressionDefault: Boolean = false
    var patientMaxAge: Int = 0
    /**
     * The same UserDefault constant is init's fallback, so a missing or non-numeric parameter
     * gives this value again.
     */
    var maxPatientAgeForMeasurementInVisit: Int = UserDefault.MAX_PATIENT_AGE_FOR_MEASUREMENT_IN_VISIT
    var maxRecentPatientsNumber: Int = 0
    var defaultVisitLinkExpirationPeriod: Int = 0
    var anonymousSharedVisitTokenExpirationPeriod: Int = 0
    /**
     * Filled by splitting comma-separated text in init; stays empty when the parameter is absent.
     */
    var webRTCStunServerUrls: List<String> = emptyList()
    var webRTCTurnServerUrls: List<String> = emptyList()
    var logzIoUrl: String = ""
    var webSyncServerUrl: String = ""
    var webSyncDomainKey: String = ""
    var webSyncServerDomainName: String = ""
    var relayUserName: String = ""
    var relayPassword: String = ""
    var customConsentFormUrl: String = ""
    var customConsentFormUrlRegex: String = ""
    var billingWebViewScript: String = ""
    /**
     * These patterns are kept when the server sends no format; init copies the raw string and does
     * not check that it is a valid pattern.
     */
    var dateFormat: String = "dd-MM-yyyy"
    var dateTimeFormat: String = "dd-MM-yyyy HH:mm"
    var timeFormat: String = "HH:mm"
    var offlinePhoneNumber: String = ""
    var generalConsentWebUrl: String = ""
    var chatAiConsentWebUrl: String = ""
    var generalOfflineConsentWebUrl: String = ""

    var enableExternalExamEnterResultManually: Boolean = true

    var enableExternalExams: Boolean = true
    var storeClinicalDataOnExternalStorage: Boolean = false
    var promptUserToAddPatientsFromExternalSource: Boolean = false
    var enableOperativeNotifications: Boolean = true
    var enableMarketingNotifications: Boolean = true

    var isTeladoc: Boolean? = null

    var enableCleverTapIntegration: Boolean = true
    var enableMixPanelIntegration: Boolean = true
    var enableBrazeIntegration: Boolean = true
    var allowedBrazeEvents: List<String> = emptyList()

    var enableOnboardingOrientation: Boolean = true
    var onboardingOrientationModules: String = ""
    var asthmaHubModules: String = ""

    var asthmaGuidelinesEnabled: Boolean= false

    /**
     * Video-quality defaults; each is replaced in init only when its own parameter is present.
     */
    var webVpChimeQualityNotificationTimeoutMillis: Long = 60_000
    var webVpChimeQualityDelayChimeQualityStabilizedMillis: Long = 10_000
    var webVpChimeQualityDelayChimeQualityBadMillis: Long = 20_000
    var webVpChimeQualityVideoBitrateLowerThanKbpsThreshold: Int = 5
    var webVpChimeQualityVideoPacketLossPercentThreshold: Float = 5F
    var webVpChimeQualityVideoRoundTripTimeMsThreshold: Int = 400
    var downloadUploadFilesFromPreDefinedUrl: Boolean = false

    /**
     * Parsed from JSON array text by parseIntArray, so present but empty or malformed text also
     * leaves the list empty.
     */
    var medmBpList: List<Int> = emptyList()
    var medmWeightList: List<Int> = emptyList()
    var medmSpirometerList: List<Int> = emptyList()
    var medmPulseOximeterList: List<Int> = emptyList()
    var medmLicense: String = ""
    var enableMedmSDK: Boolean = true

    var taskOverdueTime: Int = 120
    var taskFutureAllowTime: Int = 10

    var lungsAlgorithmsSupported: List<InsightType> = emptyList()

    /**
     * init does not set this; setLocations fills it.
     */
    var userLocations: List<UserLocation> = emptyList()
    var locationName: String = ""

    /**
     * Internal holds only while the parameter is absent; a present but unrecognized code becomes
     * NONE through toQuestionnaireType, not Internal.
     */
    var consumerVisitQuestionnaireType: QuestionnaireType = QuestionnaireType.Internal
    var consumerOfflineVisitQuestionnaireType: QuestionnaireType = QuestionnaireType.Internal
    var proVisitQuestionnaireType: QuestionnaireType = QuestionnaireType.Internal
    var proOfflineVisitQuestionnaireType: QuestionnaireType = QuestionnaireType.Internal

    /**
     * Set through setRecentPatients rather than init.
     */
    var previouslyUsedPatients: List<Patient> = emptyList()

    /**
     * UNCHANGED is also what toVisitCreationApp returns for unknown codes, so an unknown code and
     * a missing one end the same.
     */
    var mainFeedsappForCreatingAVisit: VisitCreationApp = VisitCreationApp.UNCHANGED
    var onboardingMessagingappForCreatingAVisit: VisitCreationApp = VisitCreationApp.UNCHANGED

    var waitingRoomTips: List<WaitingRoomTips> = emptyList()
    var amwellWaitingRootTimelyInstructions: String = ""

    var wtdOptionsOrder: List<WhatToDoOption> = emptyList()

    var quickCreateVisitMode: QuickOnlineVisitMode = QuickOnlineVisitMode.BY_PATIENT

    var weightScaleType: WeightScaleType = WeightScaleType.OMRON

    var bloodPressureType: BloodPressureType = BloodPressureType.EVOLV

    var isCcmEnabled: Boolean = true
    var ccmTasksOrientation:TasksOrientation = TasksOrientation.HORIZONTAL

    var forceOfflineExamToEndInInternalVisit: Boolean = false

    var enableTeladocIntegration: Boolean = false
    /**
     * Kept by init when maxActionPlanFileSizeBytesStr is absent or is not a whole number.
     */
    var maxActionPlanFileSizeBytes: Long = 2_000_000
    /**
     * These start from the file-level constants, and init falls back to the same constants, so an
     * absent parameter restores the constant even on a reused instance.
     */
    var maxVideoFileSizeBytes: Long = MAX_VIDEO_FILE_SIZE_BYTES
    var maxPdfFileSizeBytes: Long = MAX_PDF_FILE_SIZE_BYTES
    var maxGeneralImpressionLength: Int = MAX_GENERAL_IMPRESSION_LENGTH
    var maxVideoRecordingLength: Int = MAX_VIDEO_RECORDING_LENGTH
    /**
     * Built in init from JSON text; entries whose conversion returns null are dropped, so these
     * lists can be shorter than the arrays sent.
     */
    var sipThirdPartyContactList: List<TytoGuestParticipantContact> = emptyList()
    var uaInviteGuestLocations: List<TytoGuestParticipantInvitationLocation> = emptyList()
    var guestsInviteeTypes: List<TytoGuestParticipantRole> = emptyList()

    var postVisitFollowupPushNotificationDelayTime: Int = -1

    var earDetectionDelay: Float = 0F
    var uvulaDetectionDelay: Float = 0F
    var enableVisitGeolocation: Boolean = false
    var enableGeneralConsentWebView: Boolean = false
    var enableOfflineGeneralConsentWebView: Boolean = false
    var enablePostVisitSurvey: Boolean = false
    var enableExamExitSurvey: Boolean = false
    var enableCancelledVisitSurvey: Boolean = false
    var enableExternalSymptomsPresetOptions: Boolean = false
    var enableTurn: Boolean = false
    var enableStun: Boolean = false
    var enableLocal: Boolean = false
    var enableCrashlytics: Boolean = false
    var enableGoogleAnalytics: Boolean = false
    var enableConnectionAlertFromWaitingRoom: Boolean = false
    var allow4GConference: Boolean = false
    var enableClinicianInsights: Boolean = false
    var wheezesAvailability: String? = null
    var credentialsCleverTapId: String? = null
    var credentialsCleverTapToken: String? = null
    var credentialsMixPanelToken: String? = null
    var credentialsBrazeApiToken: String? = null
    var credentialsBrazeEdpoint: String? = null
    /**
     * These unit flags come from exact string comparisons in init and are read by
     * toUserPreferences.
     */
    var showTemperatureInFarenheit: Boolean = false
    var showWeightInKgs: Boolean = false
    var showConcentrationInMass: Boolean = false
    var useCM: Boolean = false
    var useTytoABR: Boolean = false
    var receiveNotes: Boolean = false
    var omronWeightEnabled: Boolean = false
    var omronBloodPressureEnabled: Boolean = false
    var spirometerEnabled: Boolean = false
    var externalPulseOximeterEnabled: Boolean = false
    var enableVideoPlatform: Boolean = false
    var prePairingCards: PrePairingCards? = null
    var enableHowToWizard: Boolean = false
    var enablePrePairingWelcomeWizard: Boolean = false
    var enableNightLight: Boolean = false
    var telemetryMetricsEndpoint: String? = null
    var enablePoorNetworkIndicationDuringVisit: Boolean = false
    var enableUaMetrics: Boolean = false
    var uaMetricsFilter: String? = null
    var enableFamilyHealthProfile: Boolean = false
    var enableAccountInsights: Boolean = false
    var enableAccountsMerge: Boolean = false
    var enableWaitingRoomTips: Boolean = false
    var enableOAuth2LoginViaApp: Boolean = false
    var enableDecisionScreenExitOption: Boolean = false
    var maxPatientAgeForVisit: Int = 0
    var amwellForceShareMedicalInfo: Boolean = false
    var daysUntilRedoingAcademy: Int? = null
    var enablePrePairingWelcomeScreen: Boolean = false
    var enableShareSubmittedExamWaitingRoom: Boolean = false
    var enableShareRecentExamsVisitFlow: Boolean = false
    var enableNoAdditionalCostLabel: Boolean = false
    var enableConvergeEmbeddedIntegration: Boolean = false
    var enforceEnteringSymptoms: Boolean = false
    var enablePublishFlowPerCode: Boolean = false
    var shareRecentExamsHoursTimeFrame: Int = 0
    var messagingServerURLStr: String? = null
    var bloodPressureCategories: BloodPressureCategories? = null
    var externalSpirometerDeviceType: String? = null
    var externalOximeterDeviceType: String? = null
    var externalBloodPressureDeviceType: String? = null
    var externalWeightScaleDeviceType: String? = null
    var wheezeAboutUrl: String? = null
    var insightLabelBaseUrl: String? = null
    var firstDayOfWeek: String? = null
    var enableSip: Boolean = false
    var androidAppUrlForVisitIntake: String? = null
    var patientsUpdateExternalSourceUrl: String? = null
    var offlinePostVisitExternalUrl: String? = null
    var convergeHistoryDeepLinkUrl: String? = null
    var deviceStatusBatteryThresholdPercentage: Int? = null
    var enableExternalInstructions: Boolean = false
    var setupGuideUrl: String? = null
    var pairingGuideUrl: String? = null
    var scheduleVisitGuideUrl: String? = null
    var howToDoAVisitUrl: String? = null
    var aiHealthcareAgentUrl: String? = null
    var enableVisitPriority: Boolean? = null
    var enableScreenSharing: Boolean? = null
    var scheduleSupportSessionUrl: String? = null
    var enableScheduleSupportSession: Boolean? = null
    var enableBeldeTro: Boolean? = null
    var chatScreens: TytoStringList? = null
    var enableSetManagement: Boolean = false
    var enableAnnualConsent: Boolean = false
    var enableVisitLabel: Boolean = false
    var meetingTranscriptionMode: String? = null
    var meetingTranscriptionModeForTraining: String? = null
    var clinicianIncompleteTasksMaxAgeHours: Int? = null
    var enableAssistingClinicianDashboard: Boolean? = null
    var geoLocationUpdateFrequencyMinutes: Int? = null
    var assistingClinicianDashboardRefreshIntervalSeconds: Int? = null
    var sendGuestInvitationsImmediately: Boolean = false
    var isQueueModerated: Boolean = false
    var enableLoginViaEmailLink: Boolean = false
    var enablePostVisitFollowup: Boolean = false
    var isLLMChatEnabled: Boolean = false

    /**
     * Maps each parameter onto its field in one pass. Two styles are used: ?.let keeps the field's
     * current value when the parameter is null, while a direct assignment, plain or with ?:,
     * overwrites it with the fallback or with null. On a fresh instance, as toUserParams makes,
     * both give the defaults; if init ran again on a used instance, only the ?.let fields would
     * keep their earlier values.
     */
    fun init(params: Parameters) {
        // Plain copy: a null parameter stores null here.
        ignoreDeepLinkUrlRegex = params.ignoreDeepLinkUrlRegex
        // Present values replace the zero defaults; absent ones keep them.
        params.serverKeepAliveInterval?.let { serverKeepAliveInterval = it.toInt() }
        params.deviceSessionTimeoutPeriodSecs?.let { deviceSessionTimeoutPeriodSecs = it.toInt() }
        params.onlineVisitSlaTime?.let { onlineVisitSlaTime = it.toInt() }
        params.deviceConnectivityTestTimeThreshold?.let { deviceConnectivityTestTimeThreshold = it.toInt() }
        params.earDetectionDelay?.let { earDetectionDelay = it.toFloat() }
        params.uvulaDetectionDelay?.let { uvulaDetectionDelay = it.toFloat() }
        params.patientMaxAge?.let { patientMaxAge = it.toInt() }
        // toIntOrNull sends both null and text such as "abc" to the UserDefault constant, while
        // "12" gives 12.
        maxPatientAgeForMeasurementInVisit = params.maxPatientAgeForMeasurementInVisit?.toIntOrNull() ?: UserDefault.MAX_PATIENT_AGE_FOR_MEASUREMENT_IN_VISIT
        params.maxRecentPatientsNumber?.let { maxRecentPatientsNumber = it.toInt() }
        params.defaultVisitLinkExpirationPeriod?.let { defaultVisitLinkExpirationPeriod = it.toInt() }
        params.anonymousSharedVisitTokenExpirationPeriod?.let { anonymousSharedVisitTokenExpirationPeriod = it.toInt() }
        // Splits on commas without trimming or dropping blanks: "a,b" gives [a, b], "a, b" keeps
        // the leading space in " b", and "" gives one empty string.
        params.webRTCStunServerURLStr?.let { webRTCStunServerUrls = it.split(",").toList() }
        params.webRTCTurnServerURLStr?.let { webRTCTurnServerUrls = it.split(",").toList() }
        params.logzIoUrl?.let { logzIoUrl = it }
        params.webSyncServerUrl?.let { webSyncServerUrl = it }
        params.webSyncDomainKey?.let { webSyncDomainKey = it }
        params.webSyncServerDomainName?.let { webSyncServerDomainName = it }
        params.relayUserName?.let { relayUserName = it }
        params.relayPassword?.let { relayPassword = it }
        params.customConsentFormUrl?.let { customConsentFormUrl = it }
        params.customConsentFormUrlRegex?.let { customConsentFormUrlRegex = it }
        params.billingWebViewScript?.let { billingWebViewScript = it }
        params.enableVideoPlatform?.let { enableVideoPlatform = it }
        params.enableHowToWizard?.let { enableHowToWizard = it }
        params.enablePrePairingWelcomeWizard?.let { enablePrePairingWelcomeWizard = it }
        params.dateFormat?.let { dateFormat = it }
        params.dateTimeFormat?.let { dateTimeFormat = it }
        params.timeFormat?.let { timeFormat = it }
        params.offlinePhoneNumber?.let { offlinePhoneNumber = it }
        params.enableVisitGeolocation?.let { enableVisitGeolocation = it }
        params.enableGeneralConsentWebView?.let { enableGeneralConsentWebView = it }
        params.generalConsentWebUrl?.let { generalConsentWebUrl = it }
        params.chatAiConsentWebUrl?.let { chatAiConsentWebUrl = it }
        params.enableOfflineGeneralConsentWebView?.let { enableOfflineGeneralConsentWebView = it }
        params.generalOfflineConsentWebUrl?.let { generalOfflineConsentWebUrl = it }
        // Exact, case-sensitive match: "FRONT" sets true, "front" or any other value sets false,
        // and an absent value keeps the false default.
        params.generalVideoDefaultCamera?.let { useFrontCameraForGeneralImpressionDefault = it == "FRONT" }
        params.enablePostVisitSurvey?.let { enablePostVisitSurvey = it }
        params.enableExamExitSurvey?.let { enableExamExitSurvey = it }
        params.enableCancelledVisitSurvey?.let { enableCancelledVisitSurvey = it }
        params.enableExternalSymptomsPresetOptions?.let { enableExternalSymptomsPresetOptions = it }
        params.enableExternalExamEnterResultManually?.let { enableExternalExamEnterResultManually = it }
        params.asthmaGuidelinesEnabled?.let { asthmaGuidelinesEnabled = it }
        // Direct assignment with a fallback, so a null parameter resets the flag to true rather
        // than keeping the current value.
        enableExternalExams = params.enableExternalExams ?: true
        storeClinicalDataOnExternalStorage = params.storeClinicalDataOnExternalStorage ?: false
        promptUserToAddPatientsFromExternalSource = params.promptUserToAddPatientsFromExternalSource ?: false
        params.downloadUploadFilesFromPreDefinedUrl?.let { downloadUploadFilesFromPreDefinedUrl = it }
        params.enableTurn?.let { enableTurn = it }
        params.enableStun?.let { enableStun = it }
        params.enableLocal?.let { enableLocal = it }
        // A null parameter resets this to false on every call of init.
        enablePoorNetworkIndicationDuringVisit = params.enablePoorNetworkIndicationDuringVisit ?: false
        params.webVpChimeQualityNotificationTimeoutMillis?.let { webVpChimeQualityNotificationTimeoutMillis = it.toLong() }
        params.webVpChimeQualityDelayChimeQualityStabilizedMillis?.let { webVpChimeQualityDelayChimeQualityStabilizedMillis = it.toLong() }
        params.webVpChimeQualityDelayChimeQualityBadMillis?.let { webVpChimeQualityDelayChimeQualityBadMillis = it.toLong() }
        params.webVpChimeQualityVideoBitrateLowerThanKbpsThreshold?.let { webVpChimeQualityVideoBitrateLowerThanKbpsThreshold = it.toInt() }
        params.webVpChimeQualityVideoPacketLossPercentThreshold?.let { webVpChimeQualityVideoPacketLossPercentThreshold = it.toFloat() }
        params.webVpChimeQualityVideoRoundTripTimeMsThreshold?.let { webVpChimeQualityVideoRoundTripTimeMsThreshold = it.toInt() }
        // Nullable copies: an absent parameter stores null, clearing any earlier value.
        telemetryMetricsEndpoint = params.telemetryMetricsEndpoint
        enableUaMetrics = params.enableUaMetrics ?: false
        uaMetricsFilter = params.uaMetricsFilter
        params.enableCrashlytics?.let { enableCrashlytics = it }
        params.enableNightLight?.let { enableNightLight = it }
        params.enableGoogleAnalytics?.let { enableGoogleAnalytics = it }
        // Missing flags give true, so these notifications and integrations stay on unless the
        // server sends false.
        enableOperativeNotifications = params.enableOperativeNotifications ?: true
        enableMarketingNotifications = params.enableMarketingNotifications ?: true
        enableCleverTapIntegration = params.enableCleverTapIntegration ?: true
        enableMixPanelIntegration = params.enableMixPanelIntegration ?: true
        enableBrazeIntegration = params.enableBrazeIntegration ?: true
        allowedBrazeEvents = params.allowedBrazeEvents ?: emptyList()
        params.enableConnectionAlertFromWaitingRoom?.let { enableConnectionAlertFromWaitingRoom = it }
        params.allow4GConference?.let { allow4GConference = it }
        // Copied as is, so an absent parameter leaves the field null.
        credentialsCleverTapId = params.credentialsCleverTapId
        credentialsCleverTapToken = params.credentialsCleverTapToken
        credentialsMixPanelToken = params.credentialsMixPanelToken
        credentialsBrazeApiToken = params.credentialsBrazeApiToken
        credentialsBrazeEdpoint = params.credentialsBrazeEdpoint
        params.enableClinicianInsights?.let { enableClinicianInsights = it }
        wheezesAvailability = params.wheezesAvailability
        // Comparisons with the literals are exact and null-safe: a missing or differently cased
        // value gives false, so "fahrenheit" in lower case still yields Celsius through
        // toUserPreferences.
        showTemperatureInFarenheit = params.temperatureMeasurementSystem == "FAHRENHEIT"
        showWeightInKgs = params.weightMeasurementSystem == "METRIC"
        showConcentrationInMass = params.glucoseMeasurementSystem == "MASS"
        useCM = params.lengthMeasurementSystem == "METRIC"
        useTytoABR = params.mobileAbrType == "INTERNAL"
        // Inverted test: only the exact text "NONE" turns notes off, so a missing notesMode (null)
        // sets receiveNotes to true.
        receiveNotes = params.notesMode != "NONE"
        params.omronWeightEnabled?.let { omronWeightEnabled = it }
        params.enableOnboardingOrientation?.let { enableOnboardingOrientation = it }
        params.onboardingOrientationModules?.let { onboardingOrientationModules = it }
        asthmaHubModules = params.asthmaHubModules ?: ""
        params.omronBloodPressureEnabled?.let { omronBloodPressureEnabled = it }
        params.spirometerEnabled?.let { spirometerEnabled = it }
        params.externalPulseOximeterEnabled?.let { externalPulseOximeterEnabled = it }
        params.isLLMChatEnabled?.let { isLLMChatEnabled = it }
        // Each list is JSON array text such as "[1,2]", giving [1, 2]; see parseIntArray for empty
        // and malformed text.
        params.medmBpList?.let { medmBpList = parseIntArray(it) }
        params.medmWeightList?.let { medmWeightList = parseIntArray(it) }
        params.medmSpirometerList?.let { medmSpirometerList = parseIntArray(it) }
        params.medmPulseOximeterList?.let { medmPulseOximeterList = parseIntArray(it) }
        params.medmLicense?.let { medmLicense = it }
        params.taskOverdueTime?.let { taskOverdueTime = it.toInt() }
        params.taskFutureAllowTime?.let { taskFutureAllowTime = it.toInt() }
        enableFamilyHealthProfile = params.enableFamilyHealthProfile ?: false
        params.enableAccountInsights?.let { enableAccountInsights = it }
        params.lungsAlgorithmsSupported?.let {
            // The anonymous TypeToken subclass carries the generic List<InsightType> type to Gson.
            // This call has no try/catch, so a parse exception leaves init here, reaches its
            // caller, and the fields assigned after it keep their defaults.
            val type = object : TypeToken<List<InsightType>>() {}.type
            lungsAlgorithmsSupported = Gson().fromJson(it, type)
        }
        params.enableAccountsMerge?.let { enableAccountsMerge = it }
        params.enableOAuth2LoginViaApp?.let { enableOAuth2LoginViaApp = it }
        params.forceOfflineExamToEndInInternalVisit?.let { forceOfflineExamToEndInInternalVisit = it }
        enableDecisionScreenExitOption = params.enableDecisionScreenExitOption ?: false
        params.enableWaitingRoomTips?.let { enableWaitingRoomTips = it }
        // Empty text gives an empty list without calling Gson.
        params.waitingRoomTipsString?.let { value ->

            waitingRoomTips = if (value.isEmpty()) emptyList() else {
                try {
                    // The registered deserializer lets Gson build fields declared as the
                    // IAnalyticsActionNames interface, which it cannot create on its own; each
                    // parsed WaitingRoomTipsResponse is then converted with toModel, and any
                    // exception gives an empty list.
                    GsonBuilder()
                        .registerTypeAdapter(IAnalyticsActionNames::class.java, AnalyticsActionNameDeserializer())
                        .create()
                        .fromJson(value, Array<WaitingRoomTipsResponse>::class.java)
                        .map { it.toModel() }
                }catch (e: Exception) { emptyList() }
            }
        }
        params.prePairingCards?.let {
            prePairingCards  = try {
                // Only the first object of the JSON array is kept: an empty array gives null, and
                // any exception, including one from null input, also gives null.
                Gson().fromJson(it, Array<PrePairingCards>::class.java).firstOrNull()
            }catch (e: Exception) {
                null
            }
        }
        // Codes are uppercased before matching, so "chat" becomes Chat, while an unknown code
        // becomes NONE rather than the Internal default.
        params.consumerVisitQuestionnaireType?.let { consumerVisitQuestionnaireType = it.toQuestionnaireType() }
        params.consumerOfflineVisitQuestionnaireType?.let { consumerOfflineVisitQuestionnaireType = it.toQuestionnaireType() }
        params.proVisitQuestionnaireType?.let { proVisitQuestionnaireType = it.toQuestionnaireType() }
        params.proOfflineVisitQuestionnaireType?.let { proOfflineVisitQuestionnaireType = it.toQuestionnaireType() }
        // An unrecognized code yields UNCHANGED, the same as the default.
        params.mainFeedsappForCreatingAVisit?.let { mainFeedsappForCreatingAVisit = it.toVisitCreationApp() }
        params.onboardingMessagingappForCreatingAVisit?.let { onboardingMessagingappForCreatingAVisit = it.toVisitCreationApp() }
        params.maxPatientAgeForVisits?.let { maxPatientAgeForVisit = it.toInt() }
        params.amwellWaitingRootTimelyInstructions?.let { amwellWaitingRootTimelyInstructions = it }
        params.amwellShareMedicalInfoMandatory?.let { amwellForceShareMedicalInfo = it }
        params.wtdOptionsOrder?.let {
            // Parsed like lungsAlgorithmsSupported, with no try/catch around Gson.
            val type = object : TypeToken<List<WhatToDoOption>>(){}.type
            wtdOptionsOrder = Gson().fromJson(it, type)
        }
        params.daysUntilRedoingAcademy?.let {
            daysUntilRedoingAcademy = it.toInt()
        }
        // The raw string must equal "true" exactly; "True" or "1" set false, and an absent value
        // keeps false.
        params.enablePrePairingWelcomeScreen?.let { enablePrePairingWelcomeScreen = it == "true" }
        params.enableNoAdditionalCostLabel?.let { enableNoAdditionalCostLabel = it }
        params.enableConvergeEmbeddedIntegration?.let { enableConvergeEmbeddedIntegration = it }
        params.enableTeladocIntegration?.let { enableTeladocIntegration = it }
        params.enablePublishFlowPerCode?.let { enablePublishFlowPerCode = it }
        enforceEnteringSymptoms = params.enforceEnteringSymptoms ?: false
        params.enableShareSubmittedExamWaitingRoom?.let { enableShareSubmittedExamWaitingRoom = it == "true" }
        params.enableShareRecentExamsVisitFlow?.let { enableShareRecentExamsVisitFlow = it == "true" }
        // Non-numeric text stores 0 and overwrites the current value, whereas an absent parameter
        // leaves it unchanged.
        params.shareRecentExamsHoursTimeFrame?.let { shareRecentExamsHoursTimeFrame = it.toIntOrNull() ?: 0 }
        params.messagingServerURLStr?.let { messagingServerURLStr = it }
        params.aiHealthcareAgentUrl?.let { aiHealthcareAgentUrl = it }
        params.enableVisitPriority?.let { enableVisitPriority = it }
        params.enableScreenSharing?.let { enableScreenSharing = it }
        params.scheduleSupportSessionUrl?.let { scheduleSupportSessionUrl = it }
        params.enableScheduleSupportSession?.let { enableScheduleSupportSession = it }
        params.enableBeldeTro?.let { enableBeldeTro = it }
        params.chatScreens?.let { chatScreens = it }
        params.enableSetManagement?.let { enableSetManagement = it }
        params.enableAnnualConsent?.let { enableAnnualConsent = it }
        params.enableSmartCheckup?.let { enableSmartCheckup = it }
        params.enableVisitLabel?.let { enableVisitLabel = it }
        // Plain copies, so absent parameters store null.
        meetingTranscriptionMode = params.meetingTranscriptionMode
        meetingTranscriptionModeForTraining = params.meetingTranscriptionModeForTraining
        params.clinicianIncompleteTasksMaxAgeHours?.let { clinicianIncompleteTasksMaxAgeHours = it.toInt() }
        params.enableAssistingClinicianDashboard?.let { enableAssistingClinicianDashboard = it }
        params.geoLocationUpdateFrequencyMinutes?.let { geoLocationUpdateFrequencyMinutes = it.toInt() }
        params.assistingClinicianDashboardRefreshIntervalSeconds?.let { assistingClinicianDashboardRefreshIntervalSeconds = it.toInt() }
        params.quickCreateVisitMode?.let {
            // Only the exact text "BY_PATIENT" keeps BY_PATIENT; any other present value, lower
            // case included, selects BY_USER.
            quickCreateVisitMode = if(it == "BY_PATIENT") QuickOnlineVisitMode.BY_PATIENT else QuickOnlineVisitMode.BY_USER
        }
        params.isCcmEnabled?.let { isCcmEnabled = it }
        // Only the exact text "VERTICAL" selects VERTICAL; every other present value gives
        // HORIZONTAL.
        params.ccmTasksOrientation?.let { ccmTasksOrientation = if(it == "VERTICAL") TasksOrientation.VERTICAL else TasksOrientation.HORIZONTAL  }
        // Matched ignoring case, so any other text, even a misspelling, selects AANDD.
        params.weightScaleType?.let { weightScaleType = if(it.equalsIgnoreCase("omron")) WeightScaleType.OMRON else WeightScaleType.AANDD }
        params.wheezeAboutUrl?.let { wheezeAboutUrl = it }
        params.insightLabelBaseUrl?.let { insightLabelBaseUrl = it }
        // Same rule: any text that does not match the literal, ignoring case, selects HEM9200T.
        params.bloodPressureType?.let { bloodPressureType = if (it.equalsIgnoreCase("evolv")) BloodPressureType.EVOLV else BloodPressureType.HEM9200T }
        params.externalSpirometerDeviceType?.let { externalSpirometerDeviceType = it }
        params.externalOximeterDeviceType?.let { externalOximeterDeviceType = it }
        params.externalWeightScaleDeviceType?.let { externalWeightScaleDeviceType = it }
        params.externalBloodPressureDeviceType?.let { externalBloodPressureDeviceType = it }
        // Always assigned, so an absent, empty or malformed parameter sets the categories to null.
        bloodPressureCategories = parseBloodPressureCategories(params.bloodPressureCategories)

        // Text such as "abc" fails toLongOrNull and keeps the current limit, which is 2_000_000 on
        // a fresh instance.
        params.maxActionPlanFileSizeBytesStr?.let { maxActionPlanFileSizeBytes = it.toLongOrNull() ?: maxActionPlanFileSizeBytes }
        // These four fall back to the file-level constants whenever the parameter is null; for
        // example, no maxPdfFileSize gives 5000000.
        maxVideoFileSizeBytes = params.maxVideoFileSize ?: MAX_VIDEO_FILE_SIZE_BYTES
        maxPdfFileSizeBytes = params.maxPdfFileSize ?: MAX_PDF_FILE_SIZE_BYTES
        maxGeneralImpressionLength = params.maxGeneralImpressionRecordingLength ?: MAX_GENERAL_IMPRESSION_LENGTH
        maxVideoRecordingLength = params.maxVideoRecordingLength ?: MAX_VIDEO_RECORDING_LENGTH
        firstDayOfWeek = params.firstDayOfWeek
        params.enableSip?.let { enableSip = it }

        params.sipThirdPartContactListString?.let { json ->
            val models: List<TytoThirdPartyGuestApiModel> = try {
                // Gson returns null for empty text or the JSON literal null, and !! turns that
                // into an exception, so empty, null and malformed input all reach the catch, are
                // logged and become an empty list.
                val type = object : TypeToken<ArrayList<TytoThirdPartyGuestApiModel>>() {}.type
                Gson().fromJson<ArrayList<TytoThirdPartyGuestApiModel>>(json, type)!!
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "ObjectExt - fromJsonArraySafe - error:$e json:$json")
                emptyList()
            }
            // mapNotNull drops every model whose conversion returns null.
            sipThirdPartyContactList = models.mapNotNull { it.toTytoGuestParticipantContact() }
        }

        params.uaInviteGuestLocations?.let { json ->
            val values: List<String> = try {
                // Same pattern with plain strings; strings that
                // toTytoGuestParticipantInvitationLocation cannot convert are dropped.
                val type = object : TypeToken<ArrayList<String>>() {}.type
                Gson().fromJson<ArrayList<String>>(json, type)!!
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "ObjectExt - fromJsonArraySafe - error:$e json:$json")
                emptyList()
            }
            uaInviteGuestLocations = values.mapNotNull { it.toTytoGuestParticipantInvitationLocation() }
        }

        params.guestsInviteeTypes?.let { json ->
            val values: List<String> = try {
                // Same pattern again; strings that toTytoGuestParticipantRole cannot convert are
                // dropped.
                val type = object : TypeToken<ArrayList<String>>() {}.type
                Gson().fromJson<ArrayList<String>>(json, type)!!
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "ObjectExt - fromJsonArraySafe - error:$e json:$json")
                emptyList()
            }
            guestsInviteeTypes = values.mapNotNull { it.toTytoGuestParticipantRole() }
        }

        params.androidAppUrlForVisitIntake?.let { androidAppUrlForVisitIntake = it }
        params.patientsUpdateExternalSourceUrl?.let { patientsUpdateExternalSourceUrl = it }
        params.offlinePostVisitExternalUrl?.let { offlinePostVisitExternalUrl = it }
        params.convergeHistoryDeepLinkUrl?.let { convergeHistoryDeepLinkUrl = it }
        // Non-numeric text stores null rather than keeping the earlier value.
        params.deviceStatusBatteryThresholdPercentage?.let { deviceStatusBatteryThresholdPercentage = it.toIntOrNull() }
        params.enableExternalInstructions?.let { enableExternalInstructions = it }
        params.setupGuideUrl?.let { setupGuideUrl = it }
        params.pairingGuideUrl?.let { pairingGuideUrl = it }
        params.scheduleVisitGuideUrl?.let { scheduleVisitGuideUrl = it }
        params.howToDoAVisitUrl?.let { howToDoAVisitUrl = it }
        params.sendGuestInvitationsImmediately?.let { sendGuestInvitationsImmediately = it }
        params.isQueueModerated?.let { isQueueModerated = it }
        params.enableLoginViaEmailLink?.let { enableLoginViaEmailLink = it }
        params.enablePostVisitFollowup?.let { enablePostVisitFollowup = it }
        params.enablePostVisitFollowup?.let { enablePostVisitFollowup = it }
        params.postVisitFollowupPushNotificationDelayTime?.let { postVisitFollowupPushNotificationDelayTime = it.toInt() }
        params.allowMinimalStandaloneCheckups?.let { allowMinimalStandaloneCheckups = it }
    }

    // A single location is treated the same as having no locations.
    fun setLocations(locations: List<UserLocation>?) {
        // Null, an empty list and a one-element list all become emptyList; a list of two or more
        // locations is stored as given.
        this.userLocations = locations?.let {
            if (it.size > 1) it
            else
                emptyList()
        } ?: emptyList()
    }

    fun setRecentPatients(patients: List<Patient>?) {
        // Null becomes an empty list, so the field is never null.
        this.previouslyUsedPatients = patients ?: emptyList()
    }

    /**
     * Returns Gson's result for non-empty text, so "[3,5]" gives [3, 5]; empty text and parse
     * errors both give an empty list, and callers cannot tell them apart.
     */
    private fun parseIntArray(input: String): List<Int> {
        if (input.isNotEmpty()) {
            try {
                val type = object : TypeToken<List<Int>>() {}.type
                return Gson().fromJson(input, type)
            } catch (e: Exception) {
            }
        }
        return emptyList()
    }

    private fun parseBloodPressureCategories(input: String?): BloodPressureCategories? {
        // Null or empty text returns null without calling Gson; malformed JSON also gives null.
        return if (input.isNullOrEmpty()) null else {
            try {
                Gson().fromJson(input, BloodPressureCategories::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Declared after init, but Kotlin runs all property initializers in the constructor, before
     * any call to init, so these defaults never overwrite the values init assigns.
     */
    var enableSmartCheckup: Boolean = false

    var allowMinimalStandaloneCheckups: Boolean = false
}

const val MAX_PATIENT_AGE_FOR_VISIT_NONE = 0

/**
 * Used both as the initial value and as init's fallback for the matching UserParams limit.
 */
const val MAX_PDF_FILE_SIZE_BYTES = 5000000L

const val MAX_VIDEO_FILE_SIZE_BYTES = 8000000L

const val MAX_VIDEO_RECORDING_LENGTH = 300

const val MAX_GENERAL_IMPRESSION_LENGTH = 60

/**
 * A fresh instance means every field starts at its declared default before init lays the
 * parameters over it.
 */
fun Parameters.toUserParams() : UserParams {
    val params = UserParams()
    params.init(this)
    return params
}

/**
 * Each false flag picks the second unit, so a fresh or unconfigured instance gives CELSIUS, IN,
 * LBS and MMOL.
 */
fun UserParams.toUserPreferences() : UserPreferences {
    val temperatureUnit = if (showTemperatureInFarenheit) TemperatureUnit.FAHRENHEIT else TemperatureUnit.CELSIUS
    val lengthUnit = if (useCM) LengthUnit.CM else LengthUnit.IN
    val weightUnit = if (showWeightInKgs) WeightUnit.KG else WeightUnit.LBS
    val concentrationUnit = if (showConcentrationInMass) ConcentrationUnit.MG else ConcentrationUnit.MMOL

    return UserPreferences(
        temperatureUnit = temperatureUnit,
        lengthUnit = lengthUnit,
        weightUnit = weightUnit,
        bloodGlucoseUnit = concentrationUnit
    )

}

/**
 * For example, ["a","b"] gives [a, b]; empty text and malformed JSON both give an empty list.
 */
fun parseStringArray(text : String) : List<String> {
    if (text.isNotEmpty()) {
        val type = object : TypeToken<List<String>>() {}.type

        try {
            return Gson().fromJson(text, type)

        } catch (e: Exception) {  }

    }
    return emptyList()
}

fun String.toQuestionnaireType() : QuestionnaireType {
    // Uppercasing first makes the match case-insensitive: "external" gives External, and any other
    // text, empty included, gives NONE.
    return when (this.uppercase()) {
        "INTERNAL" -> QuestionnaireType.Internal
        "CHAT" -> QuestionnaireType.Chat
        "EXTERNAL" -> QuestionnaireType.External

        else -> QuestionnaireType.NONE
    }
}

fun String.toVisitCreationApp() : VisitCreationApp {
    // Case-insensitive as well: "tyto_app" gives TYTO, and any unmatched text gives UNCHANGED.
    return when (this.uppercase()) {
        "TYTO_APP" -> VisitCreationApp.TYTO
        "EXTERNAL_APP" -> VisitCreationApp.EXTERNAL

        else -> VisitCreationApp.UNCHANGED
    }
}
