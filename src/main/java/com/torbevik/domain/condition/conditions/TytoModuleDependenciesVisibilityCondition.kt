/*
 * Resolves the payload's moduleId to an onboarding module and passes when that module's own
 * conditions are valid.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager

class TytoModuleDependenciesVisibilityCondition(
    private val onboardingModuleManager: OnboardingModuleManager
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        // The id is trimmed first, and when getModuleWithId returns null the condition fails
        // instead of passing.
        val moduleId = payload["moduleId"]?.trim()
        val module = onboardingModuleManager.getModuleWithId(moduleId) ?: return false
        return module.hasValidConditions()
    }

}
