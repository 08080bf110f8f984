/*
 * Chooses the concrete WizardScreen subclass for a JSON object from its "screenType" string and
 * delegates the actual field mapping back to Gson. Because parseWizard registers it, every element
 * of the top-level wizard array is routed through here.
 */
package com.torbevik.ui.wizard.core.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torbevik.ui.wizard.core.model.WizardCardsScreen
import com.torbevik.ui.wizard.core.model.WizardDynamicDefaultScreen
import com.torbevik.ui.wizard.core.model.WizardQRPairingScreen
import com.torbevik.ui.wizard.core.model.WizardScreen
import com.torbevik.ui.wizard.core.model.WizardSelectWifiSsidScreen
import com.torbevik.ui.wizard.core.model.WizardVideoScreen
import java.lang.reflect.Type

internal class WizardScreenDeserializer : JsonDeserializer<WizardScreen> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): WizardScreen? {
        // A non-object element makes this cast throw, which fails the whole parse in parseWizard.
        val type = (json as JsonObject)["screenType"]
        // An unknown or absent screenType returns null, and parseWizard then drops that screen
        // with filterNotNull. For example, {"screenType":"audioScreen"} simply disappears from the
        // wizard. The other screens still load.
        return when (type?.asString) {
            "selectWifiSsidScreenView" -> context.deserialize(
                json,
                WizardSelectWifiSsidScreen::class.java
            )
            "wizardScreenView" -> context.deserialize(
                json,
                WizardDynamicDefaultScreen::class.java
            )
            "qrPairingScreen" -> context.deserialize(
                json,
                WizardQRPairingScreen::class.java
            )
            "cardsScreen" -> context.deserialize(
                json,
                WizardCardsScreen::class.java
            )
            "videoScreen" -> context.deserialize(json, WizardVideoScreen::class.java)
            else -> null
        }
    }
}
