/*
 * Models the kinds of account provider a user can link as a sealed hierarchy of three variants.
 * The Epic variant is a singleton with fixed analytics values. The SSO and partner app variants
 * are data classes that also implement ServerAccountProvider, so callers can read their shared
 * server-side fields through one type. They report their id and name for analytics.
 */
package com.torbevik.domain.models

import com.torbevik.domain.external_instructions.TytoExternalInstructions
import java.util.Date

sealed class AccountProvider {
    data class AccountProviderParameters(
        val patientsUpdateExternalSourceUrl: String? = null,
    )
    data class AccountProviderResources(
        val providersPartnerAppInstructions: String? = null,
        val providersPartnerAppConnectedInstructions: String? = null
    )
    /**
     * Not itself an AccountProvider, so code that needs the shared fields must check for this
     * interface rather than the sealed type.
     */
    interface ServerAccountProvider {
        val id: Int
        val name: String
        val description: String
        val linked: Boolean
        val linkDate: Date?
        val parameters: AccountProviderParameters
        val resources: AccountProviderResources
    }

    object EpicAccountProvider : AccountProvider() {
        override fun analyticsId() = "MERGE"
        override fun analyticsName() = "MERGE"
    }

    data class SsoAccountProvider(
        val ssoUrl: String,
        override val id: Int,
        override val name: String,
        override val description: String,
        override val linked: Boolean,
        override val linkDate: Date?,
        override val parameters: AccountProviderParameters,
        override val resources: AccountProviderResources
    ) : AccountProvider(), ServerAccountProvider {
        /**
         * The numeric id becomes the analytics id as text: id 12 yields "12".
         */
        override fun analyticsId() = id.toString()
        override fun analyticsName() = name
    }

    data class PartnerAppAccountProvider(
        val instructions: TytoExternalInstructions,
        override val id: Int,
        override val name: String,
        override val description: String,
        override val linked: Boolean,
        override val linkDate: Date?,
        override val parameters: AccountProviderParameters,
        override val resources: AccountProviderResources
    ) : AccountProvider(), ServerAccountProvider {
        override fun analyticsId() = id.toString()
        override fun analyticsName() = name
    }

    /**
     * Both analytics values default to null in the base class; each shown variant overrides them.
     */
    open fun analyticsId(): String? = null
    open fun analyticsName(): String? = null
}
