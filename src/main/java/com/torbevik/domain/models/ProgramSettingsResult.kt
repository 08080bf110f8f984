/*
 * Gson-mapped survey score and medical condition level; both default to null.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

data class ProgramSettingsResult(
    @SerializedName("surveyScore")
    val surveyScore: Int? = null,
    @SerializedName("medicalConditionLevel")
    val medicalConditionLevel: Int? = null
)
