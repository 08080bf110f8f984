/*
 * Holds an optional performedCheckups string, which is null when absent.
 */
package com.torbevik.data.api.exam.model

data class SetExamStatusResponse(
    val performedCheckups: String? = null,
)
