/*
 * Builds a priority monitor that reads priority from a visit and saves changes through
 * VisitRepository.updateVisitPriority, sending NORMAL for a null priority and -1 when no visit is
 * known.
 */
package com.torbevik.domain.visit.visit_property_updater

import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.VisitPriority
import com.torbevik.domain.models.Visit

fun createPriorityVisitPropertyUpdaterMonitor(
        visitRepository: VisitRepository,
        visit: Visit? = null
): VisitPropertyUpdaterMonitor<VisitPriority> {
    return DefaultVisitPropertyUpdaterMonitor(
            getPropertyFromVisit = { visit -> visit?.priority },
            updatePropertySingle = { visit, priority -> visitRepository.updateVisitPriority(
                    priority ?: VisitPriority.NORMAL,
                    visit?.serverId ?: -1
            ) },
            initialVisit = visit
    )
}
