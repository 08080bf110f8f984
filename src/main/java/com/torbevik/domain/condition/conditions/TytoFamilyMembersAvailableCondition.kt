/*
 * Offers the family-members step only when privileges show it in onboarding and the user has some
 * way to add patients.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.settings.SettingsManager

class TytoFamilyMembersAvailableCondition(
    private val settingsManager: SettingsManager
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        val isEnabledByPrivilege = settingsManager.getUserPrivileges().showAddFamilyInOnboarding
        // Either direct patient creation or the prompt to add patients from an external source is
        // enough; for example, canCreatePatient false with the prompt true still passes.
        val isEnabledByCanCreatePatient = settingsManager.getUserPrivileges().canCreatePatient ||
                settingsManager.getUserParams().promptUserToAddPatientsFromExternalSource
        return isEnabledByPrivilege && isEnabledByCanCreatePatient
    }
}
