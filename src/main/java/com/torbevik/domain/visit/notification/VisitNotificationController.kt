/*
 * Entry points for aborting a visit, checking a patient's visit and polling visit notes.
 */
package com.torbevik.domain.visit.notification

interface VisitNotificationController {
    fun abortVisit(visitId: Int)
    fun checkVisit(patientId: Int)
    fun checkNewVisitNotes()
}
