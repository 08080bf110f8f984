/*
 * Holds one activity's display fields and derives its status; without a medication task the result
 * is NO_MEDICATION_REMINDER even when isDone is true.
 */
package com.torbevik.ui.main.feeds.cell

data class ActivityModel(
    val isDone: Boolean,
    val titleStringId: Int,
    val contentDescriptionId: Int,
    val hasMedicationTask: Boolean,
    val isToday: Boolean


) {
    fun getDayState(): ActivityStatusType = when {
        !hasMedicationTask -> ActivityStatusType.NO_MEDICATION_REMINDER
        isDone -> ActivityStatusType.COMPLETED
        else -> ActivityStatusType.NOT_COMPLETED
    }
}
