/*
 * Holds the app-wide configuration: feature flags, URLs, video encoder tuning and registration and
 * academy options, each with a local default. Gson fills it by the SerializedName keys.
 * init(Parameters) then merges a server Parameters object over the current values, parsing the
 * JSON strings it carries into lists and enums. After the merge, updateDependentProperties
 * recomputes the fields derived from others, which are deviceRelatedMessagesEnabled (from
 * deviceOwnership) and serverTimeOffset (from time). Any code that changes deviceOwnership or time
 * has to call it again for these to stay consistent.
 */
package com.torbevik.domain.models

import android.webkit.URLUtil
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.util.Locale

/**
 * Gson needs these TypeToken subclasses to read generic List types, because the element type is
 * erased at runtime. The two List<String> tokens describe the same type and are kept as separate
 * classes.
 */
private class HealthInsurancePlanListTypeToken : TypeToken<List<HealthInsurancePlanResponse>>()
private class AcademyCheckupsTypeToken: TypeToken<List<String>>()
private class TrainingVisitCheckupsTypeToken: TypeToken<List<String>>()

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it, so keys missing from the JSON keep the defaults below. Properties without
 * SerializedName, such as time, trainingVisitType and the academy and insurance lists, are matched
 * by their own property names.
 */
data class GeneralParams(
    @SerializedName("ENABLE_VISIT_PAYMENTS")
    var enableBilling: Boolean = false,

    @SerializedName("organizationId")
    var flavorOrganizationId: Int = -1,

    @SerializedName("MAX_PATIENT_AGE")
    var patientMaxAge: Int = -1,

    @SerializedName("MAX_PATIENT_AGE_FOR_MEASUREMENT_IN_VISIT")
    var maxPatientAgeForMeasurementInVisit: Int = UserDefault.MAX_PATIENT_AGE_FOR_MEASUREMENT_IN_VISIT,

    @SerializedName("ENABLE_INSURER_SELECTION")
    var enableInsurerSelection: Boolean = false,

    @SerializedName("PING_SERVER_URL")
    var connectivityPingServerUrl: String = "app-dev.example",

    @SerializedName("END_USER_LICENSE_AGREEMENT_URL")
    var eulaURL: String = "",

    @SerializedName("ABOUT_FAQ_URL")
    var aboutFaqUrl: String = "",

    @SerializedName("ABOUT_VIDEO_URL")
    var aboutVideoUrl: String = "",

    @SerializedName("TUTORIAL_MOVIES_URL_FORMAT")
    var tytoServerBaseS3URL: String = "",

    @SerializedName("STATIC_FILES_URL")
    var staticFilesUrl: String = "",

    @SerializedName("USER_GUIDE_FOLDER")
    var userGuidFolderPath: String = "",

    @SerializedName("STATIC_FOLDER_MANUALS")
    var staticFolderManuals: String = "",

    @SerializedName("PATIENT_TERMS_OF_USE")
    var patientTermsOfUse: String = "",

    @SerializedName("PATIENT_PRIVACY_POLICY")
    var patientPrivacyPolicy: String = "",

    @SerializedName("PATIENT_USER_MANUAL_NAME")
    var patientUserManualName: String = "",

    @SerializedName("DEVICE_AUTO_CONNECT_COUNT")
    var numberOfTdDevicesToTryToConnectTo: Int = 2,

    @SerializedName("WEBRTC_SELF_TEST_URL")
    var webRtcSelfTestUrl: String = "",

    @SerializedName("TESTRTC_TESTER_URL")
    var testRtcTesterUrl: String = "https://rtc-tester.example/",

    @SerializedName("ENABLE_OPEN_WIFI")
    var enableOpenWifi: String = "true",

    @SerializedName("ENABLE_PATIENTS_TRAINING")
    var showOnlineSupport: String = "false",

    @SerializedName("ENABLE_USER_ACADEMY")
    var academyEnableAcademy: Boolean = false,

    @SerializedName("ENABLE_PASSWORD_AUTO_FILL")
    var enablePasswordAutoFill: Boolean = false,

    @SerializedName("ENABLE_OTHER_GENDERS")
    var enableOtherGenders: Boolean = false,

    @SerializedName("ENABLE_SEX_AT_BIRTH")
    var enableSexAtBirth: Boolean = false,

    @SerializedName("WEBRTC_VERSION")
    var WEBRTC_VERSION: String = "V1",

    var time: String? = null,

    @SerializedName("VP8_MIN_ENCODER_BITRATE")
    var vp8MinEncoderBitrate: Int = 128,

    @SerializedName("VP8_MIN_ENCODER_QUALITY")
    var vp8MinEncoderQuality: Double = 0.5,

    @SerializedName("VP8_MIN_ENCODER_SCALE")
    var vp8MinEncoderScale: Double = 0.5,

    @SerializedName("VP8_MIN_QUALITY_INTERVAL")
    var vp8MinQualityInterval: Double = 0.1,

    @SerializedName("VP8_MIN_BITRATE_INTERVAL")
    var vp8MinBitrateInterval: Int = 64,

    @SerializedName("VP8_MIN_SCALE_INTERVAL")
    var vp8MinScaleInterval: Double = 0.1,

    @SerializedName("MAX_FRAME_DROP_PERCENTAGE")
    var vp8MaxFrameDropPercentageInt: Int = 75,

    @SerializedName("FRAME_RATE_ENHANCE_STEP")
    var vp8FrameRateEnhanceStepInt: Int = 1,

    @SerializedName("FRAME_RATE_DECREASE_STEP")
    var vp8FrameRateDecreaseStepInt: Int = 2,

    @SerializedName("DEVICE_VP8_MIN_ENCODER_BITRATE")
    var deviceVp8MinEncoderBitrate: Int = 128,

    @SerializedName("DEVICE_VP8_MIN_ENCODER_QUALITY")
    var deviceVp8MinEncoderQuality: Double = 0.5,

    @SerializedName("DEVICE_VP8_MIN_ENCODER_SCALE")
    var deviceVp8MinEncoderScale: Double = 0.5,

    @SerializedName("DEVICE_VP8_MIN_QUALITY_INTERVAL")
    var deviceVp8MinQualityInterval: Double = 0.5,

    @SerializedName("DEVICE_VP8_MIN_BITRATE_INTERVAL")
    var deviceVp8MinBitrateInterval: Int = 64,

    @SerializedName("DEVICE_VP8_MIN_SCALE_INTERVAL")
    var deviceVp8MinScaleInterval: Double = 0.1,

    @SerializedName("DEVICE_MAX_FRAME_DROP_PERCENTAGE")
    var deviceVp8MaxFrameDropPercentageInt: Int = 75,

    @SerializedName("DEVICE_FRAME_RATE_ENHANCE_STEP")
    var deviceVp8FrameRateEnhanceStepInt: Int = 1,

    @SerializedName("DEVICE_FRAME_RATE_DECREASE_STEP")
    var deviceVp8FrameRateDecreaseStepInt: Int = 2,

    @SerializedName("SUPPORT_PHONE")
    var supportPhone: String = "",

    @SerializedName("SUPPORT_EMAIL")
    var supportEmail: String = "",

    @SerializedName("DEVICE_OWNERSHIP")
    var deviceOwnership: String = "UNKNOWN",

    @SerializedName("WAITING_ROOM_RENDER_MODE")
    var waitingRoomRenderMode: String = "SLA",

    @SerializedName("PASSWORD_VALIDATION_EXPRESSION")
    var passwordValidationExpression: String = "",

    @SerializedName("LOG_FILTER")
    var logFilter: String = "",

    @SerializedName("DEVICE_DEFAULT_PLATFORM")
    var defaultDevicePlatform: String = "UNKNOWN",

    @SerializedName("MAX_DAYS_SINCE_LAST_PAIRING")
    var daysFromLastPairingToShowFullFlow: Int = 90,

    @SerializedName("CONNECTION_ANIMATION_TIME")
    var connectionAnimationTime: Int = 90,

    @SerializedName("USE_SP_O2_ADDON")
    var useSpO2Addon: Boolean = false,

    @SerializedName("ENABLE_VISIT_ROUTING_VIA_APP")
    var enableVisitRoutingViaApp: Boolean = false,

    @SerializedName("ENABLE_VISIT_ROUTING_VIA_PHONE")
    var enableVisitRoutingViaPhone: Boolean = false,

    var deviceRelatedMessagesEnabled: Boolean = true,

    @SerializedName("USE_DEFAULT_PASSWORD_VALIDATION_EXPRESSION")
    var passwordUseDefaultPasswordValidationExpression: Boolean = true,

    var resendVisitExamMaxDeltaHours: Int = 24,

    var academyFlowConfiguration: List<AcademyStep> = emptyList(),

    var healthInsurancePlans: List<HealthInsurancePlan> = emptyList(),

    @SerializedName("DEVICE_SERIAL_NUMBER_REGEX")
    var deviceSerialNumberRegex: String = "",

    @SerializedName("ENABLE_CRM_BASED_REGISTRATION_IN_ANDROID")
    var enableCrmBasedRegistrationInAndroid: Boolean = true,

    @SerializedName("WTD_OPTIONS_ORDER")
    var wtdOptionsOrder: String? = null,

    @SerializedName("ACADEMY_CHECKUPS")
    var academyCheckups: List<String>? = null,

    var trainingVisitCheckups: List<String>? = null,

    @SerializedName("ENABLE_OLD_ACADEMY")
    var enableOldAcademy: Boolean = false,

    @SerializedName("ENABLE_ENTERING_VISIT_PHONE")
    var enableEnteringVisitPhone: Boolean = false,

    @SerializedName("TRAINING_VISIT_EXTERNAL_URL")
    var trainingVisitExternalUrl: String? = null,

    @SerializedName("ENFORCE_EMAIL_VERIFICATION_ON_REGISTRATION")
    var enableEmailVerificationOnRegistration: Boolean = false,

    var trainingVisitType: String = "MANUAL",

    var trainingVisitWithVideoAtTheEnd: Boolean = false,

    @SerializedName("ENABLE_CHATBOT")
    var isChatbotEnabled: Boolean = false,

    @SerializedName("LIVE_CHAT_LICENSE")
    var liveChatLicense: String = "",

    @SerializedName("CHATBOT_TRAINING_FLOW_SCREENS_LIST")
    var chatBotTrainingFlowScreensList: String = "",

    @SerializedName("CHATBOT_SCREENS_LIST")
    var chatBotScreensList: String = "",

    @SerializedName("SERVICE_TYPE_WORKFLOW_OPTIONS")
    var serviceTypeFlowOptions: String = "",

    @SerializedName("ENABLE_USER_SKIP_TYTO_ATTACHMENT_PAGE")
    var enableUserSkipTytoAttachmentPage: Boolean = false,

    @SerializedName("SKIP_TYTO_EXAM_PAGE")
    var skipTytoExamPage: SkipTytoExamPage = SkipTytoExamPage.NO_SKIP,

    @SerializedName("OCR_EXTERNAL_MEASUREMENTS")
    var ocrExternalMeasurements: String? = null,

    @SerializedName("ENABLE_LOGIN_VIA_EMAIL_LINK")
    var enableLoginViaEmailLink: Boolean = false,

    @SerializedName("PROMPT_EMMA_ON_SKIPPING_ONBOARDING_HUB")
    var promptEmmaOnSkippingOnboardingHub: Boolean = false

) {
    // Milliseconds by which the server clock is ahead of the device clock; it is negative when the
    // server is behind and 0 when time is null or empty. It is declared in the class body, not the
    // constructor, so equals, hashCode, toString and copy() ignore it, and a copy starts again at
    // 0 until updateDependentProperties runs. Only code in this class can change it.
    var serverTimeOffset: Long = 0
        private set

    // The comparison ignores case, so "V2" and "v2" both return true. The default "V1", and any
    // other value, returns false.
    fun useNewWebRtcInfra() = WEBRTC_VERSION.equals("V2", ignoreCase = true)

    // init calls this as its last step. Calling it again later also recomputes the offset against
    // the current device clock.
    fun updateDependentProperties() {
        // Only the exact, case-sensitive string "NO_DEVICE" turns device messages off. The default
        // "UNKNOWN", or any other value, turns them on.
        deviceRelatedMessagesEnabled = (deviceOwnership != "NO_DEVICE")
        // The offset is measured against the device clock at the moment of this call, so the same
        // time string gives a smaller value later. For example, a server time 1 s ahead gives 1000
        // now, but -4000 if this runs 5 s later.
        serverTimeOffset = serverTimeOffsetFromServerTime(time)
    }

    // For most fields a null in params keeps the value already held, so repeated calls only
    // overwrite what the server sends. There are exceptions. maxPatientAgeForMeasurementInVisit,
    // skipTytoExamPage, academyFlowConfiguration, academyCheckups and time can be reset even when
    // the current value is different.
    fun init(params: Parameters) {
        enableBilling = params.enableBilling ?: enableBilling

        flavorOrganizationId = params.flavorOrganizationId ?: flavorOrganizationId
        enableInsurerSelection = params.enableInsurerSelection ?: enableInsurerSelection
        connectivityPingServerUrl = params.connectivityPingServerUrl ?: connectivityPingServerUrl
        eulaURL = params.eulaURL ?: eulaURL
        aboutFaqUrl = params.aboutFaqUrl ?: aboutFaqUrl
        aboutVideoUrl = params.aboutVideoUrl ?: aboutVideoUrl
        tytoServerBaseS3URL = params.tytoServerBaseS3URL ?: tytoServerBaseS3URL
        staticFolderManuals = params.staticFolderManuals ?: staticFolderManuals
        patientTermsOfUse = params.patientTermsOfUse ?: patientTermsOfUse
        patientPrivacyPolicy = params.patientPrivacyPolicy ?: patientPrivacyPolicy
        patientUserManualName = params.patientUserManualName ?: patientUserManualName
        numberOfTdDevicesToTryToConnectTo = params.numberOfTdDevicesToTryToConnectTo
            ?: numberOfTdDevicesToTryToConnectTo
        webRtcSelfTestUrl = params.webRtcSelfTestUrl ?: webRtcSelfTestUrl
        WEBRTC_VERSION = params.WEBRTC_VERSION ?: WEBRTC_VERSION
        testRtcTesterUrl = params.testRtcTesterUrl ?: testRtcTesterUrl
        enableOpenWifi = params.enableOpenWifi ?: enableOpenWifi
        showOnlineSupport = params.showOnlineSupport ?: showOnlineSupport
        enableUserSkipTytoAttachmentPage =
            params.enableUserSkipTytoAttachmentPage ?: enableUserSkipTytoAttachmentPage
        // valueOf matches constant names exactly and is case-sensitive. An unknown name throws,
        // and the catch falls back to NO_SKIP rather than to the previous value. A null name keeps
        // the previous value.
        skipTytoExamPage = try {
            params.skipTytoExamPage?.let { SkipTytoExamPage.valueOf(it) } ?: skipTytoExamPage
        } catch (e: Exception) {
            SkipTytoExamPage.NO_SKIP
        }
        academyEnableAcademy = params.academyEnableAcademy ?: academyEnableAcademy
        enablePasswordAutoFill = params.enablePasswordAutoFill ?: enablePasswordAutoFill
        staticFilesUrl = params.staticFilesUrl ?: staticFilesUrl
        userGuidFolderPath = params.userGuidFolderPath ?: userGuidFolderPath
        patientMaxAge = params.patientMaxAge ?: patientMaxAge
        // The value arrives as a string. If it is null or not an integer (e.g. "abc"), the field
        // goes back to the UserDefault constant, not to its previous value.
        maxPatientAgeForMeasurementInVisit =
            params.maxPatientAgeForMeasurementInVisit?.toIntOrNull() ?: UserDefault.MAX_PATIENT_AGE_FOR_MEASUREMENT_IN_VISIT

        vp8MinEncoderBitrate = params.vp8MinEncoderBitrate ?: vp8MinEncoderBitrate
        vp8MinEncoderQuality = params.vp8MinEncoderQuality ?: vp8MinEncoderQuality
        vp8MinEncoderScale = params.vp8MinEncoderScale ?: vp8MinEncoderScale
        vp8MinQualityInterval = params.vp8MinQualityInterval ?: vp8MinQualityInterval
        vp8MinBitrateInterval = params.vp8MinBitrateInterval ?: vp8MinBitrateInterval
        vp8MinScaleInterval = params.vp8MinScaleInterval ?: vp8MinScaleInterval
        vp8MaxFrameDropPercentageInt = params.vp8MaxFrameDropPercentageInt ?: vp8MaxFrameDropPercentageInt
        vp8FrameRateEnhanceStepInt = params.vp8FrameRateEnhanceStepInt ?: vp8FrameRateEnhanceStepInt
        vp8FrameRateDecreaseStepInt = params.vp8FrameRateDecreaseStepInt ?: vp8FrameRateDecreaseStepInt

        deviceVp8MinEncoderBitrate = params.deviceVp8MinEncoderBitrate ?: deviceVp8MinEncoderBitrate
        deviceVp8MinEncoderQuality = params.deviceVp8MinEncoderQuality ?: deviceVp8MinEncoderQuality
        deviceVp8MinEncoderScale = params.deviceVp8MinEncoderScale ?: deviceVp8MinEncoderScale
        deviceVp8MinQualityInterval = params.deviceVp8MinQualityInterval ?: deviceVp8MinQualityInterval
        deviceVp8MinBitrateInterval = params.deviceVp8MinBitrateInterval ?: deviceVp8MinBitrateInterval
        deviceVp8MinScaleInterval = params.deviceVp8MinScaleInterval ?: deviceVp8MinScaleInterval
        deviceVp8MaxFrameDropPercentageInt = params.deviceVp8MaxFrameDropPercentageInt ?: deviceVp8MaxFrameDropPercentageInt
        deviceVp8FrameRateEnhanceStepInt = params.deviceVp8FrameRateEnhanceStepInt ?: deviceVp8FrameRateEnhanceStepInt
        deviceVp8FrameRateDecreaseStepInt = params.deviceVp8FrameRateDecreaseStepInt ?: deviceVp8FrameRateDecreaseStepInt

        supportPhone = params.supportPhone ?: supportPhone
        supportEmail = params.supportEmail ?: supportEmail
        deviceOwnership = params.deviceOwnership ?: deviceOwnership
        waitingRoomRenderMode = params.waitingRoomRenderMode ?: waitingRoomRenderMode
        passwordValidationExpression = params.passwordValidationExpression ?: passwordValidationExpression
        logFilter = params.logFilter ?: logFilter
        defaultDevicePlatform = params.defaultDevicePlatform ?: defaultDevicePlatform
        // Unlike the patient-age field above, a null or unparsable string here keeps the current
        // value, e.g. the default 90.
        daysFromLastPairingToShowFullFlow = params.daysFromLastPairingToShowFullFlow?.toIntOrNull() ?: daysFromLastPairingToShowFullFlow
        connectionAnimationTime = params.connectionAnimationTime ?: connectionAnimationTime
        enableVisitRoutingViaApp = params.enableVisitRoutingViaApp ?: enableVisitRoutingViaApp
        enableVisitRoutingViaPhone = params.enableVisitRoutingViaPhone ?: enableVisitRoutingViaPhone
        passwordUseDefaultPasswordValidationExpression = params.passwordUseDefaultPasswordValidationExpression ?: passwordUseDefaultPasswordValidationExpression
        useSpO2Addon = params.useSpO2Addon ?: useSpO2Addon
        // This always replaces the list. A null, empty or unparsable configuration leaves an empty
        // list.
        academyFlowConfiguration = parseAcademyFlowConfiguration(params.academyFlowConfiguration)
        // The plans arrive as a JSON array string of HealthInsurancePlanResponse objects, each
        // converted with toModel. If the string is null, the current plans are kept. A parse error
        // here is not caught, so it leaves init before the fields below are updated.
        params.healthInsurancePlansString?.let { plansString ->
            healthInsurancePlans = Gson()
                .fromJson<List<HealthInsurancePlanResponse>>(plansString, HealthInsurancePlanListTypeToken().type)
                .map { it.toModel() } }

        // time is overwritten even when the server sends null, and a null time makes the offset 0.
        time = params.time
        serverTimeOffset = serverTimeOffsetFromServerTime(time)
        params.wtdOptionsOrder?.let { wtdOptionsOrder = it }

        // A null string makes Gson return null, so academyCheckups becomes null rather than
        // keeping its previous list.
        academyCheckups = Gson().fromJson(params.academyCheckups, AcademyCheckupsTypeToken().type)

        // A parse failure is logged and the previous list is kept. A null string sets the field to
        // null.
        try {
            trainingVisitCheckups = Gson().fromJson(params.trainingVisitCheckups, TrainingVisitCheckupsTypeToken().type)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleLogin, "GeneralParams.kt - fail to get trainingVisitCheckups from server")
        }

        params.enableOldAcademy?.let { enableOldAcademy = it }
        params.enableEnteringVisitPhone?.let { enableEnteringVisitPhone = it }
        params.enableSexAtBirth?.let { enableSexAtBirth = it }
        params.enableOtherGenders?.let { enableOtherGenders = it }
        params.enableEmailVerificationOnRegistration?.let { enableEmailVerificationOnRegistration = it }
        params.trainingVisitType?.let { trainingVisitType = it }

        // This is derived after trainingVisitType is merged, so "video", "Video" and "VIDEO" all
        // give true, and the default "MANUAL" gives false. Locale.ROOT keeps the lowercasing the
        // same whatever the device locale is.
        trainingVisitWithVideoAtTheEnd = trainingVisitType.lowercase(Locale.ROOT) == "video"

        params.isChatbotEnabled?.let { isChatbotEnabled = it }
        params.liveChatLicense?.let { liveChatLicense = it }
        params.chatBotScreensList?.let { chatBotScreensList = it }
        params.chatBotTrainingFlowScreensList?.let { chatBotTrainingFlowScreensList = it }

        // A value that URLUtil does not accept as a URL is dropped, and the previous URL (null by
        // default) stays.
        params.trainingVisitExternalUrl?.let { trainingVisitExternalUrl ->
            if (URLUtil.isValidUrl(trainingVisitExternalUrl)) {
                this.trainingVisitExternalUrl = trainingVisitExternalUrl
            }
        }

        params.serviceTypeFlowOptions?.let { serviceTypeFlowOptions = it }
        params.ocrExternalMeasurements?.let { ocrExternalMeasurements = it }

        params.enableLoginViaEmailLink?.let { enableLoginViaEmailLink = it }
        params.promptEmmaOnSkippingOnboardingHub?.let { promptEmmaOnSkippingOnboardingHub = it }

        // This runs last so that the derived fields reflect the merged deviceOwnership and time.
        // It recomputes serverTimeOffset a moment after the assignment above.
        updateDependentProperties()
    }

    private
    // The server time string is parsed by the toTytoServerDate extension and compared with the
    // device clock in milliseconds. For example, a server time 5 s ahead of the device gives 5000,
    // and a null or empty string gives 0 without parsing.
    fun serverTimeOffsetFromServerTime(time: String?): Long = if (time.isNullOrEmpty()) {
        0L
    } else {
        time.toTytoServerDate().time - System.currentTimeMillis()
    }

    // The configuration is a JSON object read as AcademyStepsResponse and converted with toModel.
    // Any exception, from Gson or from toModel, is logged under the user-management module and
    // turned into an empty list, so this method never throws.
    private fun parseAcademyFlowConfiguration(flowConfiguration: String?): List<AcademyStep> {
        return try {
            if (flowConfiguration.isNullOrEmpty()) {
                emptyList()
            } else {
                val academyStepsResponse = Gson().fromJson(flowConfiguration, AcademyStepsResponse::class.java)
                academyStepsResponse.toModel()
            }
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleUserManagment, "Failed to parse AcademyFlowConfiguration: $e")
            emptyList()
        }
    }
}
