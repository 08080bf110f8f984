package com.torbevik.domain.online

import com.torbevik.domain.models.VisitStatusType

/**
 * Receives visit status either as the raw status map or as an already parsed status type.
 */
interface VisitStatusListener {

    /**
     * @param data - received visit's JSON status object with statusType variable included
     * */
    fun onVisitStatusUpdate(data: Map<String, Any>)

    /**
     * @param statusType - pure visit status type without a receiving data
     * @param onlineStatus - string with current online state from the server. Empty if not available
     * */
    fun onVisitStatusTypeUpdate(statusType: VisitStatusType, onlineStatus: String = "")
}
