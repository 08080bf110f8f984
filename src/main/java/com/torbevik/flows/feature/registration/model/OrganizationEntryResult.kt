/*
 * Turns a Gson-parsed organization response into the domain OrganizationEntry and hands its mobile
 * text overrides to the application's string override loader. Gson fills OrganizationEntryResult
 * together with its nested resources, parameters, country, app and branding objects.
 * updateOrganizationTextOverrides reads only mobileTexts and returns the same object through
 * apply, so it can be chained before toOrganizationEntry. toOrganizationEntry flattens the nested
 * objects into one entry, replaces most absent values with fixed defaults, and also passes the raw
 * parameters object along as parametersResult.
 */
package com.torbevik.flows.feature.registration.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.torbevik.domain.models.BrandingResult
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.convertParams
import com.torbevik.domain.models.AppEntry
import com.torbevik.domain.models.CustomFieldEntry
import com.torbevik.domain.models.OrganizationEntry

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and any key
 * missing from the JSON keeps its default here, for example id -1 and the Boolean flags false.
 */
data class OrganizationEntryResult(

	@SerializedName("id")
	var id:Int = -1,

	@SerializedName("name")
	var name:String = "",

	@SerializedName("patientExternalIdentifierTitle")
	var patientExternalIdentifierTitle:String = "",

	@SerializedName("isIntegrationEnabled")
	var isIntegrationEnabled:Boolean = false,

	@SerializedName("resources")
	var resources:OrganizationEntryResourcesResult? = null,

	@SerializedName("mobileTexts")
	var mobileTexts:Map<String, JsonObject>? = null,

	@SerializedName("parameters")
	var parameters:ParametersResult?=null,

	@SerializedName("country")
	var country: CountryInOrganizationResult?=null,

	@SerializedName("app")
	var app: AppEntryResult?=null,

	@SerializedName("customFields")
	var customFields: Map<String, List<CustomFieldEntryResult>>? = null,

	@SerializedName("branding")
	var branding: BrandingResult?=null,

	@SerializedName("locationId")
	var locationId:Int? = null,

	@SerializedName("isOpenIdConnectUsed")
	var isOpenIdConnectUsed:Boolean = false,

	@SerializedName("organizationCode")
	var organizationCode:String? = null
)

fun OrganizationEntryResult.updateOrganizationTextOverrides() =
    apply {

        /**
         * Only entries whose JSON object holds a non-empty "content" string are collected. For
         * example, {"a": {"content": "Hi"}, "b": {}} yields {a=Hi}.
         */
        val orgTextOverridesHashMap = HashMap<String, String>()

        if (mobileTexts?.isNotEmpty() == true) {
            mobileTexts?.forEach { m ->

                var text = ""

                if (m.value.has("content"))
                    text = m.value.get("content").asString

                if (text.isNotEmpty())
                    orgTextOverridesHashMap[m.key] = text
            }
        }

        /**
         * This call is made even when mobileTexts is null or empty, and in that case the loader
         * receives an empty map.
         */
        TorbeVikApplication.tytoStringsOverrideLoader.setOrganizationTextOverrides(orgTextOverridesHashMap)
    }
/**
 * An absent nested object falls back field by field. A missing app becomes AppEntry("", "", ""), a
 * missing locationId becomes -1, and deviceOwnership defaults to "UNKNOWN". enableSexAtBirth and
 * enableOtherGenders default to true rather than false. Each custom field entry is converted with
 * its map key, so {"x": [e1, e2]} becomes {x=[e1 converted with "x", e2 converted with "x"]}.
 * externalInstructionsRegistration is filled only when enableExternalInstructions is true and is
 * null otherwise.
 */
fun OrganizationEntryResult.toOrganizationEntry() =
    OrganizationEntry(
        id = this.id,
        name = this.name,
        patientExternalIdentifierTitle = this.patientExternalIdentifierTitle,
        isIntegrationEnabled = this.isIntegrationEnabled == true,
        app = this.app?.toAppEntry() ?: AppEntry("", "", ""),
        customFields = this.customFields?.mapValues { outerMap ->
            ArrayList(outerMap.value.map { innerMap ->
                innerMap.toCustomFieldEntry(outerMap.key)
            })
        } as HashMap<String, ArrayList<CustomFieldEntry>>? ?: HashMap<String, ArrayList<CustomFieldEntry>>(),
        passwordPolicyMsg = this.resources?.passwordPolicyDescription ?: "",
        registrationWelcomeText = this.resources?.welcomeToOrganizationText ?: "",
        termsOfUseFormUrl = this.parameters?.termsOfUseFormUrl ?: "",
        termsOfUseFormRegexCondition = this.parameters?.termsOfUseFormRegexCondition ?: "",
        imageSource = this.branding?.imageSource ?: "",
        supportEmail = this.parameters?.supportEmail ?: "",
        supportPhone = this.parameters?.supportPhone ?: "",
        appPrivacyPolicyUrl = this.parameters?.appPrivacyPolicyUrl ?: "",
        appTermOfUseUrl = this.parameters?.appTermOfUseUrl ?: "",
        userManualName = this.parameters?.userManualName ?: "",
        enableAmwell = this.parameters?.enableAmwell ?: false,
        amwellServerUrl = this.parameters?.amwellServerUrl ?: "",
        amwellKey = this.parameters?.amwellKey ?: "",
        isOpenIdConnectUsed = this.isOpenIdConnectUsed,
        organizationCode = this.organizationCode ?: "",
        locationId = this.locationId ?: -1,
        registrationExternalUrl = this.parameters?.registrationExternalUrl ?: "",
        registrationOpenExternalUrl = this.resources?.registrationOpenExternalUrl ?: "",
        forceRegistrationThroughExternalUrl = this.parameters?.forceRegistrationThroughExternalUrl
            ?: false,
        passwordValidationExpression = this.parameters?.passwordValidationExpression ?: "",
        passwordUseDefaultPasswordValidationExpression = (this.parameters?.passwordUseDefaultPasswordValidationExpression
            ?: false),
        requestHomeAddressDuringRegistration = this.parameters?.requestHomeAddressDuringRegistration
            ?: false,
        hasStates = this.country?.hasStates ?: false,
        countryName = this.country?.countryName ?: "",
        countryCode = this.country?.countryCode ?: "",
        enableOAuth2LoginViaApp = this.parameters?.enableOAuth2LoginViaApp ?: false,
        aboutFaqUrl = this.parameters?.aboutFaqUrl ?: "",
        logFilter = this.parameters?.logFilter ?: "",
        enableSexAtBirth = this.parameters?.enableSexAtBirth ?: true,
        enableOtherGenders = this.parameters?.enableOtherGenders ?: true,
        deviceOwnership = this.parameters?.deviceOwnership ?: "UNKNOWN",
        externalInstructionsRegistration = if(this.parameters?.enableExternalInstructions == true) this.resources?.externalInstructionsRegistration else null,
        // A text that fails to convert is stored as an empty string
        mobileTexts = this.mobileTexts?.mapValues { m ->
            runCatching {

                // When there is no "content" key, text stays "" and is still passed through
                // convertParams.
                var text: String? = ""
                if (m.value.has("content"))
                    text = m.value.get("content").asString

                // A null text is skipped by the safe call, and orEmpty then turns the result into
                // "".
                val finalText = text?.convertParams().orEmpty()
                finalText
            }.getOrNull()?.orEmpty().orEmpty()
        },
        parametersResult = this.parameters
    )
