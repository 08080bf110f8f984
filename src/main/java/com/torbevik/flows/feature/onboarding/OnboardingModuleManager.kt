package com.torbevik.flows.feature.onboarding

import com.google.gson.Gson
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.domain.models.TabEntry
import com.torbevik.domain.onboarding.navigation.ToolbarManager
import com.torbevik.domain.onboarding.navigation.ToolbarStrategy
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.main.feeds.core.parser.FeedsParser

interface OnboardingModuleManager {

    /** Number of finished valid modules plus any additional progress. */
    val currentProgress: Float

    /** Parsed modules whose conditions are valid. */
    val validOnboardingModules: List<OnboardingModule>

    /** Whether any onboarding modules have been parsed. */
    fun hasModules(): Boolean

    /**
     * Parses and caches onboarding modules from a JSON string.
     * Modules are built by the [OnboardingModuleFactory].
     */
    fun parseAndSaveOnboardingModules(onboardingTabJson: String)

    /** Returns a module by moduleId, or null if not found. */
    fun getModuleWithId(moduleId: String?): OnboardingModule?

    /** Whether any valid module is available to run. */
    fun hasAvailableModules(): Boolean

    /**
     * Updates the progress of the modules and reapplies the relevant toolbar strategy.
     * @param additionalProgress The progress to add to the current progress.
     */
    fun updateModuleProgress(additionalProgress: Float = 0f)

    /** Clears all cached modules. */
    fun clearOnboardingModules()

    class Default(
        private val gson: Gson,
        private val feedsParser: FeedsParser,
        private val onboardingModuleFactory: OnboardingModuleFactory,
        private val toolbarManager: ToolbarManager
    ) : OnboardingModuleManager {

        override var currentProgress: Float = 0f
            private set
        private var allOnboardingModules = emptyList<OnboardingModule>()

        override fun hasModules(): Boolean = allOnboardingModules.isNotEmpty()

        override fun parseAndSaveOnboardingModules(onboardingTabJson: String) {
            val parsedFeed: TabEntry?
            try {
                // Any exception from Gson or the parser is logged and leaves the cached modules
                // and progress untouched.
                val response = gson.fromJson(onboardingTabJson, FeedsResponse.FeedsTab::class.java)
                parsedFeed = feedsParser.parseTab(response)
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "OnboardingModuleManager::parseAndSaveOnboardingModules() Failed to parse modules ${e.message}")
                return
            }

            // A null tab also keeps the previous modules.
            parsedFeed ?: return

            val modulesList = mutableListOf<OnboardingModule>()
            // Modules keep the feed's cell order, minus cells the factory does not recognize.
            parsedFeed.cells.forEach { entry ->
                val module = onboardingModuleFactory.constructModule(entry)
                module?.let { modulesList.add(it) }
            }
            // This replaces the whole cache without merging. currentProgress is not reset here, so
            // it stays stale until updateModuleProgress runs.
            allOnboardingModules = modulesList
        }

        // hasValidConditions is evaluated again on every access, so two reads can differ.
        override val validOnboardingModules: List<OnboardingModule>
            get() = allOnboardingModules.filter { moduleCandidate ->
                moduleCandidate.hasValidConditions()
            }

        override fun getModuleWithId(moduleId: String?): OnboardingModule? {
            // This searches all modules, including ones with invalid conditions. If ids repeat,
            // the first match wins; a null moduleId matches only modules with a null id.
            return allOnboardingModules.find { it.onboardingModuleData.moduleId == moduleId }
        }

        override fun hasAvailableModules(): Boolean {
            return validOnboardingModules.any { it.isAvailable() }
        }

        override fun updateModuleProgress(additionalProgress: Float) {
            // With 5 valid modules, 2 finished and additionalProgress 0.5, progress is 2.5 and the
            // toolbar gets (5, 2.5). The value is not clamped.
            currentProgress = validOnboardingModules.count { it.isFinished() }.toFloat() + additionalProgress
            val currentStrategy = ToolbarStrategy.Progress(
                validOnboardingModules.size,
                currentProgress
            )
            toolbarManager.changeToolbarStrategy(currentStrategy)
        }

        override fun clearOnboardingModules() {
            // The toolbar progress is removed before the cache empties, so it never shows a stale
            // count.
            toolbarManager.changeToolbarStrategy(ToolbarStrategy.None)
            allOnboardingModules = emptyList()
            currentProgress = 0f
        }
    }
}
