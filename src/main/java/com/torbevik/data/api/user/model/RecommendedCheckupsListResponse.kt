/*
 * Describes the checkups recommended for one exam and patient, plus general-impression
 * instructions. Every field is nullable and defaults to null, so callers must handle any of them
 * missing. The two lists hold instances of the nested types below.
 */
package com.torbevik.data.api.user.model

data class RecommendedCheckupsListResponse(
    val EXAM_ID_DATA_KEY: Int? = null,
    val INITIAL_EXAM_TYPE: String? = null,
    val PATIENT_ID_DATA_KEY: Int? = null,
    val OPERATING_SYSTEM_DATA_KEY: String? = null,
    val SYMPTOMS: String? = null,
    val SYMPTOMS_INFO: String? = null,
    val RecommendedExamsList: List<RecommendedCheckupResponse>? = null,
    val GeneralImpressionInstructionsList: List<GeneralImpressionInstructionResponse>? = null
) {

    data class GeneralImpressionInstructionResponse(
        val code: String? = null,
        val icon: String? = null,
        val instruction: String? = null
    )

    /**
     * Pairs a checkup type with a nullable done flag, so callers must decide how to treat null as
     * opposed to false.
     */
    data class RecommendedCheckupResponse(
        val checkupType: String? = null,
        val done: Boolean? = null
    )
}
