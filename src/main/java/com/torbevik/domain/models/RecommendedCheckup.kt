/*
 * Pairs a checkup type string with whether that checkup is done.
 */
package com.torbevik.domain.models

data class RecommendedCheckup(
    val checkupType: String,
    val isDone: Boolean
)
