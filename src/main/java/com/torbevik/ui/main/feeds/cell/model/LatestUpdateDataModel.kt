/*
 * Turns one feed cell's raw data into a latest-update item, keeping default values when the data
 * is absent or cannot be parsed.
 */
package com.torbevik.ui.main.feeds.cell.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class LatestUpdateDataModel(model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?) {

    /**
     * Defaults to -1 when there is no payload, it fails to parse, or it lacks an id; only init
     * assigns these fields.
     */
    var patientId: Int = -1
        private set

    var patientName: String = ""
        private set

    var time: String = ""
        private set

    var date: String = ""
        private set

    var infoLabel: String = ""
        private set

    var showLogo: Boolean = false
        private set

    init {
        try {
            if (model?.data != null) {
                val responseType = object : TypeToken<LatestUpdateDataModelResponse>() {}.type
                // The data is converted with toString and parsed again, so that string must be
                // JSON text.
                val response: LatestUpdateDataModelResponse = Gson().fromJson(model.data.toString(), responseType)
                patientId = response.patientId ?: -1
                patientName = response.patientName ?: ""
                date = response.date ?: ""
                time = response.time ?: ""
                infoLabel = response.infoLabel ?: ""
                showLogo = response.showLogo ?: false
            }
        } catch (e: Exception) {
            // Errors are logged, not thrown, so the object is still built.
            TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to parse LatestUpdateDataModel: ${e.message}")
        }
    }

    /**
     * All fields are nullable, so missing keys fall back to the defaults above.
     */
    data class LatestUpdateDataModelResponse(
        val patientId: Int?,
        val patientName: String?,
        val date: String? = null,
        val time: String? = null,
        val infoLabel: String? = null,
        val visitType: String? = null,
        val showLogo: Boolean? = null
    )
}
