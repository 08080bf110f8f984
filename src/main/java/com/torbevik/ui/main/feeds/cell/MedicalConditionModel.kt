/*
 * Holds one feed card's image, texts, background colour, action link, identifiers and analytics
 * keys as a BaseFeedsCellModel, with every field nullable and defaulting to null.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.ImageInfo

/**
 * Because this is a data class, equality, hashCode and copy use all thirteen properties, including
 * the conditions list and the analytics map.
 */
data class MedicalConditionModel(
    val cardType: String? = null,
    val image: ImageInfo? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val buttonTitle: String? = null,
    val backgroundColor: String? = null,
    val clickAnalyticsKey: String? = null,
    val impressionAnalyticsKey: String? = null,
    val medicalConditionId: String? = null,
    val surveyCode: String? = null,
    val conditions: List<String>? = null,
    val actionUrl: String? = null,
    val additionalAnalyticsParams: Map<IAnalyticsExtraParamNames, String>? = null,
): BaseFeedsCellModel()
