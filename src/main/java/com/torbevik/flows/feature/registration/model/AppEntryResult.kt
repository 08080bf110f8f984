/*
 * Gson-mapped app entry. The JSON key iOSAppUrl fills iosAppUrl, and each field defaults to empty.
 */
package com.torbevik.flows.feature.registration.model

import com.google.gson.annotations.SerializedName

data class AppEntryResult(
    @SerializedName("appName") var appName: String = "",
    @SerializedName("androidAppUrl") var androidAppUrl: String = "",
    @SerializedName("iOSAppUrl") var iosAppUrl: String = ""
)
