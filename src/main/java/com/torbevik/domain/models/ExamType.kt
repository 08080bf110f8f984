/*
 * Lists the exam kinds, and isOffline marks three of them as offline.
 */
package com.torbevik.domain.models

enum class ExamType {
    ONLINE,
    OFFLINE,
    FORWARD,
    HISTORY,
    OFFLINE_FROM_TD,
    ONLINE_SUPPORT,
    ONLINE_QUICK_CREATE_VISIT,
    OFFLINE_MONITORING,
    OFFLINE_CCM,
    OFFLINE_CCM_AS_NEEDED;

}

/**
 * OFFLINE_FROM_TD and OFFLINE_MONITORING return false here.
 */
fun ExamType.isOffline(): Boolean = when (this) {
    ExamType.OFFLINE, ExamType.OFFLINE_CCM_AS_NEEDED, ExamType.OFFLINE_CCM -> true
    else -> false
}
