/*
 * Turns a feed cell's model into exacerbation settings. Patient and program ids are copied
 * straight from the model, while the checkup types and the flare-up flag are read from the model's
 * JSON data string.
 */
package com.torbevik.ui.main.feeds.cell

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.domain.models.Patient
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class ExacerbationDataModel(model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?, val patient: Patient) {
    var checkupTypes: List<String> = emptyList()
    var patientId: Int? = model?.patientId?.toIntOrNull()
    var programId:Int? = model?.programId
    var showFlareUpScreen:Boolean = false
    init {
        if (model != null) {
            try {
                val gson = Gson()
                val modelObject = object : TypeToken<ExacerbationModelResponse>() {}.type
                val modelResponse:ExacerbationModelResponse = gson.fromJson(model.data, modelObject)
                // Splits on commas without trimming, so "A, B" gives "A" and " B".
                checkupTypes = modelResponse.checkupTypes?.split(',') ?: emptyList()
                showFlareUpScreen = modelResponse.showFlareUpScreen?.toBoolean() ?: false
            } catch (e:Exception) {
                // On any parse failure the fields keep their defaults: no checkup types, and the
                // flag stays false.
                TytoLogger.e(TytoModule.TytoModuleGeneral,"Failed to parse exacerbation cell model: ${e.message}")
            }
        }
    }

}
