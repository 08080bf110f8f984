/*
 * Gson-mapped country or state record. Every parameter has a default, so a missing JSON key keeps
 * its default: -1 for the id, empty strings, false flags and a null organization.
 */
package com.torbevik.flows.feature.registration.model

import com.google.gson.annotations.SerializedName

data class CountryStateEntryResult(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("defaultOrganization")
    var defaultOrganization: OrganizationEntryResult? = null,
    @SerializedName("isVisitRoutingViaAppEnabled")
    var isVisitRoutingViaAppEnabled: Boolean = false,
    @SerializedName("isVisitRoutingViaPhoneEnabled")
    var isVisitRoutingViaPhoneEnabled: Boolean = false,
    @SerializedName("enableZipCodes")
    var enableZipCodes: Boolean = false,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("id")
    var id: Int = -1
)
