/*
 * Reply of checkup types and instructions, each defaulting to an empty list.
 */
package com.torbevik.data.api.exam.model

import com.torbevik.domain.models.GeneralImpressionInstruction

data class RecommendedCheckupsBySymptomsListResponse(
    val checkupTypes: List<String> = emptyList(),
    val instructions: List<GeneralImpressionInstruction> = emptyList()
)
