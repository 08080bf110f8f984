package com.torbevik.flows.feature.registration.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.torbevik.domain.models.BrandingResult

/**
 * All parameters have defaults, so Gson keeps them for absent keys: id stays -1, flags false, name
 * empty, and the nullable fields null. Unlike the upper-case resource keys, these JSON keys are
 * camelCase.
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
