/*
 * Builds opt-in settings from a feed model by turning its data into a string and parsing that with
 * Gson. Missing fields become empty strings or false. A null model, a null parse result or any
 * thrown exception leaves all the defaults in place; the exception is also logged.
 */
package com.torbevik.ui.main.feeds.cell

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

data class OptInCellDataModel(
    private val model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?
) {
    /**
     * These vars are outside the constructor, so data-class equality and hashCode use only the
     * model.
     */
    var medicalConditionIdentifier = ""
    var patientId = ""
    var programId = ""
    var compactMode = false

    init {
        try {
            model?.let {
                val responseType = object : TypeToken<JoinTytoOptInModelResponse>() {}.type
                // A null data becomes the text null, which Gson parses to null, so the block below
                // is skipped.
                val data = Gson().fromJson<JoinTytoOptInModelResponse>("${it.data}", responseType)
                data?.also {
                    medicalConditionIdentifier = it.medicalConditionIdentifier.orEmpty()
                    patientId = it.patientId.orEmpty()
                    programId = it.programId.orEmpty()
                    compactMode = it.compactMode ?: false
                }
            }
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "Failed to parse ccm opt in cell model: ${e.message}"
            )
        }
    }

    private data class JoinTytoOptInModelResponse(
        val medicalConditionIdentifier: String?,
        var patientId: String?,
        var programId: String?,
        var compactMode: Boolean?
    )
}
