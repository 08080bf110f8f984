/*
 * Holds one organization's settings for the app in a single mutable record: identity, registration
 * and password rules, support contacts, legal and help links, login options, country data and
 * custom fields. Unset numbers default to -1, text to empty strings, and the device ownership
 * field to "UNKNOWN"; only the last three properties are nullable and start as null.
 */
package com.torbevik.domain.models

import com.torbevik.flows.feature.registration.model.ParametersResult

/**
 * Every parameter has a default, so a no-argument instance is valid. The generated equals,
 * hashCode and copy cover all these var properties, so changing one changes an instance's equality
 * and hash.
 */
data class OrganizationEntry(
    var id: Int = -1,
    var name: String = "",
    var patientExternalIdentifierTitle: String = "",
    var isIntegrationEnabled: Boolean = false,
    var app: AppEntry = AppEntry("", "", ""),
    var customFields: Map<String, List<CustomFieldEntry>> = emptyMap(),
    var passwordPolicyMsg: String = "",
    var registrationWelcomeText: String = "",
    var termsOfUseFormUrl: String = "",
    var termsOfUseFormRegexCondition: String = "",
    var imageSource: String = "",
    var supportEmail: String = "",
    var supportPhone: String = "",
    var appPrivacyPolicyUrl: String = "",
    var appTermOfUseUrl: String = "",
    var userManualName: String = "",
    var enableAmwell: Boolean = false,
    var amwellServerUrl: String = "",
    var amwellKey: String = "",
    var isOpenIdConnectUsed: Boolean = false,
    var organizationCode: String = "",
    var locationId: Int = -1,
    var registrationExternalUrl: String = "",
    var registrationOpenExternalUrl: String = "",
    var forceRegistrationThroughExternalUrl: Boolean = false,
    var passwordValidationExpression: String = "",
    var passwordUseDefaultPasswordValidationExpression: Boolean = true,
    var requestHomeAddressDuringRegistration: Boolean = false,
    var hasStates: Boolean = false,
    var countryName: String = "",
    var countryCode: String = "",
    var enableOAuth2LoginViaApp: Boolean = false,
    var aboutFaqUrl : String = "",
    var logFilter: String = "",
    var enableSexAtBirth: Boolean = true,
    var enableOtherGenders: Boolean = true,

    var deviceOwnership: String = "UNKNOWN",

    var externalInstructionsRegistration: String? = null,
    var mobileTexts: Map<String, String>? = null,
    var parametersResult: ParametersResult? = null,
)
