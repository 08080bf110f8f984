/*
 * Holds an exam record in which every field is nullable, and converts it to the domain
 * UnidentifiedExam. The conversion keeps only six fields: missing ids become -1 and missing
 * checkups become an empty string, while dates and URLs stay nullable.
 */
package com.torbevik.data.api.exam.model

import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import java.util.Date

data class UnidentifiedExamResponse(
    val examId: Int?,
    val preparationEndDate: Date?,
    val preparationStartDate: Date?,
    val submissionDate: Date?,
    val createdOnDate: Date?,
    val deviceCreationDate: Date?,
    val isRpm: Boolean?,
    val isCcm: Boolean?,
    val externalIdentifier: String?,
    val deviceExamIdentifier: String?,
    val isExamOnline: Boolean?,
    val unidentifiedPatientNumber: Int?,
    val imageUrl: String?,
    val thumbnailUrl: String?,
    val performedCheckups: String?,
) {
    /**
     * For example, examId null and performedCheckups null map to examId -1 and performedCheckups
     * "".
     */
    fun toUnidentifiedExam(): UnidentifiedExam {
        return UnidentifiedExam(
            examId = this.examId ?: -1,
            deviceCreationDate = this.deviceCreationDate,
            unidentifiedPatientNumber = this.unidentifiedPatientNumber ?: -1,
            imageUrl = this.imageUrl,
            thumbnailUrl = this.thumbnailUrl,
            performedCheckups = this.performedCheckups ?: "",
        )
    }
}
