/*
 * Returns true only when the payload's scheduledPatientId parses as an integer and the user's
 * notifications hold a scheduled-visit notification for that patient. A missing or non-numeric id
 * gives false.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.models.getFirstScheduledVisitNotificationForPatient
import com.torbevik.domain.settings.SettingsManager

class TytoShowScheduleVisitCondition(
    val settingsManager: SettingsManager,
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        val personId = payload["scheduledPatientId"]?.toIntOrNull()
        return personId?.let { settingsManager.getUserNotifications().getFirstScheduledVisitNotificationForPatient(it) } != null
    }
}
