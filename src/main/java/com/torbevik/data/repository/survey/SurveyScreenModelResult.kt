/*
 * Holds one survey screen exactly as Gson reads it from the response. Every field is nullable, and
 * screenData stays raw JSON until toSurveyScreenModel converts it.
 */
package com.torbevik.data.repository.survey

import com.google.gson.JsonElement

data class SurveyScreenModelResult(
    val screenType: String? = null,
    val nextButtonTitle: String? = null,
    val skipButtonVisible: Boolean? = null,
    val enableBackButton: Boolean? = null,
    val screenTitle: String? = null,
    val dependsOnValue: Boolean? = null,
    val dependsOn: String? = null,
    val screenData: JsonElement? = null,
    val minRequiredFields: Int? = 0
)
