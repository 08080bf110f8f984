/*
 * Gson-mapped country record whose JSON keys name, code and id fill countryName, countryCode and
 * countryId. Every field is nullable until toModel substitutes defaults.
 */
package com.torbevik.flows.feature.registration.model

import com.google.gson.annotations.SerializedName

data class CountryInOrganizationResult(
    @SerializedName("hasStates") var hasStates: Boolean?,
    @SerializedName("name") var countryName: String?,
    @SerializedName("code") var countryCode: String?,
    @SerializedName("dialingPrefix") var dialingPrefix: String?,
    @SerializedName("id") var countryId: Int?,
    @SerializedName("sellMyInfoSupported") var isSellMyInfoSupported: Boolean?
)
