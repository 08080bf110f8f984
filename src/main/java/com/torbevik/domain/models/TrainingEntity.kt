/*
 * Gson-mapped training record holding a code, a counter, a last date and a type; every field is
 * nullable, so any key missing from the JSON stays null.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

data class TrainingEntity(
    @SerializedName("code")
    val code: String?,
    @SerializedName("counter")
    val counter: Int?,
    @SerializedName("lastDate")
    val lastDate: String?,
    @SerializedName("type")
    val type: String?)
