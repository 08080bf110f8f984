/*
 * Request body asking which checkups suit a patient's listed symptoms.
 */
package com.torbevik.data.api.exam.model

data class RecommendedCheckupsBySymptomsListPayload(
    val patientId: Int,
    val symptoms: List<String>
)
