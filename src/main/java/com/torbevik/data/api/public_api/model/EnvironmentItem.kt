/*
 * Pairs an environment code with its URL.
 */
package com.torbevik.data.api.public_api.model

import androidx.annotation.Keep

@Keep
data class EnvironmentItem(
    val code: String,
    val url: String,
)
