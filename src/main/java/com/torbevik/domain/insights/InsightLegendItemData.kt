/*
 * Base legend entry that subclasses give a fixed label, icon and color.
 */
package com.torbevik.domain.insights

open class InsightLegendItemData(
    val description: String,
    val iconId: Int,
    val colorId: Int
)
