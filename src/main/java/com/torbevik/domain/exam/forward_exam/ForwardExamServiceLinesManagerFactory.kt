package com.torbevik.domain.exam.forward_exam

import com.torbevik.domain.models.Visit

/**
 * This interface is responsible for creating ForwardExamServiceLinesManager instances
 */
internal interface ForwardExamServiceLinesManagerFactory {
    /**
     * This method creates a ForwardExamServiceLinesManager instance
     * @param visit [Visit] object containing the visit information
     * @return the ForwardExamServiceLinesManager instance
     */
    fun createForwardExamServiceLinesManagerInstance(visit: Visit?): ForwardExamServiceLinesManager
}
