/*
 * Turns a feeds cell's raw data into the consideration texts, disclaimer and medical condition
 * shown by a get-started cell. The init block parses the model's data as JSON into a private
 * response shape. It resolves each consideration item's texts through the localized string lookup
 * and copies the condition fields, replacing missing ones with empty strings. A null model, a null
 * parse result or a thrown exception leaves unassigned properties at their empty defaults; a
 * thrown exception is also logged.
 */
package com.torbevik.ui.main.feeds.cell

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.dashboard.cell.opt_in.OptInConsiderationModel
import com.torbevik.ui.helper.getTytoString

class GetStartedMedicalConditionDataModel(model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?) {

    data class MedicalCondition(
        val id: String = "",
        val name: String = "",
        val programName: String = ""
    )

    /**
     * Declared above init so these defaults are set first; if they were placed after it, they
     * would overwrite the parsed values.
     */
    var considerationItems: List<OptInConsiderationModel> = listOf()

    var medicalCondition = MedicalCondition()

    var disclaimerText: String = ""

    // Falls back to the key itself when no localized string exists for it
    private fun resolveText(key: String): String {
        val resolved = getTytoString(key)
        return if (resolved.isEmpty()) key else resolved.toString()
    }

    init {
        try {
            model?.let {
                val parsedType = object : TypeToken<GetStartedModelResponse>() {}.type
                // The string template turns a null data into the text "null" rather than failing
                // here.
                val parsedModel = Gson().fromJson<GetStartedModelResponse>("${it.data}", parsedType)

                if (parsedModel != null) {
                    considerationItems = parsedModel.considerationItems?.map { c ->
                        OptInConsiderationModel(
                            resolveText(c.fullText),
                            resolveText(c.boldTextPart)
                        )
                    } ?: listOf()

                    disclaimerText = parsedModel.disclaimerText ?: ""

                    medicalCondition = MedicalCondition(
                        id = parsedModel.medicalConditionIdentifier ?: "",
                        name = parsedModel.medicalConditionName ?: "",
                        programName = parsedModel.medicalConditionProgramName ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            // Only the message is logged; properties assigned before the failure keep their new
            // values, and later ones keep their defaults.
            TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to parse get started medical condition cell model: ${e.message}")
        }
    }

    private data class GetStartedModelResponse(
        val considerationItems: List<ConsiderationItemResponse>?,
        val medicalConditionIdentifier: String?,
        val medicalConditionName: String?,
        val medicalConditionProgramName: String?,
        val disclaimerText: String? = null
    )

    private data class ConsiderationItemResponse(
        val fullText: String,
        val boldTextPart: String
    )
}
