/*
 * Holds configuration values read from one flat JSON object by Gson, one property per key. Each
 * property's JSON key is the string in its @SerializedName; without the annotation, Gson falls
 * back to its field naming policy, which by default uses the property name. Gson builds the object
 * with the no-argument constructor, so the initializers run first: keys missing from the JSON keep
 * their declared defaults, which are mostly null. Gson then overwrites every property whose key is
 * present. Nothing here validates values: the Kotlin type alone decides which JSON tokens are
 * accepted, and a token that cannot become that type makes the whole Gson parse throw.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is a public var, so any code holding the instance can change a value after
 * parsing. Gson ignores JSON keys that match no property. If a key appears twice in the input, the
 * later value wins because the field is simply set again. Every serialized name, including the
 * plain names of unannotated properties, must be unique in this class, because Gson refuses to
 * build an adapter for a class that declares two fields with the same JSON name.
 */
class Parameters {

    /**
     * The annotation string is matched exactly and case-sensitively against the JSON key. Renaming
     * the Kotlin property does not affect parsing, but editing the string silently leaves the
     * property at its default. Many property names here differ from their keys, so trace a value
     * from the server by searching for the key, not the property name.
     */
    @SerializedName("ANDROID_APP_URL_FOR_VISIT_INTAKE")
    var androidAppUrlForVisitIntake: String? = null

    /**
     * This flag is typed as String rather than Boolean. Gson's String adapter turns a JSON true
     * into the text "true" and a number such as 1 into "1". Callers therefore compare text, and an
     * absent key yields null rather than false.
     */
    @SerializedName("ENABLE_PRE_PAIRING_WELCOME_SCREEN")
    var enablePrePairingWelcomeScreen: String? = null
    /**
     * Boolean? properties map to java.lang.Boolean. Gson accepts either a JSON boolean or a
     * string, which it reads with Boolean.parseBoolean: "TRUE" becomes true, while "yes" and "1"
     * become false. null means the key was missing or explicitly null, so each caller decides what
     * null means.
     */
    @SerializedName("ENABLE_WELCOME_WIZARD")
    var enablePrePairingWelcomeWizard: Boolean? = null
    @SerializedName("PRE_PAIRING_CARDS")
    var prePairingCards: String? = null

    @SerializedName("TESTRTC_TESTER_URL")
    var testRtcTesterUrl: String? = null

    @SerializedName("ENABLE_USER_SKIP_TYTO_ATTACHMENT_PAGE")
    var enableUserSkipTytoAttachmentPage: Boolean? = null

    @SerializedName("LIVE_CHAT_LICENSE")
    var liveChatLicense: String? = null

    /**
     * Int? fields use Gson's integer reading, which accepts a JSON number or a numeric string. For
     * example, 5, 5.0 and "5" all give 5. A value of 5.5, or anything outside the Int range,
     * throws and fails the whole parse rather than just this field.
     */
    @SerializedName("RECENT_PATIENTS_MAX_PATIENTS_NUMBER")
    var maxRecentPatientsNumber: Int? = null

    @SerializedName("ENABLE_ENTERING_VISIT_PHONE")
    var enableEnteringVisitPhone: Boolean? = null
    @SerializedName("ENABLE_OTHER_GENDERS")
    var enableOtherGenders: Boolean? = null
    @SerializedName("ENABLE_SEX_AT_BIRTH")
    var enableSexAtBirth: Boolean? = null

    @SerializedName("ENABLE_VISIT_PRIORITY")
    var enableVisitPriority: Boolean? = null
    @SerializedName("ENABLE_WAITING_ROOM_TIPS")
    var enableWaitingRoomTips: Boolean? = null
    /**
     * The tips arrive as one raw string. Any structure inside it is not parsed here, so a
     * malformed value passes this class unnoticed.
     */
    @SerializedName("WAITING_ROOM_TIPS")
    var waitingRoomTipsString: String? = null
    @SerializedName("ALERT_WAITING_ROOM_DISCONNECTION")
    var enableConnectionAlertFromWaitingRoom: Boolean? = null
    @SerializedName("PROMPT_EMMA_ON_SKIPPING_ONBOARDING_HUB")
    var promptEmmaOnSkippingOnboardingHub: Boolean? = null
    @SerializedName("ENABLE_CLINICIAN_INSIGHTS")
    var enableClinicianInsights: Boolean? = null

    @SerializedName("ALLOW_MINIMAL_STANDALONE_CHECKUPS")
    var allowMinimalStandaloneCheckups: Boolean? = null

    @SerializedName("ENABLE_MARKETING_PUSH_NOTIFICATIONS")
    var enableMarketingNotifications: Boolean? = null
    @SerializedName("ENABLE_OPERATIVE_PUSH_NOTIFICATIONS")
    var enableOperativeNotifications: Boolean? = null

    @SerializedName("ENFORCE_ENTERING_SYMPTOMS")
    var enforceEnteringSymptoms: Boolean? = null

    @SerializedName("PING_SERVER_URL")
    var connectivityPingServerUrl: String? = null

    @SerializedName("FIRST_DAY_OF_WEEK")
    var firstDayOfWeek: String? = null
    /**
     * This size is kept as text, for example "1048576", unlike the Long size fields below. It must
     * be converted before any numeric comparison, and that conversion is where a non-numeric value
     * would surface.
     */
    @SerializedName("MAX_ACTION_PLAN_FILE_SIZE")
    var maxActionPlanFileSizeBytesStr: String? = null

    @SerializedName("STATIC_FOLDER_MANUALS")
    var staticFolderManuals: String? = null
    @SerializedName("AMWELL_SHARE_MEDICAL_INFO_MANDATORY")
    var amwellShareMedicalInfoMandatory: Boolean? = null
    @SerializedName("AMWELL_WAITING_ROOM_TIMELY_INSTRUCTIONS")
    var amwellWaitingRootTimelyInstructions: String? = null

    @SerializedName("ANONYMOUS_SHARED_VISIT_TOKEN_EXPIRATION_PERIOD")
    var anonymousSharedVisitTokenExpirationPeriod: Int? = null

    @SerializedName("WEIGHT_MEASUREMENT_SYSTEM")
    var weightMeasurementSystem: String? = null
    @SerializedName("LENGTH_MEASUREMENT_SYSTEM")
    var lengthMeasurementSystem: String? = null
    @SerializedName("TEMPERATURE_MEASUREMENT_SYSTEM")
    var temperatureMeasurementSystem: String? = null
    @SerializedName("GLUCOSE_MEASUREMENT_SYSTEM")
    var glucoseMeasurementSystem: String? = null

    @SerializedName("BLOOD_PRESSURE_CATEGORIES")
    var bloodPressureCategories: String? = null

    @SerializedName("GUESTS_INVITEE_TYPES")
    var guestsInviteeTypes: String? = null
    @SerializedName("SEND_GUEST_INVITATIONS_IMMEDIATELY")
    var sendGuestInvitationsImmediately: Boolean? = null

    /**
     * This field is a Long, so a value such as 3000000000 parses here even though it would
     * overflow and fail in an Int field such as the one above.
     */
    @SerializedName("MAX_PDF_FILE_SIZE")
    var maxPdfFileSize: Long? = null

    @SerializedName("MAX_VIDEO_FILE_SIZE")
    var maxVideoFileSize: Long? = null

    @SerializedName("PATIENT_TERMS_OF_USE")
    var patientTermsOfUse: String? = null
    @SerializedName("PATIENT_PRIVACY_POLICY")
    var patientPrivacyPolicy: String? = null

    @SerializedName("PATIENT_USER_MANUAL_NAME")
    var patientUserManualName: String? = null
    @SerializedName("USER_GUIDE_FOLDER")
    var userGuidFolderPath: String? = null

    @SerializedName("ENABLE_POST_VISIT_SURVEY")
    var enablePostVisitSurvey: Boolean? = null
    @SerializedName("ENABLE_EXAM_EXIT_SURVEY")
    var enableExamExitSurvey: Boolean? = null
    @SerializedName("ENABLE_CANCELLED_VISIT_SURVEY")
    var enableCancelledVisitSurvey: Boolean? = null

    @SerializedName("ENABLE_ONBOARDING_ORIENTATION")
    var enableOnboardingOrientation: Boolean? = null
    @SerializedName("ONBOARDING_ORIENTATION_MODULES")
    var onboardingOrientationModules: String? = null
    @SerializedName("ENABLE_DECISION_SCREEN_EXIT_OPTION")
    var enableDecisionScreenExitOption: Boolean? = null

    @SerializedName("ENABLE_HOW_TO_VIDEO_WIZARD")
    var enableHowToWizard: Boolean? = null
    @SerializedName("ENABLE_POST_VISIT_FOLLOWUP")
    var enablePostVisitFollowup: Boolean? = null
    @SerializedName("POST_VISIT_FOLLOWUP_PUSH_NOTIFICATION_DELAY_TIME")
    var postVisitFollowupPushNotificationDelayTime: Int? = null

    /**
     * The key has a suffix that the property name drops. Search for the full key when tracing
     * where this value comes from.
     */
    @SerializedName("DEVICE_CONNECTIVITY_TEST_TIME_THRESHOLD_NEW_ARCH")
    var deviceConnectivityTestTimeThreshold: Int? = null

    @SerializedName("CONNECTION_ANIMATION_TIME")
    var connectionAnimationTime: Int? = null

    @SerializedName("DEVICE_AUTO_CONNECT_COUNT")
    var numberOfTdDevicesToTryToConnectTo: Int? = null

    @SerializedName("DEFAULT_VISIT_LINK_EXPIRATION_PERIOD")
    var defaultVisitLinkExpirationPeriod: Int? = null

    @SerializedName("NOTES_MODE")
    var notesMode: String? = null
    @SerializedName("QUICK_CREATE_VISIT_MODE")
    var quickCreateVisitMode: String? = null

    @SerializedName("MAX_VIDEO_RECORDING_LENGTH")
    var maxVideoRecordingLength: Int? = null
    @SerializedName("GENERAL_IMPRESSION_CHECKUP_MAXIMAL_RECORDING_LENGTH")
    var maxGeneralImpressionRecordingLength: Int? = null

    /**
     * The property name does not echo its key, ENABLE_VISIT_PAYMENTS, so search by the key when
     * tracing this flag.
     */
    @SerializedName("ENABLE_VISIT_PAYMENTS")
    var enableBilling: Boolean? = null

    @SerializedName("ASTHMA_HUB_MODULES")
    var asthmaHubModules: String? = null


    /**
     * This value and the next one are plain Ints. The units implied by the property names are not
     * checked or converted anywhere in this class.
     */
    @SerializedName("DEVICE_SESSION_TIMEOUT_PERIOD")
    var deviceSessionTimeoutPeriodSecs: Int? = null
    /**
     * The property name does not echo the key SESSION_EXPIRATION_INTERVAL. Code reading this
     * property receives whatever the server sends under that key.
     */
    @SerializedName("SESSION_EXPIRATION_INTERVAL")
    var serverKeepAliveInterval: Int? = null
    @SerializedName("ONLINE_VISIT_SLA_TIME")
    var onlineVisitSlaTime: Int? = null

    /**
     * The whole script arrives as one string and is stored verbatim; nothing here inspects its
     * content.
     */
    @SerializedName("INSTAMED_WEB_VIEW_SCRIPT")
    var billingWebViewScript: String? = null

    @SerializedName("ASSISTING_CLINICIAN_DASHBOARD_REFRESH_INTERVAL")
    var assistingClinicianDashboardRefreshIntervalSeconds: Int? = null

    @SerializedName("DEVICE_STATUS_BATTERY_THRESHOLD_PERCENTAGE")
    var deviceStatusBatteryThresholdPercentage: String? = null

    /**
     * The property name differs from the key S3_USE_PRESIGNED_URLS. Search by the key when tracing
     * this flag.
     */
    @SerializedName("S3_USE_PRESIGNED_URLS")
    var downloadUploadFilesFromPreDefinedUrl: Boolean? = null
    @SerializedName("STORE_CLINICAL_DATA_ON_EXTERNAL_STORAGE")
    var storeClinicalDataOnExternalStorage: Boolean? = null

    @SerializedName("USE_SP_O2_ADDON")
    var useSpO2Addon: Boolean? = null

    @SerializedName("IS_QUEUE_MODERATED")
    var isQueueModerated: Boolean? = null

    @SerializedName("CONSUMER_OFFLINE_VISIT_QUESTIONNAIRE_TYPE")
    var consumerOfflineVisitQuestionnaireType: String? = null
    @SerializedName("CONSUMER_VISIT_QUESTIONNAIRE_TYPE")
    var consumerVisitQuestionnaireType: String? = null
    @SerializedName("PRO_OFFLINE_VISIT_QUESTIONNAIRE_TYPE")
    var proOfflineVisitQuestionnaireType: String? = null
    @SerializedName("PRO_VISIT_QUESTIONNAIRE_TYPE")
    var proVisitQuestionnaireType: String? = null

    @SerializedName("ENABLE_ASSISTING_CLINICIAN_DASHBOARD")
    var enableAssistingClinicianDashboard: Boolean? = null

    var isSelfRegistration: Boolean? = null

    /**
     * A number of hours arrives as text. A JSON number 24 is stored as "24", and an absent key
     * yields null.
     */
    @SerializedName("SHARE_RECENT_EXAMS_HOURS_TIMEFRAME")
    var shareRecentExamsHoursTimeFrame: String? = null

    @SerializedName("ENABLE_AI_HEALTHCARE_AGENT")
    var isLLMChatEnabled: Boolean? = null

    @SerializedName("AI_HEALTHCARE_CHAT_CONSENT_URL")
    var chatAiConsentWebUrl: String? = null

    @SerializedName("PASSWORD_POLICY_DESCRIPTION")
    var passwordPolicyDescription: String? = null

    /**
     * The expression is kept as text and is not compiled here, so an invalid pattern parses
     * without error. It only fails wherever it is later used. The next flag arrives under its own
     * key, and nothing in this class links the two.
     */
    @SerializedName("PASSWORD_VALIDATION_EXPRESSION")
    var passwordValidationExpression: String? = null
    @SerializedName("USE_DEFAULT_PASSWORD_VALIDATION_EXPRESSION")
    var passwordUseDefaultPasswordValidationExpression: Boolean? = null

    /**
     * These three frame-rate values are Ints, while the interval values below mix Int and Double.
     * A fractional value such as 2.5 is therefore accepted only by the Double fields.
     */
    @SerializedName("FRAME_RATE_DECREASE_STEP")
    var vp8FrameRateDecreaseStepInt: Int? = null
    @SerializedName("FRAME_RATE_ENHANCE_STEP")
    var vp8FrameRateEnhanceStepInt: Int? = null
    @SerializedName("MAX_FRAME_DROP_PERCENTAGE")
    var vp8MaxFrameDropPercentageInt: Int? = null

    @SerializedName("VP8_MIN_BITRATE_INTERVAL")
    var vp8MinBitrateInterval: Int? = null
    /**
     * A Double field accepts integer JSON numbers too: 1 becomes 1.0, and a numeric string such as
     * "0.5" also parses.
     */
    @SerializedName("VP8_MIN_QUALITY_INTERVAL")
    var vp8MinQualityInterval: Double? = null
    @SerializedName("VP8_MIN_SCALE_INTERVAL")
    var vp8MinScaleInterval: Double? = null

    /**
     * Despite the day-count meaning of its key, this value is a String. A JSON 30 is stored as
     * "30" and must be parsed by whoever compares it.
     */
    @SerializedName("MAX_DAYS_SINCE_LAST_PAIRING")
    var daysFromLastPairingToShowFullFlow: String? = null

    @SerializedName("AI_HEALTHCARE_AGENT_URL")
    var aiHealthcareAgentUrl: String? = null

    /**
     * These DEVICE_-prefixed keys parallel the frame-rate and interval keys above with the same
     * types. They are separate JSON keys, and this class does not fall back from one set to the
     * other when a key is absent.
     */
    @SerializedName("DEVICE_FRAME_RATE_DECREASE_STEP")
    var deviceVp8FrameRateDecreaseStepInt: Int? = null
    @SerializedName("DEVICE_FRAME_RATE_ENHANCE_STEP")
    var deviceVp8FrameRateEnhanceStepInt: Int? = null
    @SerializedName("DEVICE_MAX_FRAME_DROP_PERCENTAGE")
    var deviceVp8MaxFrameDropPercentageInt: Int? = null

    @SerializedName("DEVICE_VP8_MIN_BITRATE_INTERVAL")
    var deviceVp8MinBitrateInterval: Int? = null
    @SerializedName("DEVICE_VP8_MIN_QUALITY_INTERVAL")
    var deviceVp8MinQualityInterval: Double? = null
    @SerializedName("DEVICE_VP8_MIN_SCALE_INTERVAL")
    var deviceVp8MinScaleInterval: Double? = null

    @SerializedName("SETUP_GUIDE_URL")
    var setupGuideUrl: String? = null

    @SerializedName("SCHEDULE_VISIT_GUIDE_URL")
    var scheduleVisitGuideUrl: String? = null

    @SerializedName("PAIRING_GUIDE_URL")
    var pairingGuideUrl: String? = null

    /**
     * The three format patterns are raw strings and are not checked against any formatter here. A
     * missing key leaves each one null.
     */
    @SerializedName("DATE_FORMAT")
    var dateFormat: String? = null
    @SerializedName("DATE_TIME_FORMAT")
    var dateTimeFormat: String? = null
    @SerializedName("TIME_FORMAT")
    var timeFormat: String? = null

    @SerializedName("MESSAGING_SERVER_URL")
    var messagingServerURLStr: String? = null

    @SerializedName("ACADEMY_ASSETS_DIRECTORY")
    var academyAssetsDir: String? = null
    @SerializedName("ACADEMY_CHECKUPS")
    var academyCheckups: String? = null

    /** the time period in days after which the academy flow should be shown again to the same user*/
    @SerializedName("DAYS_UNTIL_REDOING_ACADEMY")
    var daysUntilRedoingAcademy: String? = null
    @SerializedName("ENABLE_OLD_ACADEMY")
    var enableOldAcademy: Boolean? = null
    /**
     * The property name reorders the words of the key ENABLE_USER_ACADEMY. The separate key
     * ENABLE_OLD_ACADEMY above fills its own flag independently.
     */
    @SerializedName("ENABLE_USER_ACADEMY")
    var academyEnableAcademy: Boolean? = null
    @SerializedName("ACADEMY_FLOW_CONFIGURATION")
    var academyFlowConfiguration: String? = null

    @SerializedName("TRAINING_VISIT_TYPE")
    var trainingVisitType: String? = null

    /**
     * This is a non-null Boolean with no annotation, so it compiles to a primitive field keyed by
     * its own name under Gson's default policy. An absent key leaves it false, and an explicit
     * JSON null also leaves it false, because Gson does not write null into primitive fields.
     */
    var trainingVisitWithVideoAtTheEnd: Boolean = false

    /**
     * The key ENABLE_PATIENTS_TRAINING fills a String property whose name does not echo it. Any
     * boolean token becomes the text "true" or "false".
     */
    @SerializedName("ENABLE_PATIENTS_TRAINING")
    var showOnlineSupport: String? = null

    @SerializedName("TRAINING_VISIT_EXTERNAL_URL")
    var trainingVisitExternalUrl: String? = null

    @SerializedName("TRAINING_VISIT_CHECKUPS")
    var trainingVisitCheckups: String? = null

    @SerializedName("MAX_PATIENT_AGE")
    var patientMaxAge: Int? = null
    @SerializedName("MAX_PATIENT_AGE_FOR_VISITS")
    var maxPatientAgeForVisits: Int? = null
    /**
     * This age limit is a String, while the two age limits above are Int? values. A JSON number
     * such as 18 is stored as "18".
     */
    @SerializedName("MAX_PATIENT_AGE_FOR_MEASUREMENT_IN_VISIT")
    var maxPatientAgeForMeasurementInVisit: String? = null

    @SerializedName("ENABLE_SCHEDULE_SUPPORT_SESSION")
    var enableScheduleSupportSession: Boolean? = null
    @SerializedName("SCHEDULE_SUPPORT_SESSION_URL")
    var scheduleSupportSessionUrl: String? = null

    @SerializedName("SUPPORT_PHONE")
    var supportPhone: String? = null

    @SerializedName("SUPPORT_EMAIL")
    var supportEmail: String? = null

    @SerializedName("CUSTOM_CONSENT_FORM_URL")
    var customConsentFormUrl: String? = null

    /**
     * The completion pattern is stored as text, paired only by naming with the consent form URL
     * above. It is not compiled or validated here.
     */
    @SerializedName("CUSTOM_CONSENT_FORM_URL_COMPLETION_REGEX")
    var customConsentFormUrlRegex: String? = null

    @SerializedName("HEALTH_INSURANCE_PLANS")
    var healthInsurancePlansString: String? = null

    /**
     * The setter is private, but Gson writes the backing field reflectively, so parsing still
     * fills it from the key "time" under the default naming policy. Outside this class, only
     * deserialization can set it.
     */
    var time: String? = null
        private set

    @SerializedName("LOG_FILTER")
    var logFilter: String? = null

    @SerializedName("WEB_SYNC_SERVER_URL")
    var webSyncServerUrl: String? = null

    @SerializedName("WEB_SYNC_DOMAIN_KEY")
    var webSyncDomainKey: String? = null

    @SerializedName("WEB_SYNC_DOMAIN_NAME")
    var webSyncServerDomainName: String? = null

    /**
     * The contact list arrives as one unparsed string, so splitting or decoding it is left to its
     * readers.
     */
    @SerializedName("SIP_THIRD_PARTY_CONTACT_LIST")
    var sipThirdPartContactListString: String? = null

    @SerializedName("WEBRTC_SELF_TEST_URL")
    var webRtcSelfTestUrl: String? = null

    @SerializedName("DEVICE_OWNERSHIP")
    var deviceOwnership: String? = null

    @SerializedName("ONBOARDING_MESSAGING_VISIT_CREATION_APPLICATION")
    var onboardingMessagingappForCreatingAVisit: String? = null

    @SerializedName("MAIN_FEEDS_VISIT_CREATION_APPLICATION")
    var mainFeedsappForCreatingAVisit: String? = null

    /**
     * These three transport flags are read independently of each other. No combination is enforced
     * here, so all three may be null, false or true at once.
     */
    @SerializedName("ENABLE_WEBRTC_TURN_IN_MOBILE")
    var enableTurn: Boolean? = null

    @SerializedName("ENABLE_WEBRTC_STUN_IN_MOBILE")
    var enableStun: Boolean? = null

    @SerializedName("ENABLE_WEBRTC_LOCAL_IN_MOBILE")
    var enableLocal: Boolean? = null

    @SerializedName("ICE_LINK_STUN_SERVER_URLS")
    var webRTCStunServerURLStr: String? = null

    @SerializedName("ICE_LINK_TURN_SERVER_URLS")
    var webRTCTurnServerURLStr: String? = null

    @SerializedName("TURN_RELAY_PASSWORD")
    var relayPassword: String? = null

    @SerializedName("TURN_RELAY_USER_NAME")
    var relayUserName: String? = null

    /**
     * This flag is a String rather than a Boolean, so a JSON true is stored as the text "true".
     */
    @SerializedName("ENABLE_OPEN_WIFI")
    var enableOpenWifi: String? = null

    @SerializedName("ENABLE_VIDEO_PLATFORM")
    var enableVideoPlatform: Boolean? = null

    @SerializedName("ENABLE_LOGIN_VIA_EMAIL_LINK")
    var enableLoginViaEmailLink: Boolean? = null

    @SerializedName("ENFORCE_EMAIL_VERIFICATION_ON_REGISTRATION")
    var enableEmailVerificationOnRegistration: Boolean? = null

    @SerializedName("GENERAL_CONSENT_WEB_URL")
    var generalConsentWebUrl: String? = null

    @SerializedName("OFFLINE_GENERAL_CONSENT_WEB_URL")
    var generalOfflineConsentWebUrl: String? = null

    @SerializedName("ENABLE_VISIT_ROUTING_VIA_APP")
    var enableVisitRoutingViaApp: Boolean? = null

    @SerializedName("ENABLE_VISIT_ROUTING_VIA_PHONE")
    var enableVisitRoutingViaPhone: Boolean? = null

    @SerializedName("ENABLE_OAUTH2_LOGIN_VIA_APP")
    var enableOAuth2LoginViaApp: Boolean? = null

    @SerializedName("ENABLE_PASSWORD_AUTO_FILL")
    var enablePasswordAutoFill: Boolean? = null

    @SerializedName("ENABLE_SCREEN_SHARING")
    var enableScreenSharing: Boolean? = null

    @SerializedName("ENABLE_CONVERGE_EMBEDDED_INTEGRATION")
    var enableConvergeEmbeddedIntegration: Boolean? = null

    @SerializedName("ENABLE_GENERAL_CONSENT_WEBVIEW")
    var enableGeneralConsentWebView: Boolean? = null

    @SerializedName("ENABLE_OFFLINE_GENERAL_CONSENT_WEBVIEW")
    var enableOfflineGeneralConsentWebView: Boolean? = null

    @SerializedName("ENABLE_EXTERNAL_EXAMS")
    var enableExternalExams: Boolean? = null

    @SerializedName("ENABLE_UA_METRICS")
    var enableUaMetrics: Boolean? = null

    @SerializedName("UA_INVITE_GUEST_LOCATION")
    var uaInviteGuestLocations: String? = null

    @SerializedName("UA_METRICS_FILTER")
    var uaMetricsFilter: String? = null

    /**
     * Unlike the upper-case keys around it, this key is camelCase. Gson matches keys
     * case-sensitively, so "ORGANIZATION_ID" would not fill this property.
     */
    @SerializedName("organizationId")
    var flavorOrganizationId: Int? = null

    @SerializedName("ENABLE_TELADOC_INTEGRATION")
    var enableTeladocIntegration: Boolean? = null

    @SerializedName("DEVICE_DEFAULT_PLATFORM")
    var defaultDevicePlatform: String? = null

    @SerializedName("BRAZE_APP_ANDROID_API_KEY")
    var credentialsBrazeApiToken: String? = null

    @SerializedName("BRAZE_ENDPOINT_ADDRESS")
    var credentialsBrazeEdpoint: String? = null

    @SerializedName("CLEVER_TAP_ID")
    var credentialsCleverTapId: String? = null

    @SerializedName("CLEVER_TAP_TOKEN")
    var credentialsCleverTapToken: String? = null

    @SerializedName("MIX_PANEL_TOKEN")
    var credentialsMixPanelToken: String? = null

    /**
     * This property is typed TytoStringList rather than String, so the JSON value must match
     * whatever form Gson resolves for that type. A mismatched token fails the whole parse.
     */
    @SerializedName("ALLOWED_BRAZE_EVENTS")
    var allowedBrazeEvents: TytoStringList? = null

    @SerializedName("ENABLE_BRAZE_INTEGRATION")
    var enableBrazeIntegration: Boolean? = null

    @SerializedName("ENABLE_CLEVER_TAP_INTEGRATION")
    var enableCleverTapIntegration: Boolean? = null

    @SerializedName("ENABLE_MIX_PANEL_INTEGRATION")
    var enableMixPanelIntegration: Boolean? = null

    /**
     * The property name is unrelated to its key ENABLE_COMET_CHAT, so search by the key when
     * tracing this flag.
     */
    @SerializedName("ENABLE_COMET_CHAT")
    var enableBeldeTro: Boolean? = null

    @SerializedName("MED_M_LICENSE")
    var medmLicense: String? = null

    @SerializedName("EXTERNAL_SPIROMETER_DEVICE_TYPE")
    var externalSpirometerDeviceType: String? = null
    @SerializedName("EXTERNAL_BLOOD_PRESSURE_DEVICE_TYPE")
    var externalBloodPressureDeviceType: String? = null
    @SerializedName("EXTERNAL_WEIGHT_SCALE_DEVICE_TYPE")
    var externalWeightScaleDeviceType: String? = null
    @SerializedName("EXTERNAL_OXIMETER_DEVICE_TYPE")
    var externalOximeterDeviceType: String? = null

    @SerializedName("OCR_EXTERNAL_MEASUREMENTS")
    var ocrExternalMeasurements: String? = null

    @SerializedName("ENABLE_OMRON_BLOOD_PRESSURE_MEASUREMENT")
    var omronBloodPressureEnabled: Boolean? = null

    @SerializedName("ENABLE_OMRON_WEIGHT_MEASUREMENT")
    var omronWeightEnabled: Boolean? = null
    @SerializedName("ENABLE_SPIROMETER_MEASUREMENT")
    var spirometerEnabled: Boolean? = null
    @SerializedName("ENABLE_EXTERNAL_PULSE_OXIMETER_MEASUREMENT")
    var externalPulseOximeterEnabled: Boolean? = null
    /**
     * Like the training flag above, this is a primitive Boolean keyed by its own name under the
     * default policy. It defaults to true: an absent key or an explicit JSON null leaves it true,
     * and only a JSON false turns it off.
     */
    var enableMedmSDK: Boolean = true

    /**
     * The four device lists are plain strings, unlike the TytoStringList fields, so any list
     * structure inside them is left to their readers.
     */
    @SerializedName("MEDM_BP_DEVICES_LIST")
    var medmBpList: String? = null

    @SerializedName("MEDM_WEIGHT_DEVICES_LIST")
    var medmWeightList: String? = null

    @SerializedName("MEDM_PULSE_OXIMETER_DEVICES_LIST")
    var medmPulseOximeterList: String? = null

    @SerializedName("MEDM_SPIROMETER_DEVICES_LIST")
    var medmSpirometerList: String? = null

    /**
     * Float fields are read as a double and then narrowed. For example, 0.1 is stored as the
     * nearest float value, not exactly 0.1.
     */
    @SerializedName("UVULA_DETECTION_DELAY")
    var uvulaDetectionDelay: Float? = null

    @SerializedName("EARDRUM_DETECTION_DELAY")
    var earDetectionDelay: Float? = null

    @SerializedName("LUNGS_ALGORITHMS_SUPPORTED")
    var lungsAlgorithmsSupported: String? = null

    @SerializedName("MEETING_TRANSCRIPTION_MODE")
    var meetingTranscriptionMode: String? = null
    @SerializedName("MEETING_TRANSCRIPTION_MODE_FOR_TRAINING")
    var meetingTranscriptionModeForTraining: String? = null

    @SerializedName("MOBILE_ABR_TYPE")
    var mobileAbrType: String? = null

    @SerializedName("ENABLE_ANDROID_CRASHLYTICS")
    var enableCrashlytics: Boolean? = null

    @SerializedName("ENABLE_ANDROID_GOOGLE_ANALYTICS")
    var enableGoogleAnalytics: Boolean? = null

    @SerializedName("STATIC_FILES_URL")
    var staticFilesUrl: String? = null

    @SerializedName("TUTORIAL_MOVIES_URL_FORMAT")
    var tytoServerBaseS3URL: String? = null

    @SerializedName("END_USER_LICENSE_AGREEMENT_URL")
    var eulaURL: String? = null

    @SerializedName("ENABLE_SIP")
    var enableSip: Boolean? = null

    @SerializedName("DEVICE_VP8_MIN_ENCODER_BITRATE")
    var deviceVp8MinEncoderBitrate: Int? = null

    @SerializedName("DEVICE_VP8_MIN_ENCODER_QUALITY")
    var deviceVp8MinEncoderQuality: Double? = null

    @SerializedName("DEVICE_VP8_MIN_ENCODER_SCALE")
    var deviceVp8MinEncoderScale: Double? = null

    @SerializedName("BLOOD_PRESSURE_TYPE")
    var bloodPressureType: String? = null
    @SerializedName("WEIGHT_SCALE_TYPE")
    var weightScaleType: String? = null

    @SerializedName("OFFLINE_PROVIDER_PHONE_NUMBER")
    var offlinePhoneNumber: String? = null
    @SerializedName("OFFLINE_POST_VISIT_EXTERNAL_URL")
    var offlinePostVisitExternalUrl: String? = null

    /**
     * The three timing keys are Longs in milliseconds, as the keys name them. The thresholds that
     * follow are Int, Int and Double, so only the packet-loss threshold may be fractional.
     */
    @SerializedName("WEB_VP_CHIME_QUALITY_CHIME_QUALITY_NOTIFICATION_TIMEOUT_MILLIS")
    var webVpChimeQualityNotificationTimeoutMillis: Long? = null
    @SerializedName("WEB_VP_CHIME_QUALITY_DELAY_CHIME_QUALITY_STABILIZED_MILLIS")
    var webVpChimeQualityDelayChimeQualityStabilizedMillis: Long? = null
    @SerializedName("WEB_VP_CHIME_QUALITY_DELAY_CHIME_QUALITY_BAD_MILLIS")
    var webVpChimeQualityDelayChimeQualityBadMillis: Long? = null
    @SerializedName("WEB_VP_CHIME_QUALITY_VIDEO_BITRATE_LOWER_THAN_KBPS_THRESHOLD")
    var webVpChimeQualityVideoBitrateLowerThanKbpsThreshold: Int? = null
    @SerializedName("WEB_VP_CHIME_QUALITY_VIDEO_ROUND_TRIP_TIME_MS_THRESHOLD")
    var webVpChimeQualityVideoRoundTripTimeMsThreshold: Int? = null
    @SerializedName("WEB_VP_CHIME_QUALITY_VIDEO_PACKET_LOSS_PERCENT_THRESHOLD")
    var webVpChimeQualityVideoPacketLossPercentThreshold: Double? = null

    @SerializedName("ENABLE_POOR_NETWORK_INDICATION_DURING_VISIT")
    var enablePoorNetworkIndicationDuringVisit: Boolean? = null

    /**
     * This is a non-null String whose property name equals its key. When the key is absent, the
     * initializer's "V1" remains.
     */
    @SerializedName("WEBRTC_VERSION")
    var WEBRTC_VERSION: String = "V1"

    @SerializedName("LOGZIO_URL_FOR_ANDROID")
    var logzIoUrl: String? = null

    @SerializedName("ENABLE_EXTERNAL_INSTRUCTIONS")
    var enableExternalInstructions: Boolean? = null

    /**
     * This flag and the next are Strings rather than Booleans, so a JSON true becomes the text
     * "true".
     */
    @SerializedName("ENABLE_SHARE_SUBMITTED_EXAM_WAITING_ROOM")
    var enableShareSubmittedExamWaitingRoom: String? = null

    @SerializedName("ENABLE_SHARE_RECENT_EXAMS_VISIT_FLOW")
    var enableShareRecentExamsVisitFlow: String? = null

    @SerializedName("ENABLE_NO_ADDITIONAL_COST_LABEL")
    var enableNoAdditionalCostLabel: Boolean? = null

    @SerializedName("CONVERGE_HISTORY_DEEP_LINK_URL")
    var convergeHistoryDeepLinkUrl: String? = null

    @SerializedName("IGNORE_DEEPLINK_URL_REGEX")
    var ignoreDeepLinkUrlRegex: String? = null

    @SerializedName("ENABLE_FAMILY_HEALTH_PROFILE")
    var enableFamilyHealthProfile: Boolean? = null

    @SerializedName("CLINICIAN_INCOMPLETE_TASKS_MAX_AGE_HOURS")
    var clinicianIncompleteTasksMaxAgeHours: Int? = null

    /**
     * The property name does not echo the key ENFORCE_INTERNAL_VISITS_AFTER_OFFLINE_EXAMS, so
     * search by the key when tracing this flag.
     */
    @SerializedName("ENFORCE_INTERNAL_VISITS_AFTER_OFFLINE_EXAMS")
    var forceOfflineExamToEndInInternalVisit: Boolean? = null

    @SerializedName("WAITING_ROOM_RENDER_MODE")
    var waitingRoomRenderMode: String? = null

    /**
     * These encoder minimums mirror the DEVICE_VP8_MIN_ENCODER keys above with the same types. The
     * two sets are filled separately and do not fall back to each other.
     */
    @SerializedName("VP8_MIN_ENCODER_BITRATE")
    var vp8MinEncoderBitrate: Int? = null

    @SerializedName("VP8_MIN_ENCODER_SCALE")
    var vp8MinEncoderScale: Double? = null

    @SerializedName("VP8_MIN_ENCODER_QUALITY")
    var vp8MinEncoderQuality: Double? = null

    @SerializedName("ENABLE_EXTERNAL_EXAM_ENTER_RESULT_MANUALLY")
    var enableExternalExamEnterResultManually: Boolean? = null

    /**
     * The property name differs from the key ENABLE_4G_VIDEO_CONFERENCE. Search by the key when
     * tracing this flag.
     */
    @SerializedName("ENABLE_4G_VIDEO_CONFERENCE")
    var allow4GConference: Boolean? = null

    @SerializedName("WHEEZES_AVAILABILITY_TO_ACCOUNTS")
    var wheezesAvailability: String? = null

    @SerializedName("WHEEZE_LABEL_URL")
    var wheezeAboutUrl: String? = null

    @SerializedName("ENABLE_INSURER_SELECTION")
    var enableInsurerSelection: Boolean? = null

    @SerializedName("ABOUT_VIDEO_URL")
    var aboutVideoUrl: String? = null

    @SerializedName("ABOUT_FAQ_URL")
    var aboutFaqUrl: String? = null

    @SerializedName("TELEMETRY_METRICS_ENDPOINT")
    var telemetryMetricsEndpoint: String? = null

    @SerializedName("SERVICE_SELECTION_HOW_TO_DO_A_VISIT_URL_ANDROID")
    var howToDoAVisitUrl: String? = null

    @SerializedName("ENABLE_NIGHT_LIGHT")
    var enableNightLight: Boolean? = null

    @SerializedName("PROMPT_USER_TO_ADD_PATIENTS_FROM_EXTERNAL_SOURCE")
    var promptUserToAddPatientsFromExternalSource : Boolean? = null

    @SerializedName("SKIP_TYTO_EXAM_PAGE")
    var skipTytoExamPage : String? = null

    @SerializedName("PATIENTS_UPDATE_EXTERNAL_SOURCE_URL")
    var patientsUpdateExternalSourceUrl : String? = null

    @SerializedName("ENABLE_FLARE_WHEEZE_GUIDELINES")
    var asthmaGuidelinesEnabled: Boolean? = null

    @SerializedName("WTD_OPTIONS_ORDER")
    var wtdOptionsOrder: String? = null

    @SerializedName("RPM_TASK_OVERDUE_TIME")
    var taskOverdueTime: Int? = null

    @SerializedName("RPM_TASK_FUTURE_ALLOW_TIME")
    var taskFutureAllowTime: Int? = null

    @SerializedName("ENABLE_CCM")
    var isCcmEnabled: Boolean? = null

    @SerializedName("ENABLE_EXTERNAL_SYMPTOMS_PRESET_OPTIONS")
    var enableExternalSymptomsPresetOptions: Boolean? = null

    @SerializedName("ENABLE_ACCOUNT_INSIGHTS")
    var enableAccountInsights : Boolean? = null

    @SerializedName("SHOW_ACCOUNTS_MERGE_IN_PROVIDERS_LIST")
    var enableAccountsMerge: Boolean? = null

    @SerializedName("CHATBOT_SCREENS_LIST")
    var chatBotScreensList: String? = null

    @SerializedName("CHATBOT_TRAINING_FLOW_SCREENS_LIST")
    var chatBotTrainingFlowScreensList: String? = null

    /**
     * This is a second TytoStringList property. Its JSON value must fit that type, while the
     * chatbot screen lists just above are plain strings.
     */
    @SerializedName("CHAT_SCREENS_LIST")
    var chatScreens: TytoStringList? = null

    @SerializedName("GEO_LOCATION_UPDATE_FREQUENCY_MINUTES")
    var geoLocationUpdateFrequencyMinutes: Int? = null

    @SerializedName("ENABLE_PUBLISH_FLOW_PER_CODE")
    var enablePublishFlowPerCode: Boolean? = null

    @SerializedName("ENABLE_VISIT_GEOLOCATION")
    var enableVisitGeolocation: Boolean? = null

    @SerializedName("CCM_TASKS_ORIENTATION")
    var ccmTasksOrientation: String? = null

    @SerializedName("INSIGHT_LABEL_BASE_URL")
    var insightLabelBaseUrl: String? = null

    /**
     * The workflow options arrive as one raw string; nothing here parses or validates its content.
     */
    @SerializedName("SERVICE_TYPE_WORKFLOW_OPTIONS")
    var serviceTypeFlowOptions: String?= null

    @SerializedName("ENABLE_CHATBOT")
    var isChatbotEnabled: Boolean? = null

    @SerializedName("GENERAL_VIDEO_DEFAULT_CAMERA")
    var generalVideoDefaultCamera: String? = null

    @SerializedName("ENABLE_SELF_ASSESSMENT")
    var enableSmartCheckup: Boolean? = null

    /**
     * These last three flags default to false rather than null, so an absent key reads as false.
     * An explicit JSON null still replaces the default with null, because Gson writes null into
     * non-primitive fields, so readers must handle null here too.
     */
    @SerializedName("ENABLE_SET_MANAGEMENT")
    var enableSetManagement: Boolean? = false
    @SerializedName("ENABLE_ANNUAL_CONSENT")
    var enableAnnualConsent: Boolean? = false
    @SerializedName("ENABLE_VISIT_LABEL")
    var enableVisitLabel: Boolean? = false

}
