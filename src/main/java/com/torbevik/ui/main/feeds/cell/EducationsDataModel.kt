/*
 * Parses a feed cell's data into education entries and a patient id, both during construction. The
 * entries are unwrapped from the private EducationModelResponse, and isNotEmpty reports whether
 * any entries were kept.
 */
package com.torbevik.ui.main.feeds.cell

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.data.api.tasks.model.EducationResponse
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class EducationsDataModel(model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?) : ContainerDataModel {
    var educations : List<EducationResponse> = listOf()
    var patientId : Int? = null

    init {
        // This is set apart from the parsing below, so it is kept even if parsing fails. "42"
        // becomes 42, and a non-numeric id becomes null.
        model?.let { m -> patientId = m.patientId?.toIntOrNull() }

        model?.let { m ->
            try {
                val type = object : TypeToken<EducationModelResponse>() {}.type
                val response = Gson().fromJson<EducationModelResponse>(m.data.toString(), type)
                // A null education field gives an empty list. Any exception thrown here is logged
                // and leaves educations as the empty list.
                educations = response.education ?: listOf()
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to parse education cell model: ${e.message}")
            }
        }

    }

    /**
     * Inner class for deserializing the education data section of the main data section.
     */
    private data class EducationModelResponse(
        val education: List<EducationResponse>?,
    )

    override fun isNotEmpty(): Boolean = !educations.isEmpty()
}
