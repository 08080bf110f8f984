/*
 * Converts feed response data into UI models: image info is rebuilt through ImageInfo.create, and
 * cell entries are mapped by their type string to feed cell models.
 */
package com.torbevik.domain.models

import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.GetStartedMedicalConditionCellModel
import com.torbevik.ui.main.feeds.cell.GetStartedMedicalConditionDataModel

fun FeedsResponse.FeedsTab.FeedsImageInfo.toImageInfo() = ImageInfo.create(
    localImage = localImage,
    imageUrl = imageUrl,
    imageBase64 = imageBase64,
    branded = branded,
    partiallyBranded = partiallyBranded
)

/**
 * Only the GetStartedMedicalConditionCellType string is recognized, and its model is wrapped in a
 * data model; any other type gives null, so unknown cells produce no model.
 */
fun CellEntry.toMedicalConditionCellType(): BaseFeedsCellModel? = when (this.type) {
    "GetStartedMedicalConditionCellType" -> GetStartedMedicalConditionCellModel(
        this,
        GetStartedMedicalConditionDataModel(this.model)
    )
    else -> {
        null
    }
}
