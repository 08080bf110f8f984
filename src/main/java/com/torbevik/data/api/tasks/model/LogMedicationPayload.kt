/*
 * Request body of medication request ids, null unless given.
 */
package com.torbevik.data.api.tasks.model

data class LogMedicationPayload(
    val requestIds: List<Int>? = null,
)
