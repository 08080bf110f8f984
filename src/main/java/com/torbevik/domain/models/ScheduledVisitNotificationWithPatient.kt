/*
 * Attaches a patient id to one scheduled visit notification.
 */
package com.torbevik.domain.models

data class ScheduledVisitNotificationWithPatient(val patientId: Int,val scheduledVisitNotification: ScheduledVisitNotification)
