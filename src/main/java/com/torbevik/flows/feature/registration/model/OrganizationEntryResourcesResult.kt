/*
 * Holds an organization's resource texts read by Gson from uppercase JSON keys, each kept as an
 * empty string when its key is missing.
 */
package com.torbevik.flows.feature.registration.model

import com.google.gson.annotations.SerializedName

data class OrganizationEntryResourcesResult(

	@SerializedName("PASSWORD_POLICY_DESCRIPTION")
	var passwordPolicyDescription:String = "",

	@SerializedName("REGISTRATION_WELCOME_TO_ORGANIZATION")
	var welcomeToOrganizationText:String = "",

	@SerializedName("REGISTRATION_OPEN_EXTERNAL_URL")
	var registrationOpenExternalUrl:String = "",

	@SerializedName("EXTERNAL_INSTRUCTIONS_REGISTRATION")
	var externalInstructionsRegistration:String = ""
)
