/*
 * Holds one tab's configuration: analytics keys, optional normal and selected images, a title,
 * condition strings, and the cells and sections it shows.
 */
package com.torbevik.domain.models

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import java.io.Serializable

/**
 * Because this class is java.io.Serializable, each property's runtime value must also be
 * serializable, or Java serialization fails.
 */
data class TabEntry(
    var type: String,
    var clickAnalyticsKey: IAnalyticsActionNames,
    var analyticsCategory: IAnalyticsCategoryNames,
    var image: ImageInfo?,
    var selectedImage: ImageInfo?,
    var title: String,
    var conditions: List<String>,
    var cells: List<CellEntry>,
    var sections: List<SectionEntry>,
) : Serializable
