/*
 * Holds an exam record with its exam id and unidentified patient number; the creation date and
 * both image URLs may be null, and the checkups are one string.
 */
package com.torbevik.domain.models.unidentified_exams

import java.util.Date

data class UnidentifiedExam(
    val examId: Int,
    val deviceCreationDate: Date?,
    val unidentifiedPatientNumber: Int,
    val imageUrl: String?,
    val thumbnailUrl: String?,
    val performedCheckups: String
)
