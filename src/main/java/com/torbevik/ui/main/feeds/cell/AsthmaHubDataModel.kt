/*
 * Reads the patient id, program id and ACT score from a feed cell's JSON data once, at
 * construction.
 */
package com.torbevik.ui.main.feeds.cell

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.data.api.tasks.model.ResumeAsthmaHubResponse
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class AsthmaHubDataModel(model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?) {
    var patientId: Int?  = null
    var programId: Int? = null
    var actScore: String? = null

    /**
     * The fields are assigned only after fromJson returns, so a parse exception leaves all three
     * null. A null response also leaves them null through the safe calls. Errors are logged, not
     * thrown.
     */
    init {
        model?.let { m ->
            try {
                val type = object : TypeToken<ResumeAsthmaHubResponse>() {}.type
                val response: ResumeAsthmaHubResponse? = Gson().fromJson<ResumeAsthmaHubResponse>(m.data.toString(), type)
                patientId = response?.patientId
                programId = response?.programId
                actScore = response?.actScore
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to parse asthma hub cell model: ${e.message}")
            }
        }

    }
}
