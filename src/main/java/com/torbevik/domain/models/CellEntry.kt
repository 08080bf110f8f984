/*
 * Holds what renders and tracks one feed cell: type, text, media, URLs, buttons, display
 * conditions, optional styling and dynamic text, and the analytics keys for click and impression.
 */
package com.torbevik.domain.models

import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import java.io.Serializable

/**
 * Equality and hashCode cover every constructor property, mutable ones included; Java
 * serialization fails unless each non-null referenced object is also Serializable.
 */
data class CellEntry(
    /**
     * Row type
     */
    var type: String,
    /**
     * Analytics key used when the cell is clicked
     */
    var clickAnalyticsKey: IAnalyticsActionNames,
    /**
     * Analytics key used for the cell's impression
     */
    var impressionAnalyticsKey: IAnalyticsActionNames,
    /**
     * Additional analytics info
     */
    val additionalAnalyticsParams: Map<IAnalyticsExtraParamNames, String>? = null,
    var image: ImageInfo?,
    var title: String,
    var subTitle: String,
    var actionUrl: String,
    var videoUrl: String,
    var conditions: List<String>,
    var buttons: List<ButtonEntry>,
    var dynamicTitle: DynamicTextEntry? = null,
    var dynamicSubTitle: DynamicTextEntry? = null,
    var background: BackgroundEntry? = null,
    var border: BorderEntry? = null,
    var model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel? = null,
    var cellTitleAccessibilityLabel: String? = null,
    val instructionsCode: String? = null
) : Serializable
