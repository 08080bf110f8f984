/*
 * Maps a set of named configuration keys onto Kotlin properties, with each SerializedName giving
 * the JSON key for one property. The values cover registration and terms-of-use URLs, support
 * contact details, password-validation settings, feature switches, branding and log filtering, all
 * held as mutable fields of a single data class.
 */
package com.torbevik.flows.feature.registration.model

import com.google.gson.annotations.SerializedName

/**
 * When this constructor is called from Kotlin, only brandingDefinitions and aboutFaqUrl must be
 * passed, because they have no default. Every other property falls back to an empty string, false,
 * null, or "UNKNOWN" for deviceOwnership. The nullable Booleans, such as enableSexAtBirth, can
 * hold null apart from false, so code reading them has a third case to handle.
 */
data class ParametersResult(
    @SerializedName("CUSTOM_CONSENT_FORM_URL")
    var termsOfUseFormUrl: String = "",

    @SerializedName("CUSTOM_CONSENT_FORM_URL_COMPLETION_REGEX")
    var termsOfUseFormRegexCondition: String = "",

    @SerializedName("SUPPORT_EMAIL")
    var supportEmail: String = "",

    @SerializedName("SUPPORT_PHONE")
    var supportPhone: String = "",

    @SerializedName("PATIENT_PRIVACY_POLICY")
    var appPrivacyPolicyUrl: String = "",

    @SerializedName("PATIENT_TERMS_OF_USE")
    var appTermOfUseUrl: String = "",

    @SerializedName("PATIENT_USER_MANUAL_NAME")
    var userManualName: String = "",

    @SerializedName("ENABLE_AMWELL_SDK")
    var enableAmwell: Boolean = false,

    @SerializedName("AMWELL_MOBILE_SDK_SERVER_URL")
    var amwellServerUrl: String = "",

    @SerializedName("AMWELL_MOBILE_SDK_KEY")
    var amwellKey: String = "",

    @SerializedName("REGISTRATION_EXTERNAL_URL")
    var registrationExternalUrl: String = "",

    @SerializedName("FORCE_REGISTRATION_THROUGH_EXTERNAL_URL")
    var forceRegistrationThroughExternalUrl: Boolean = false,

    @SerializedName("PASSWORD_VALIDATION_EXPRESSION")
    var passwordValidationExpression: String = "",

    @SerializedName("USE_DEFAULT_PASSWORD_VALIDATION_EXPRESSION")
    var passwordUseDefaultPasswordValidationExpression: Boolean = false,

    @SerializedName("REQUEST_HOME_ADDRESS_DURING_REGISTRATION")
    var requestHomeAddressDuringRegistration: Boolean = false,

    @SerializedName("BRANDING_DEFINITIONS")
    var brandingDefinitions: String?,

    @SerializedName("ENABLE_OAUTH2_LOGIN_VIA_APP")
    var enableOAuth2LoginViaApp: Boolean = false,

    @SerializedName("ABOUT_FAQ_URL")
    var aboutFaqUrl: String?,

    @SerializedName("LOG_FILTER")
    var logFilter: String? = null,

    @SerializedName("ENABLE_SEX_AT_BIRTH")
    var enableSexAtBirth: Boolean? = null,

    @SerializedName("ENABLE_OTHER_GENDERS")
    var enableOtherGenders: Boolean? = null,

    @SerializedName("DEVICE_OWNERSHIP")
    var deviceOwnership: String = "UNKNOWN",

    @SerializedName("ENABLE_EXTERNAL_INSTRUCTIONS")
    var enableExternalInstructions: Boolean? = null,

    @SerializedName("SETUP_GUIDE_URL")
    var setupGuideUrl: String? = null
)
