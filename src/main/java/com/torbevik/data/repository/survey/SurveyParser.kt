package com.torbevik.data.repository.survey

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.domain.models.SurveyScreenModel

/**
 * Converts a raw [SurveyScreenModelResult] into a [SurveyScreenModel] domain model.
 *
 * Handles the varying types of `screenData`:
 * - When null → empty list
 * - When JsonArray → parses as List<Map<String, Any>>
 * - When JsonObject → wraps single object as a singleton list
 */
fun SurveyScreenModelResult.toSurveyScreenModel(gson: Gson): SurveyScreenModel {
    // A JSON primitive or JsonNull matches neither check and falls to the else branch, giving an
    // empty list just as null does.
    val parsedScreenData: MutableList<Map<String, Any>> = when {
        screenData == null -> mutableListOf()
        screenData.isJsonArray -> {
            val type = object : TypeToken<List<Map<String, Any>>>() {}.type
            val list: List<Map<String, Any>>? = gson.fromJson(screenData, type)
            list?.toMutableList() ?: mutableListOf()
        }
        screenData.isJsonObject -> {
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val map: Map<String, Any>? = gson.fromJson(screenData, type)
            if (map != null) mutableListOf(map) else mutableListOf()
        }
        else -> mutableListOf()
    }

    return SurveyScreenModel(
        screenType = screenType ?: "",
        nextButtonTitle = nextButtonTitle ?: "",
        dependsOn = dependsOn ?: "",
        dependsOnValue = dependsOnValue ?: false,
        skipButtonVisible = skipButtonVisible,
        enableBackButton = enableBackButton ?: true,
        screenTitle = screenTitle ?: "",
        surveyScreenDatas = parsedScreenData.map { item ->
            item.mapValues { it.value.toString() }.toMutableMap()
        }.toMutableList(),
        minRequiredFields = minRequiredFields ?: 0
    )
}
