/*
 * Stored snapshot of a conversation's recommended checkups; timestamp defaults to creation time in
 * epoch milliseconds.
 */
package com.torbevik.ui.smart_intake

import com.torbevik.domain.models.RecommendedCheckup

data class SmartIntakeLocalStorageData(
    val conversationId: String?,
    val recommendedCheckups: ArrayList<RecommendedCheckup>,
    val timestamp: Long = System.currentTimeMillis(),
)
