/*
 * Deserializes a JSON array of wizard screens with Gson, using custom adapters that pick the
 * concrete screen and screen-data classes and resolve the analytics name types. Each parsed screen
 * then passes through its filter(). Any exception is logged and becomes an empty list, which
 * WizardParser turns into null.
 */
package com.torbevik.ui.wizard.core.parser

import com.google.gson.GsonBuilder
import com.torbevik.core.parser.deserializer.AnalyticsActionNameDeserializer
import com.torbevik.core.parser.deserializer.AnalyticsCategoryNameDeserializer
import com.torbevik.core.parser.deserializer.AnalyticsExtraParamNameDeserializer
import com.torbevik.core.parser.deserializer.AnalyticsScreenNameDeserializer
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.wizard.core.model.WizardScreen
import com.torbevik.ui.wizard.core.model.WizardScreenData

fun parseWizard(wizardString: String): List<WizardScreen> {
    // A new Gson instance is built on each call. The adapters registered here let WizardScreen and
    // WizardScreenData values resolve to concrete subclasses chosen by a type field in the JSON.
    val gson = GsonBuilder()
        .registerTypeAdapter(WizardScreen::class.java, WizardScreenDeserializer())
        .registerTypeAdapter(WizardScreenData::class.java, WizardScreenDataDeserializer())
        .registerTypeAdapter(IAnalyticsScreenNames::class.java, AnalyticsScreenNameDeserializer())
        .registerTypeAdapter(IAnalyticsCategoryNames::class.java, AnalyticsCategoryNameDeserializer())
        .registerTypeAdapter(IAnalyticsActionNames::class.java, AnalyticsActionNameDeserializer())
        .registerTypeAdapter(IAnalyticsExtraParamNames::class.java, AnalyticsExtraParamNameDeserializer())
        .create()

    return try {
        // filterNotNull drops entries that became null, such as a screen whose screenType is
        // unknown, so one unrecognized screen does not fail the whole parse. A JSON null input
        // makes fromJson return null, and the call after it then throws into the catch.
        gson.fromJson<Array<WizardScreen>>(wizardString, Array<WizardScreen>::class.java)
            .filterNotNull()
            .map {
                it.filter()
            }
    } catch (e: Exception) {
        // Malformed JSON or a wrong element type is caught here, so callers get the same empty
        // list as they would for an empty array.
        TytoLogger.e(TytoModule.TytoModuleGeneral, "WizardFlowControllerImpl::parseWizard cannot parse wizard! $e")
        emptyList()
    }
}
