/*
 * Gson maps the "id" and "name" JSON keys onto these defaulted fields.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

data class UserLocation(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String = "",
)
