/*
 * Reads an onboarding module cell's JSON data into a module id, availability and completion
 * condition lists, and an estimated time. Missing fields become empty values. A parse error is
 * logged and leaves the defaults. The constructor does not set firstUserLogin.
 */
package com.torbevik.ui.main.feeds.cell

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.domain.models.CellEntry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

/**
 * Only cellEntry is in the primary constructor, so equals and hashCode compare only it and ignore
 * the parsed properties.
 */
data class OnboardingModuleDataModel(val cellEntry: CellEntry) {
    var firstUserLogin: Boolean = false
    var moduleId: String = ""
    var isAvailableConditions: List<String> = emptyList()
    var isFinishedConditions: List<String> = emptyList()
    var estimatedTime: String = ""

    init {
        cellEntry.model?.let {
            try {
                val type = object : TypeToken<OnboardingModuleDataModelResponse?>() {}.type
                // The string template turns null data into the text "null", which Gson parses to
                // null, so the also block is skipped.
                val response = Gson().fromJson<OnboardingModuleDataModelResponse>("${it.data}", type)
                response?.also {
                    moduleId = it.moduleId ?: ""
                    isAvailableConditions = it.isAvailableConditions ?: emptyList()
                    isFinishedConditions = it.isFinishedConditions ?: emptyList()
                    estimatedTime = it.estimatedTime ?: ""
                }
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral,"Failed to parse ccm opt in cell model: " + e.message)
            }
        }
    }

    /**
     * All fields are nullable because Gson leaves keys that are absent from the JSON as null.
     */
    private data class OnboardingModuleDataModelResponse(var moduleId: String?,
                                                         var isAvailableConditions: List<String>?,
                                                         var isFinishedConditions: List<String>?,
                                                         var estimatedTime: String?)

}
