/*
 * Carries the new row model for a partial rebind. The adapter hands the last payload to the
 * holder, and the exam and other-exams holders then animate.
 */
package com.torbevik.ui.device.recommended_checkups.adapter

sealed class RecommendedCheckupsItemPayload {
    data class Exam(val item: RecommendedCheckupItemScreen.Exam): RecommendedCheckupsItemPayload()
    data class Header(val item: RecommendedCheckupItemScreen.Header): RecommendedCheckupsItemPayload()
    data class OtherExams(val item: RecommendedCheckupItemScreen.OthersExams): RecommendedCheckupsItemPayload()
}
