package com.torbevik.domain.online.poll

/**
 * Periodic visit status polling, bound to a listener key that is later needed to stop it.
 */
interface PollManager {
    /**
     * Start poll statuses.
     * @param key - name of listener from LiveCyclerOwner.
     */
    fun startPollVisitStatus(visitId: Int, intervalMillis: Long, key: String, callback: (data: Map<String, Any?>) -> Unit)

    /**
     * Abort poll statuses.
     */
    fun stopPollVisitStatusForCallback(key: String)

    /**
     * Verify the visit status now.
     */
    fun updateVisitStatsNow()
}
