/*
 * Holds one algorithm product result, with every field nullable and defaulting to null, so keys
 * missing from the JSON read as null.
 */
package com.torbevik.data.api.exam.model

data class AlgoProductResponse(
    val found: Boolean? = null,
    val name: String? = null,
    val status: String? = null,
    val result: Int? = null,
    val score: Double? = null,
    val processed: Boolean? = null,
    val version: String? = null,
    val fullResult: String? = null,
)
