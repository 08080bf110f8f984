/*
 * Extension functions query a list of per-patient visit entries against the current clock.
 * Upcoming lookups keep scheduled visits at or after now and take the earliest. The boolean checks
 * scan visits and return at the first match. JvmName fixes the Java class name for these top-level
 * functions.
 */
@file:JvmName("UserNotificationKt")

package com.torbevik.domain.models

/**
 * Takes each patient's earliest upcoming visit, then the earliest across patients; patient 1 at
 * 10:00 and patient 2 at 09:00 yields patient 2. Null when nothing lies ahead.
 */
fun List<UserNotification>.getFirstScheduledVisitNotification(): ScheduledVisitNotificationWithPatient? {
    return this.mapNotNull {
        it.visits.scheduled.filter { notification -> notification.scheduledDate.time >= System.currentTimeMillis() }
            .minByOrNull { notification -> notification.scheduledDate }
            ?.run {
                ScheduledVisitNotificationWithPatient(
                    patientId = it.id,
                    scheduledVisitNotification = this
                )
            }
    }.minByOrNull { it.scheduledVisitNotification.scheduledDate }
}

/**
 * Null both when the id is absent and when that patient has nothing upcoming.
 */
fun List<UserNotification>.getFirstScheduledVisitNotificationForPatient(patientId: Int): ScheduledVisitNotification? {
    return this.find { it.id == patientId }
        ?.let {
            it.visits.scheduled.filter { notification -> notification.scheduledDate.time >= System.currentTimeMillis() }
        }
        ?.minByOrNull { notification -> notification.scheduledDate }
}

fun List<UserNotification>.hasActiveVisit(): Boolean {
    for (patient in this) {
        if (patient.visits.active.isNotEmpty()) {
            return true
        }
        if (patient.visits.pending.isNotEmpty()) {
            return true
        }
    }
    return false
}

/**
 * Past means strictly before now, so a visit exactly at now still counts as upcoming.
 */
fun List<UserNotification>.hasScheduledVisitThatPassed(): Boolean {
    for (patient in this) {
        for (scheduledNotification in patient.visits.scheduled) {
            if (scheduledNotification.scheduledDate.time < System.currentTimeMillis()) {
                return true
            }
        }
    }
    return false
}
