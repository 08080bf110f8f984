/*
 * Gson-mapped custom field description with defaults for absent keys. value and options stay null
 * when missing, while text fields default to empty strings.
 */
package com.torbevik.flows.feature.registration.model

import com.google.gson.annotations.SerializedName

data class CustomFieldEntryResult(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("displayName")
    var displayName: String = "",
    @SerializedName("dataType")
    var dataType: String = "",
    @SerializedName("isMandatory")
    var isMandatory: Boolean = false,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("options")
    var options: List<String>? = null
)
