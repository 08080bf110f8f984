/*
 * Substitutes placeholder strings throughout a feeds cell by rebuilding it with data class copies.
 * Each level rewrites its own strings and hands nested parts to the matching overload. One
 * placeholder map therefore flows down through data, titles and buttons, and every leaf string
 * ends at the plain String replacement.
 */
@file:JvmName("FeedsCellTransformerKt")

package com.torbevik.ui.main.feeds.core.parser.transformer

import com.torbevik.data.api.configuration.model.FeedsResponse

/**
 * Null condition lists and null data stay null, and fields not named here are carried over
 * unchanged by copy.
 */
fun FeedsResponse.FeedsTab.FeedsCell.replaceFeedsCellPlaceholders(placeholders: Map<String, String>): FeedsResponse.FeedsTab.FeedsCell {
    return this.copy(
        conditions = this.conditions?.map { it.replaceFeedsPlaceholder(placeholders) },
        moreConditions = this.moreConditions?.map { it.replaceFeedsPlaceholder(placeholders) },
        data = this.data?.replaceFeedsCellPlaceholders(placeholders)
    )
}

fun FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.replaceFeedsCellPlaceholders(placeholders: Map<String, String>): FeedsResponse.FeedsTab.FeedsCell.FeedsCellData {
    return this.copy(
        title = this.title?.replaceFeedsCellPlaceholders(placeholders),
        subTitle = this.subTitle?.replaceFeedsCellPlaceholders(placeholders),
        actionUrl = this.actionUrl?.replaceFeedsPlaceholder(placeholders),
        buttons = this.buttons?.map { it.replaceFeedsCellPlaceholders(placeholders) },
    )
}

fun FeedsResponse.FeedsTextEntryResponse.replaceFeedsCellPlaceholders(placeholders: Map<String, String>): FeedsResponse.FeedsTextEntryResponse {
    return this.copy(
        textData = this.textData?.map { it.replaceFeedsPlaceholder(placeholders) },
    )
}

fun FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedsButton.replaceFeedsCellPlaceholders(placeholders: Map<String, String>): FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedsButton {
    return this.copy(
        title = this.title?.replaceFeedsCellPlaceholders(placeholders),
        actionUrl = this.actionUrl?.replaceFeedsPlaceholder(placeholders),
        conditions = this.conditions?.map { it.replaceFeedsPlaceholder(placeholders) },
    )
}

/**
 * Replaces every occurrence of each key in map iteration order, so text inserted by one key can be
 * matched by a later key: with {a}→{b} then {b}→x, "{a}" becomes "x". An empty map returns the
 * receiver unchanged.
 */
fun String.replaceFeedsPlaceholder(placeholders: Map<String, String>): String {
    var result = this
    placeholders.forEach { (key, value) ->
        result = result.replace(key, value)
    }
    return result
}
