/*
 * Request body for public/compatibility, made of a component, its version and its dependency list.
 */
package com.torbevik.data.api.public_api.model

import androidx.annotation.Keep

@Keep
data class CheckCompatibilityPayload(
    val component: String,
    val version: String,
    val dependencies: List<CheckCompatibilityDependency>
)
