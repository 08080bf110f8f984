/*
 * Turns a feed cell into an onboarding module by wrapping it in OnboardingModuleDataModel and
 * picking a module variant from that model's moduleId. Default covers the general onboarding IDs
 * and sets the first-login flag from the stored user. CcmDefault covers the asthma-program IDs,
 * always clears that flag, and hands the same step model and step URL to every module it builds.
 * An ID missing from a factory's `when` gives null, so one factory never builds the other's
 * modules.
 */
package com.torbevik.flows.feature.onboarding

import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.CellEntry
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.main.feeds.cell.OnboardingModuleDataModel
import com.torbevik.ui.router.IActionDispatcher

/**
 * Creates [OnboardingModule] instances from feed [CellEntry] data.
 * Returns `null` for unrecognized module IDs.
 */
fun interface OnboardingModuleFactory {
    fun constructModule(cellEntry: CellEntry): OnboardingModule?

    class Default(
        private val dispatcher: IActionDispatcher,
        private val stateHolder: StateHolder,
        private val dataStore: DataStore,
        private val analyticsReporter: AnalyticsEventsManager,
        private val trainingTracker: TrainingTracker,
        private val dialogRegistry: DialogStepRegistry
    ) : OnboardingModuleFactory {

        override fun constructModule(cellEntry: CellEntry): OnboardingModule? {
            val moduleData = OnboardingModuleDataModel(cellEntry)
            val user = dataStore.user
            // True when no user is stored or the stored user has no last login date, so a null
            // user counts as a first login.
            moduleData.firstUserLogin = user?.lastLoginDate == null

            // IDs match as exact, case-sensitive strings, so "createaccount" falls through to
            // null.
            return when (moduleData.moduleId) {
                CREATE_ACCOUNT_MODULE_ID -> OnboardingModule.CreateAccount(analyticsReporter, moduleData)
                // Only this variant receives the training tracker and dialog registry.
                FAMILY_MEMBERS_MODULE_ID -> OnboardingModule.FamilyMembers(dispatcher, stateHolder, trainingTracker, dialogRegistry, analyticsReporter, moduleData)
                TRAINING_VISIT_MODULE_ID -> OnboardingModule.TrainingVisit(dispatcher, stateHolder, analyticsReporter, moduleData)
                PAIRING_MODULE_ID -> OnboardingModule.Pairing(dispatcher, stateHolder, analyticsReporter, moduleData)
                HEALTH_PROFILE_MODULE_ID -> OnboardingModule.HealthProfile(dispatcher, analyticsReporter, moduleData)
                EXPERIENCE_MODULE_ID -> OnboardingModule.Experience(dispatcher, stateHolder, analyticsReporter, moduleData)
                else -> null
            }
        }

        // These are the only moduleId values Default accepts; renaming one makes cells carrying
        // the old string yield null.
        companion object {
            const val CREATE_ACCOUNT_MODULE_ID = "CreateAccount"
            const val FAMILY_MEMBERS_MODULE_ID = "FamilyMembers"
            const val TRAINING_VISIT_MODULE_ID = "TrainingVisit"
            const val PAIRING_MODULE_ID = "Pairing"
            const val HEALTH_PROFILE_MODULE_ID = "HealthProfile"
            const val EXPERIENCE_MODULE_ID = "Experience"
        }
    }

    /**
     * stepModel and stepUrl are fixed at construction and shared by every module this instance
     * creates; null values are passed on unchanged.
     */
    class CcmDefault(
        private val dataStore: DataStore,
        private val dispatcher: IActionDispatcher,
        private val stateHolder: StateHolder,
        private val analyticsReporter: AnalyticsEventsManager,
        private val ccmFlowManager: CcmFlowManager,
        private val stepModel: FlowModel?,
        private val stepUrl: String?
    ) : OnboardingModuleFactory {

        override fun constructModule(cellEntry: CellEntry): OnboardingModule? {
            val moduleData = OnboardingModuleDataModel(cellEntry)
            // Forced false whatever the stored user says; dataStore here only reaches
            // PersonalizeAsthmaProgram.
            moduleData.firstUserLogin = false

            return when (moduleData.moduleId) {
                PERSONALIZE_ASTHMA_PROGRAM_MODULE_ID -> OnboardingModule.PersonalizeAsthmaProgram(dispatcher, stateHolder, analyticsReporter, ccmFlowManager, dataStore, moduleData, stepModel, stepUrl)
                // Both IDs build the same type; the module's data still holds the cell's own
                // moduleId.
                LUNGS_EXPERIENCE_MODULE_ID, WHEEZE_EXPERIENCE_MODULE_ID -> OnboardingModule.LungsExperience(dispatcher, stateHolder, analyticsReporter, moduleData, stepModel, stepUrl)
                JOIN_ASTHMA_PROGRAM_MODULE_ID -> OnboardingModule.JoinAsthmaProgram(dispatcher, stateHolder, analyticsReporter, moduleData, stepModel, stepUrl)
                else -> null
            }
        }

        /**
         * Matched the same way as Default's IDs.
         */
        companion object {
            const val PERSONALIZE_ASTHMA_PROGRAM_MODULE_ID = "PersonalizeAsthmaProgram"
            const val LUNGS_EXPERIENCE_MODULE_ID = "LungsExperience"
            const val WHEEZE_EXPERIENCE_MODULE_ID = "LungsWheezeExperience"
            const val JOIN_ASTHMA_PROGRAM_MODULE_ID = "JoinAsthmaProgram"
        }
    }
}
