/*
 * Wraps a single highlights value that, unlike the fields in the sibling models, is declared
 * non-null.
 */
package com.torbevik.data.api.tasks.model

data class HighlightsModelResponse(
    val highlights: HighlightsResponse
)
