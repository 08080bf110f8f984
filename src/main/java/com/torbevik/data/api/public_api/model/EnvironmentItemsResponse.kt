/*
 * The data list defaults to an empty list.
 */
package com.torbevik.data.api.public_api.model

import androidx.annotation.Keep

@Keep
data class EnvironmentItemsResponse(
    val data: List<EnvironmentItem> = listOf(),
)
