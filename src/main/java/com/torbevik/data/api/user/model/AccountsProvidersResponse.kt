/*
 * Converts a provider record from the API into a domain AccountProvider of one of two subtypes, or
 * into nothing. toAccountProvider first looks for a non-blank external source URL in the
 * parameters and, if it finds one, builds an SSO provider. Otherwise it runs the partner-app
 * instructions string through the parser the caller passes in. A successful parse gives a
 * partner-app provider. Both branches copy the nested parameters and resources through their
 * converters and use the same defaults for missing fields.
 */
package com.torbevik.data.api.user.model

import com.google.gson.annotations.SerializedName
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.models.AccountProvider
import java.util.Date

data class AccountsProvidersResponse(
        val id: Int? = null,
        val name: String? = null,
        val description: String? = null,
        val linked: Boolean? = null,
        val linkDate: Date? = null,
        val parameters: AccountsProvidersParametersResponse? = null,
        val resources: AccountsProvidersResourcesResponse? = null
) {

    /**
     * SerializedName maps the upper-case JSON key onto this property, and the resources class
     * below uses the same scheme.
     */
    data class AccountsProvidersParametersResponse(
        @SerializedName("PATIENTS_UPDATE_EXTERNAL_SOURCE_URL") val patientsUpdateExternalSourceUrl: String? = null
    ) {
        fun toAccountProviderParameters() = AccountProvider.AccountProviderParameters(
            patientsUpdateExternalSourceUrl = patientsUpdateExternalSourceUrl
        )
    }

    data class AccountsProvidersResourcesResponse(
        @SerializedName("PROVIDERS_PARTNER_APP_INSTRUCTIONS") val providersPartnerAppInstructions: String? = null,
        @SerializedName("PROVIDERS_PARTNER_APP_CONNECTED_INSTRUCTIONS") val providersPartnerAppConnectedInstructions: String? = null
    ) {
        fun toAccountProviderResources() = AccountProvider.AccountProviderResources(
            providersPartnerAppInstructions = providersPartnerAppInstructions,
            providersPartnerAppConnectedInstructions = providersPartnerAppConnectedInstructions
        )
    }

    fun toAccountProvider(
        parseExternalInstructionsJson: (String) -> TytoExternalInstructions?
    ): AccountProvider? {
        val source = parameters?.patientsUpdateExternalSourceUrl
        // The URL takes precedence. A record with both a non-blank URL and instructions becomes an
        // SSO provider, and its instructions are never parsed.
        if (!source.isNullOrBlank()) {
            return AccountProvider.SsoAccountProvider(
                ssoUrl = source,
                id = this.id ?: -1,
                name = this.name ?: "",
                description = this.description ?: "",
                linked = this.linked ?: false,
                linkDate = this.linkDate,
                parameters = this.parameters?.toAccountProviderParameters()
                    ?: AccountProvider.AccountProviderParameters(),
                resources = this.resources?.toAccountProviderResources()
                    ?: AccountProvider.AccountProviderResources()
            )
        }
        this.resources?.providersPartnerAppInstructions?.let { instructionsString ->
            if (instructionsString.isNotBlank()) {
                // The parser alone decides whether the string is valid. A null result, like a
                // blank string, falls through to the final null return.
                val instructions = parseExternalInstructionsJson(instructionsString)
                if (instructions != null) {
                    return AccountProvider.PartnerAppAccountProvider(
                        instructions = instructions,
                        id = this.id ?: -1,
                        name = this.name ?: "",
                        description = this.description ?: "",
                        linked = this.linked ?: false,
                        linkDate = this.linkDate,
                        parameters = this.parameters?.toAccountProviderParameters()
                            ?: AccountProvider.AccountProviderParameters(),
                        resources = this.resources?.toAccountProviderResources()
                            ?: AccountProvider.AccountProviderResources()
                    )
                }
            }
        }
        // Reached when there is neither a usable URL nor instructions that parse, so callers must
        // handle a null provider.
        return null
    }
}
