/*
 * Operations a visit notification handler offers: reacting to visit push events, answering routing
 * and abort queries, acting on a visit or patient id, and being disabled.
 */
package com.torbevik.domain.visit.notification

interface VisitNotificationHandler {
    fun handleVisitStart(data: Map<String, String>): Boolean
    fun handleVisitCancelOrCompleted(data: Map<String, String>)
    fun handleVisitStatusChanged(visitId: Int)
    fun handleVisitPriorityUpdated()
    fun handleVisitReassigned(data: Map<String, String>)
    fun routeAfterVisitCancelled(visitId: Int): String
    fun isVisitAbortedByUser(visitId: Int): Boolean
    fun abortVisit(visitId: Int)
    fun checkVisit(patientId: Int)
    fun disable()
}
