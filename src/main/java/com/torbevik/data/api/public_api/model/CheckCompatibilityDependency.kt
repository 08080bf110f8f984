/*
 * One dependency entry of a compatibility check, given as a type and a version.
 */
package com.torbevik.data.api.public_api.model

import androidx.annotation.Keep

@Keep
data class CheckCompatibilityDependency(
    val type: String,
    val version: String
)
