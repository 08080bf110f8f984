/*
 * Gson-mapped insurer record. The JSON key defaultOrganization lands in defaultOrganizationEntry,
 * and -1 marks ids that are absent from the JSON.
 */
package com.torbevik.flows.feature.registration.model

import com.google.gson.annotations.SerializedName

data class InsurerEntryResult(
    @SerializedName("id")
    var id: Int = -1,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("countryName")
    var countryName: String = "",
    @SerializedName("countryId")
    var countryId: Int = -1,
    @SerializedName("defaultOrganization")
    var defaultOrganizationEntry: OrganizationEntryResult? = null
)
