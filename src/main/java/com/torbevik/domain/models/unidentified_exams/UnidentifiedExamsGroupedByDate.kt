/*
 * Groups unidentified exams under one date key, which is held as a String rather than a Date.
 */
package com.torbevik.domain.models.unidentified_exams

data class UnidentifiedExamsGroupedByDate(
    val date: String,
    val unidentifiedExams: List<UnidentifiedExam>)
