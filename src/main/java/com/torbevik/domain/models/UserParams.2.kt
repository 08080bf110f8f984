package com.torbevik.domain.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

const val MAX_PATIENT_AGE_FOR_VISIT_NONE = 0

const val MAX_PDF_FILE_SIZE_BYTES = 5000000L

const val MAX_VIDEO_FILE_SIZE_BYTES = 8000000L

const val MAX_VIDEO_RECORDING_LENGTH = 300

const val MAX_GENERAL_IMPRESSION_LENGTH = 60

/**
 * Builds a new UserParams and fills it from these parameters through init.
 */
fun Parameters.toUserParams() : UserParams {
    val params = UserParams()
    params.init(this)
    return params
}

/**
 * Each flag picks one of two units, and false selects the second one. For example, useCM false
 * gives inches.
 */
fun UserParams.toUserPreferences() : UserPreferences {
    val temperatureUnit = if (showTemperatureInFarenheit) TemperatureUnit.FAHRENHEIT else TemperatureUnit.CELSIUS
    val lengthUnit = if (useCM) LengthUnit.CM else LengthUnit.IN
    val weightUnit = if (showWeightInKgs) WeightUnit.KG else WeightUnit.LBS
    val concentrationUnit = if (showConcentrationInMass) ConcentrationUnit.MG else ConcentrationUnit.MMOL

    return UserPreferences(
        temperatureUnit = temperatureUnit,
        lengthUnit = lengthUnit,
        weightUnit = weightUnit,
        bloodGlucoseUnit = concentrationUnit
    )

}

/**
 * Empty text, or text that Gson fails to parse, returns an empty list instead of throwing.
 */
fun parseStringArray(text : String) : List<String> {
    if (text.isNotEmpty()) {
        val type = object : TypeToken<List<String>>() {}.type

        try {
            return Gson().fromJson(text, type)

        } catch (e: Exception) {  }

    }
    return emptyList()
}

fun String.toQuestionnaireType() : QuestionnaireType {
    // Matching ignores case, and any unrecognised value becomes NONE rather than an error.
    return when (this.uppercase()) {
        "INTERNAL" -> QuestionnaireType.Internal
        "CHAT" -> QuestionnaireType.Chat
        "EXTERNAL" -> QuestionnaireType.External

        else -> QuestionnaireType.NONE
    }
}

fun String.toVisitCreationApp() : VisitCreationApp {
    // Matching ignores case, and any unrecognised value gives UNCHANGED.
    return when (this.uppercase()) {
        "TYTO_APP" -> VisitCreationApp.TYTO
        "EXTERNAL_APP" -> VisitCreationApp.EXTERNAL

        else -> VisitCreationApp.UNCHANGED
    }
}
