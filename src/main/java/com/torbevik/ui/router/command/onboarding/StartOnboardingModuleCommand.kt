/*
 * Starts one onboarding module picked by the "moduleId" parameter: it looks the id up among the
 * manager's valid modules, records it as in progress, sets overall progress and runs that module's
 * flow.
 */
package com.torbevik.ui.router.command.onboarding

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.ui.router.command.core.Command

class StartOnboardingModuleCommand(
    private val onboardingModuleManager: OnboardingModuleManager,
    private val settingsManager: SettingsManager
) : Command {
    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        val modules = onboardingModuleManager.validOnboardingModules
        // A missing "moduleId" returns before any lookup or state change, and so does an id with
        // no matching module.
        val moduleId = params["moduleId"] ?: return
        // If several valid modules share the id, only the first match is started.
        modules.find { it.onboardingModuleData.moduleId == moduleId }?.let {
            settingsManager.setModuleIdInProgress(it.onboardingModuleData.moduleId)
            // Progress is set to the fixed value 0.33 whichever module starts, before the module's
            // flow runs.
            onboardingModuleManager.updateModuleProgress(0.33f)
            it.runModuleFlow()
        }
    }
}
