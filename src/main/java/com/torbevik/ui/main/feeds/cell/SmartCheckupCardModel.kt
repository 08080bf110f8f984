/*
 * Data for one Smart Checkup feeds card, read by SmartCheckupCardCell. layoutWidth defaults to
 * WRAP_CONTENT and clickAnalyticsKey defaults to null.
 */
package com.torbevik.ui.main.feeds.cell

import android.view.ViewGroup

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.models.ImageInfo

data class SmartCheckupCardModel(
    val title: String,
    val titleBranded: Boolean,
    val subtitle: String,
    val image: ImageInfo?,
    val brandedBackgroundOpacity: Float?,
    val actionUrl: String,
    val layoutWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val clickAnalyticsKey: IAnalyticsActionNames? = null,
) : BaseFeedsCellModel()
