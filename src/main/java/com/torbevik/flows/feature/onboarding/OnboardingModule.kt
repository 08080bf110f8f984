/*
 * Models each onboarding-hub module as a feed cell whose state (DONE, NEXT_AVAILABLE or DISABLED)
 * is derived from lists of condition URLs checked with isValidTytoCondition. The abstract base
 * works out that state, records it in lastModuleState, and logs start and skip analytics. Most
 * nested subclasses override runModuleFlow to call the base after any guard, sometimes mark a hub
 * in StateHolder, run one flow and, when it ends, dispatch a URL. The three subclasses that set
 * CcmAsthmaHub take an optional FlowModel and return URL, and do nothing when the model they need
 * is absent.
 */
package com.torbevik.flows.feature.onboarding

import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.domain.training.TrainingVisitWelcomeStep
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.buildAsthmaHubUrl
import com.torbevik.flows.feature.ccm.health_profile.HealthProfileChatStep
import com.torbevik.flows.feature.ccm.opt_in.OptInPatientSelectionStep
import com.torbevik.flows.feature.onboarding.add_family_members.OnboardingFamilyMembersStep
import com.torbevik.flows.feature.onboarding.experience.LungsExperienceStep
import com.torbevik.flows.feature.onboarding.experience.OnboardingExperienceStep
import com.torbevik.flows.feature.pairing_wizard.PairingWizardStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.getDiffYears
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.OnboardingModuleDataModel
import com.torbevik.ui.onboarding.family_members.OnboardingFamilyMembersPresenter
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.UrlMatcher
import com.torbevik.ui.wizard.core.ext.isValidTytoCondition
import java.util.Date
import java.util.LinkedHashMap

/**
 * Subclasses pass their module data and reporter through; the base never starts a flow itself.
 */
abstract class OnboardingModule(val onboardingModuleData: OnboardingModuleDataModel, private val analyticsReporter: AnalyticsEventsManager) : BaseFeedsCellModel() {
    /**
     * Starts as NONE, is written by init and by every calculateNewModuleState call, and can only
     * be changed from inside this class.
     */
    var lastModuleState: ModuleState = ModuleState.NONE
        private set

    /**
     * Runs after lastModuleState is set to NONE; calculateNewModuleState is final and reads only
     * onboardingModuleData, which the primary constructor has already assigned.
     */
    init {
        // On first login, each module starts one state behind its calculated state
        val moduleSate = if (onboardingModuleData.firstUserLogin) {
            // The flag is cleared on the data model before computing, so a later module built from
            // the same model object takes the NONE branch.
            onboardingModuleData.firstUserLogin = false
            when (val newState = calculateNewModuleState()) {
                ModuleState.NEXT_AVAILABLE -> ModuleState.DISABLED
                ModuleState.DONE -> ModuleState.NEXT_AVAILABLE
                else -> newState
            }
        } else {
            // Outside first login no state is computed here; lastModuleState stays NONE until
            // calculateNewModuleState is called.
            ModuleState.NONE
        }
        lastModuleState = moduleSate
    }

    /**
     * An empty condition list makes all() true, so a module with no availability conditions counts
     * as available.
     */
    fun isAvailable() = onboardingModuleData.isAvailableConditions.all { it.isValidTytoCondition() }
    /**
     * Returns false as soon as any cell-entry condition fails; otherwise returns whether the
     * dependency modules checked are visible. Example: an availability condition ending in
     * TytoModuleDependenciesFinishedCondition/7 leads to checking the
     * TytoModuleDependenciesVisibilityCondition URL built with moduleId 7.
     */
    fun hasValidConditions(): Boolean {
        var isTrackable = true
        // Modules depending on other modules are valid only while those dependencies are visible
        onboardingModuleData.isAvailableConditions.filter { UrlMatcher.isMatch(it, "tytoCondition://TytoModuleDependenciesFinishedCondition/{moduleId}") }.forEach {
            // Once one dependency is found not visible, the remaining dependency conditions are
            // skipped, since the result is already false.
            if (isTrackable) {
                val keys = LinkedHashMap<String, String>()
                // keys receives the moduleId segment of the matched condition; if nothing is
                // extracted, keys["moduleId"] is null and that null is passed as the parameter.
                UrlMatcher.extractKeys(it, "tytoCondition://TytoModuleDependenciesFinishedCondition/{moduleId}", keys)
                isTrackable = RouteUrlBuilder("tytoCondition://TytoModuleDependenciesVisibilityCondition/{moduleId}") {
                    parameter("moduleId", keys["moduleId"])
                }.prepare().isValidTytoCondition()
            }
        }
        // Cell-entry conditions are checked even when a dependency already failed, and any failure
        // here returns false at once.
        onboardingModuleData.cellEntry.conditions.forEach {
            if (!it.isValidTytoCondition()) {
                return false
            }
        }
        return isTrackable
    }

    /**
     * As with isAvailable, an empty finished-condition list counts as finished.
     */
    fun isFinished() = onboardingModuleData.isFinishedConditions.all { it.isValidTytoCondition() }
    /**
     * Finished is tested first, so a module whose finished conditions all hold is DONE even if its
     * availability conditions fail.
     */
    fun calculateNewModuleState() = if (isFinished()) {
        ModuleState.DONE
    } else {
        if (isAvailable()) {
            ModuleState.NEXT_AVAILABLE
        } else {
            ModuleState.DISABLED
        }
    }.also {
        lastModuleState = it
    }

    /**
     * Marks the analytics flow state as onboarding and logs a module-start event keyed by
     * moduleId; overriding subclasses call this before starting their flow, so the event comes
     * first.
     */
    open fun runModuleFlow() {
        with(analyticsReporter) {
            addFlowState(AnalyticsExtraParamNames.IS_ONBOARDING.value, true.toString())
            analyticsSystemEvent(
                AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
                AnalyticsActionNames.ORIENTATION_MODULE_START,
                null,
                mapOf(AnalyticsExtraParamNames.HUB_MODULE_ID to onboardingModuleData.moduleId),
            )
        }
    }

    /**
     * Logs a skip event for this module; FamilyMembers adds a confirmation dialog after it.
     */
    open fun runAdditionalFlow() {
        analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
            AnalyticsActionNames.ORIENTATION_MODULE_SKIP,
            null,
            mapOf(AnalyticsExtraParamNames.HUB_MODULE_ID to onboardingModuleData.moduleId),
        )
    }

    /**
     * Runs the health-profile chat in a fresh model flagged as opened from the hub and returns to
     * the onboarding hub however the flow ends, since the end callback ignores model and reason;
     * unlike Experience, FamilyMembers, Pairing and TrainingVisit, it does not set
     * StateKey.OnboardingHub.
     */
    class HealthProfile(private val dispatcher: IActionDispatcher, analyticsReporter: AnalyticsEventsManager, moduleData: OnboardingModuleDataModel) : OnboardingModule(moduleData, analyticsReporter) {
        override fun runModuleFlow() {
            super.runModuleFlow()
            val model = FlowModelImpl().apply { add("CcmFlowModelConsts_IS_FROM_HUB", true) }
            flowBuilder {
                step { HealthProfileChatStep() }
            }.runFlow(model) { _, _ ->
                dispatcher.dispatchUrl("tyto://start_onboarding_hub")
            }
        }
    }

    /**
     * Adds no behaviour, so starting or skipping it only logs the base analytics events.
     */
    class CreateAccount(analyticsReporter: AnalyticsEventsManager, moduleData: OnboardingModuleDataModel) : OnboardingModule(moduleData, analyticsReporter)

    /**
     * Sets StateKey.OnboardingHub before running the experience step and dispatches back to the
     * onboarding hub whatever the end reason.
     */
    class Experience(private val dispatcher: IActionDispatcher, private val stateHolder: StateHolder, analyticsReporter: AnalyticsEventsManager, moduleData: OnboardingModuleDataModel) : OnboardingModule(moduleData, analyticsReporter) {
        override fun runModuleFlow() {
            super.runModuleFlow()
            stateHolder.setState(StateKey.OnboardingHub, true)
            OnboardingExperienceStep().toFlow().runFlow { _, _ ->
                dispatcher.dispatchUrl("tyto://start_onboarding_hub")
            }
        }
    }

    class FamilyMembers(
        private val dispatcher: IActionDispatcher,
        private val stateHolder: StateHolder,
        private val trainingTracker: TrainingTracker,
        private val dialogRegistry: DialogStepRegistry,
        analyticsReporter: AnalyticsEventsManager,
        moduleData: OnboardingModuleDataModel
    ) : OnboardingModule(moduleData, analyticsReporter) {

        override fun runModuleFlow() {
            super.runModuleFlow()
            stateHolder.setState(StateKey.OnboardingHub, true)
            OnboardingFamilyMembersStep().toFlow().runFlow { _, _ ->
                dispatcher.dispatchUrl("tyto://start_onboarding_hub")
            }
        }

        /**
         * The skip event is logged before the dialog, so it is recorded even if the dialog is then
         * declined.
         */
        override fun runAdditionalFlow() {
            super.runAdditionalFlow()
            val confirmationDialog = OnboardingFamilyMembersPresenter.getFamilyMembersConfirmationDialog(true)
            // Only a POSITIVE action completes the training and returns to the hub; any other
            // action does nothing further.
            dialogRegistry.show(confirmationDialog) { action ->
                if (action == DialogStepAction.POSITIVE) {
                    trainingTracker.completeTraining("FamilyMembersMarkedIrrelevant")
                    dispatcher.dispatchUrl("tyto://start_onboarding_hub")
                }
            }
        }
    }

    /**
     * Same shape as Experience, running the pairing wizard instead.
     */
    class Pairing(private val dispatcher: IActionDispatcher, private val stateHolder: StateHolder, analyticsReporter: AnalyticsEventsManager, moduleData: OnboardingModuleDataModel) : OnboardingModule(moduleData, analyticsReporter) {
        override fun runModuleFlow() {
            super.runModuleFlow()
            stateHolder.setState(StateKey.OnboardingHub, true)
            PairingWizardStep().toFlow().runFlow { _, _ ->
                dispatcher.dispatchUrl("tyto://start_onboarding_hub")
            }
        }
    }

    class JoinAsthmaProgram(
        private val dispatcher: IActionDispatcher,
        private val stateHolder: StateHolder,
        analyticsReporter: AnalyticsEventsManager,
        moduleData: OnboardingModuleDataModel,
        private val stepModel: FlowModel?,
        private val stepUrl: String?
    ) : OnboardingModule(moduleData, analyticsReporter) {
        override fun runModuleFlow() {
            // Returns before super.runModuleFlow, so a null or empty stepUrl or a null stepModel
            // logs no start event and runs nothing.
            if (stepUrl.isNullOrEmpty() || stepModel == null) {
                return
            }
            super.runModuleFlow()
            stateHolder.setState(StateKey.CcmAsthmaHub, true)
            // stepModel itself is handed to the flow rather than a clone, unlike the two
            // subclasses below; on end the user is sent to stepUrl.
            flowBuilder {
                step { OptInPatientSelectionStep() }
            }.runFlow(stepModel) { _, _ ->
                dispatcher.dispatchUrl(stepUrl)
            }
        }
    }

    class PersonalizeAsthmaProgram(
        private val dispatcher: IActionDispatcher,
        private val stateHolder: StateHolder,
        analyticsReporter: AnalyticsEventsManager,
        private val ccmFlowManager: CcmFlowManager,
        private val dataStore: DataStore,
        moduleData: OnboardingModuleDataModel,
        private val stepModel: FlowModel?,
        private val stepUrl: String?
    ) : OnboardingModule(moduleData, analyticsReporter) {
        override fun runModuleFlow() {
            // Only stepModel is required here; a null stepUrl falls back to a hub URL built from
            // the flow's result model.
            if (stepModel == null) {
                return
            }
            super.runModuleFlow()
            stateHolder.setState(StateKey.CcmAsthmaHub, true)
            val toddlerKey = "ASTHMA_TODDLER_ONBOARDING_INTAKE"
            val childKey = "ASTHMA_CHILD_ONBOARDING_INTAKE"
            val adultKey = "ASTHMA_ADULT_ONBOARDING_INTAKE"
            // The flow runs on the clone, so the survey key below is added to the clone and not to
            // stepModel.
            val model = stepModel.clone()
            // Adult is the default, kept when patient_id is absent, no patient is found for it, or
            // the patient has no date of birth.
            var surveyKey = adultKey
            // The intake survey depends on the patient's age
            (stepModel.get<Int>("patient_id"))?.let {
                dataStore.getPatient(it)?.apply {
                    dateOfBirth?.let { birthday ->
                        val diffYears = getDiffYears(birthday, Date())
                        // Example: a year difference of 3 picks the toddler survey, 4 through 11
                        // the child survey, and 12 or more keeps the adult one.
                        if (diffYears < 4) {
                            surveyKey = toddlerKey
                        } else if (diffYears < 12) {
                            surveyKey = childKey
                        }
                    }
                }
            }
            model.add("CcmFlowModelConsts_SURVEY_KEY", surveyKey)
            // When the flow ends, the ACT score from the result model is added to the original
            // stepModel, and the user goes to stepUrl or, if that is null, the hub URL built from
            // the result model.
            ccmFlowManager.getAsthmaPlanRecommendationFlow(true).runFlow(model) { actionModel, _ ->
                stepModel.add("CcmFlowModelConsts_ACT_SCORE", actionModel.get<Any>("CcmFlowModelConsts_ACT_SCORE"))
                dispatcher.dispatchUrl(stepUrl ?: actionModel.buildAsthmaHubUrl())
            }
        }
    }

    /**
     * Needs only stepModel, runs the lungs step on a clone of it, then goes to stepUrl, or to a
     * hub URL built from the result model when stepUrl is null.
     */
    class LungsExperience(private val dispatcher: IActionDispatcher, private val stateHolder: StateHolder, analyticsReporter: AnalyticsEventsManager, moduleData: OnboardingModuleDataModel, private val stepModel: FlowModel?, private val stepUrl: String?) : OnboardingModule(moduleData, analyticsReporter) {
        override fun runModuleFlow() {
            if (stepModel == null) {
                return
            }
            super.runModuleFlow()
            stateHolder.setState(StateKey.CcmAsthmaHub, true)
            flowBuilder {
                step { LungsExperienceStep() }
            }.runFlow(stepModel.clone()) { actionModel, _ ->
                dispatcher.dispatchUrl(stepUrl ?: actionModel.buildAsthmaHubUrl())
            }
        }
    }

    class TrainingVisit(private val dispatcher: IActionDispatcher, private val stateHolder: StateHolder, analyticsReporter: AnalyticsEventsManager, moduleData: OnboardingModuleDataModel) : OnboardingModule(moduleData, analyticsReporter) {
        override fun runModuleFlow() {
            super.runModuleFlow()
            stateHolder.setState(StateKey.OnboardingHub, true)
            with(TrainingVisitWelcomeStep()) {
                // On DISCARDED the user goes to the model's discard_url, and nothing is dispatched
                // when that key is absent; every other end reason returns to the onboarding hub.
                toFlow().runFlow { model, reason ->
                    if (reason == FlowEndReason.DISCARDED) {
                        dispatcher.dispatchUrl(model.get<String>("discard_url") ?: return@runFlow)
                    } else {
                        dispatcher.dispatchUrl("tyto://start_onboarding_hub")
                    }
                }
            }
        }
    }
}
