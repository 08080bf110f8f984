package com.torbevik.data.api.tasks.model

/**
 * Value type for one education item, holding an image link, a title and a link, each nullable.
 */
data class EducationResponse(
    val imageUrl: String?,
    val title: String?,
    val url: String?,
)
