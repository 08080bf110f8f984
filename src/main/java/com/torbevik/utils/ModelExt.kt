/*
 * Maps ExamType values to and from their constant-name strings, and checks whether a nullable or
 * plain Int is a usable server id. Feeding toStr output back into toExamType returns the same
 * value for every listed type.
 */
package com.torbevik.utils

import com.torbevik.domain.models.ExamType

fun String.toExamType(): ExamType {
    // The match is exact and case-sensitive. Unknown strings fall back to ONLINE.
    return when (this) {
        "ONLINE" -> ExamType.ONLINE
        "ONLINE_QUICK_CREATE_VISIT" -> ExamType.ONLINE_QUICK_CREATE_VISIT
        "ONLINE_SUPPORT" -> ExamType.ONLINE_SUPPORT
        "OFFLINE" -> ExamType.OFFLINE
        "OFFLINE_CCM" -> ExamType.OFFLINE_CCM
        "OFFLINE_FROM_TD" -> ExamType.OFFLINE_FROM_TD
        "OFFLINE_CCM_AS_NEEDED" -> ExamType.OFFLINE_CCM_AS_NEEDED
        "OFFLINE_MONITORING" -> ExamType.OFFLINE_MONITORING
        "HISTORY" -> ExamType.HISTORY
        "FORWARD" -> ExamType.FORWARD
        else -> ExamType.ONLINE
    }
}

fun ExamType.toStr(): String {
    // With no else branch, this when must cover every ExamType value, so adding a constant to
    // ExamType requires a line here and in toExamType.
    return when (this) {
        ExamType.ONLINE_QUICK_CREATE_VISIT -> "ONLINE_QUICK_CREATE_VISIT"
        ExamType.ONLINE -> "ONLINE"
        ExamType.ONLINE_SUPPORT -> "ONLINE_SUPPORT"
        ExamType.OFFLINE -> "OFFLINE"
        ExamType.OFFLINE_CCM -> "OFFLINE_CCM"
        ExamType.OFFLINE_FROM_TD -> "OFFLINE_FROM_TD"
        ExamType.OFFLINE_CCM_AS_NEEDED -> "OFFLINE_CCM_AS_NEEDED"
        ExamType.OFFLINE_MONITORING -> "OFFLINE_MONITORING"
        ExamType.HISTORY -> "HISTORY"
        ExamType.FORWARD -> "FORWARD"
    }
}

fun Int?.isValidTytoServerId(): Boolean {
    // Zero counts as valid, while null and negatives do not.
    return (this != null) && (this >= 0)
}
fun Int.isNotValidTytoServerId(): Boolean {
    return !this.isValidTytoServerId()
}
fun Int?.isNotValidTytoServerId(): Boolean {
    return !this.isValidTytoServerId()
}
fun Int.isValidTytoServerId(): Boolean {
    return this >= 0
}
