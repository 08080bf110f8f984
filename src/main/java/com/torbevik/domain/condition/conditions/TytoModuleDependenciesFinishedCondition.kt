/*
 * Looks up the onboarding module named by the payload's moduleId and passes only if that module
 * reports itself finished.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager

class TytoModuleDependenciesFinishedCondition(
    private val onboardingModuleManager: OnboardingModuleManager
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        // Surrounding whitespace is trimmed, a missing key passes null to getModuleWithId, and no
        // matching module gives false.
        val moduleId = payload["moduleId"]?.trim()
        val module = onboardingModuleManager.getModuleWithId(moduleId) ?: return false
        return module.isFinished()
    }

}
