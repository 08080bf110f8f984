/*
 * Holds a checkup type, its list of results and an optional creation date string.
 */
package com.torbevik.data.api.tasks.model

data class CheckupResultResponse(
    val checkupType: String,
    val results: List<ResultResponse>,
    val createdOnDate: String?
)
