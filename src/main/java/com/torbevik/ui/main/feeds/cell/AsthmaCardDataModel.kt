/*
 * Parses a feed cell's raw data into an AsthmaCardResponse once, in the constructor.
 */
package com.torbevik.ui.main.feeds.cell

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.data.api.tasks.model.AsthmaCardResponse
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

/**
 * Model for asthma card cell.
 * Parses asthma card data from the feed cell model.
 */
class AsthmaCardDataModel(
    model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?
) {
    /**
     * Stays null when no model is given or when Gson parsing fails. The failure is logged and not
     * rethrown, so callers must null-check this field.
     */
    var response: AsthmaCardResponse? = null

    init {
        model?.let { m ->
            try {
                val type = object : TypeToken<AsthmaCardResponse>() {}.type
                response = Gson().fromJson<AsthmaCardResponse>(m.data.toString(), type)
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to parse asthma card cell model: ${e.message}")
            }
        }
    }
}
