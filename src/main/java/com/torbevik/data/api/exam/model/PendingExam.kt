/*
 * Entry for an exam awaiting handling, keyed in sets and maps by its identifier and creation date
 * rather than the full data-class state.
 */
package com.torbevik.data.api.exam.model

data class PendingExam(
    val examId: Int,
    val examIdentifier: String,
    val createdOnDate: String
) {
    // Identity ignores examId: only examIdentifier and createdOnDate count.
    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal entries always hash alike.
        return examIdentifier.hashCode() * 31 + createdOnDate.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingExam) return false
        return examIdentifier == other.examIdentifier && createdOnDate == other.createdOnDate
    }
}
