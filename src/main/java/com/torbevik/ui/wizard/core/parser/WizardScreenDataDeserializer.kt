/*
 * Chooses the concrete screen-data class for a JSON object from its "type" string. It then hands
 * the same object back to Gson to deserialize as that class. It is registered with the Gson built
 * in parseWizard, so every WizardScreenData value inside a parsed screen passes through here.
 */
package com.torbevik.ui.wizard.core.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torbevik.ui.wizard.core.model.WizardBigButtonData
import com.torbevik.ui.wizard.core.model.WizardButtonData
import com.torbevik.ui.wizard.core.model.WizardFlowIndicationData
import com.torbevik.ui.wizard.core.model.WizardImageData
import com.torbevik.ui.wizard.core.model.WizardQRData
import com.torbevik.ui.wizard.core.model.WizardScreenData
import com.torbevik.ui.wizard.core.model.WizardSeparatorData
import com.torbevik.ui.wizard.core.model.WizardTextInputData
import com.torbevik.ui.wizard.core.model.WizardTitleData
import java.lang.reflect.Type

internal class WizardScreenDataDeserializer : JsonDeserializer<WizardScreenData> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): WizardScreenData? {
        // The cast throws if the element is not a JSON object, for example an array or a string.
        // parseWizard catches that, and the whole wizard parse then fails.
        val type = (json as JsonObject)["type"]
        // A missing "type" key or an unlisted value yields null rather than an error. Matching is
        // case-sensitive, so "Button" also gives null. Passing the concrete class does not
        // recurse, because the adapter is registered for WizardScreenData exactly and not for its
        // subclasses.
        return when (type?.asString) {
            "button" -> context.deserialize(
                json,
                WizardButtonData::class.java
            )
            "textInput" -> context.deserialize(
                json,
                WizardTextInputData::class.java
            )
            "qr" -> context.deserialize(
                json,
                WizardQRData::class.java
            )
            "image" -> context.deserialize(
                json,
                WizardImageData::class.java
            )
            "title" -> context.deserialize(
                json,
                WizardTitleData::class.java
            )
            "bigButton" -> context.deserialize(
                json,
                WizardBigButtonData::class.java
            )
            "separator" -> context.deserialize(
                json,
                WizardSeparatorData::class.java
            )
            "flowIndication" -> context.deserialize(json, WizardFlowIndicationData::class.java)
            else -> null
        }
    }
}
