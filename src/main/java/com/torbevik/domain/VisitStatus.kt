package com.torbevik.domain

/**
 * Statuses are plain strings, not an enum. An unknown status is not rejected here, so compare
 * against these constants.
 */
object VisitStatus {
    const val cVisitStatusPending = "PENDING" //"– patient registered, but doesn't complete online EMR "
    const val cVisitStatusAssigned = "ASSIGNED" //"– completed an online EMR, but pending on devices registration"
    const val cVisitStatusReady = "READY" //"– devices registered , dispatched by system"
    const val cVisitStatusActive = "ACTIVE" //– visit under processing / assigned‐to-attending
    const val cVisitStatusCompleted = "COMPLETED" //– ended ( only completed, closed‐w‐notes, closed‐w/out‐notes )
    const val cVisitStatusCancelled = "CANCELLED" //– visit cancelled
}
