/*
 * Flow step that decides whether to open the training-visit welcome screen and, if so, dispatches
 * it by deeplink. On entry it moves on when training is unavailable or the screen should not be
 * shown. When the screen is shown and the onboarding hub state is set, it also advances the
 * onboarding module progress. Opening the screen marks the state holder as being in a training
 * flow, and leaving the step clears the training flow manager's disposables.
 */
package com.torbevik.domain.training

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.ui.base.RouteUrlBuilder
import javax.inject.Inject

class TrainingVisitWelcomeStep : DispatchNavigationStep() {


    @Inject
    lateinit var onboardingModuleManager: OnboardingModuleManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var trainingFlowManager: TrainingFlowManager


    //<editor-fold desc="Flow">

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        if (trainingFlowManager.isTrainingAvailable.not()) {
            onNext()
            return
        }

        if (shouldShowTrainingWelcomeScreen()) {
            if (stateHolder.getState(StateKey.OnboardingHub)) {
                // Onboarding progress is set to 0.33 here only when the welcome screen will
                // actually open.
                onboardingModuleManager.updateModuleProgress(0.33f)
            }

            openTrainingWelcomeScreen()
        } else {
            onNext()
        }
    }

    //</editor-fold>


    /*
     * Dispatchers
     */

    //<editor-fold desc="Dispatchers">

    private fun shouldShowTrainingWelcomeScreen(): Boolean {
        val welcomeScreenSeen = settingsManager.getTrainings().any {
            it.code == "TrainingVisitScreenSeen" && (it.counter ?: 0) > 0
        }

        // Inside the onboarding hub the screen always shows. Outside it, a seen screen or an
        // earlier remind-me-later hides it unless the flow was started from feeds; for example, a
        // seen counter of 1 and no feeds flag gives false.
        var shouldShow = true
        if (!stateHolder.getState(StateKey.OnboardingHub)) {
            if (welcomeScreenSeen || trainingFlowManager.wasTrainingRemindMeLaterUsed) {
                // if deeplinked from feeds, always show welcome
                val isStartedFromFeeds =
                    modelSafe?.get("FlowModelConsts_IS_STARTED_FROM_FEEDS") as Boolean? ?: false
                shouldShow = isStartedFromFeeds
            }
        }
        return shouldShow
    }

    private fun openTrainingWelcomeScreen() {
        // Set before dispatching so that later steps reading IsTrainingFlow treat this as a
        // training flow.
        stateHolder.setState(StateKey.IsTrainingFlow, true)

        val deeplink = RouteUrlBuilder("tyto://exam?extra_screen=training_visit_welcome_screen") {
            val isStartedFromFeeds =
                modelSafe?.get("FlowModelConsts_IS_STARTED_FROM_FEEDS") as Boolean? ?: false
            // if user comes from feeds don't add onboarding data
            if (isStartedFromFeeds.not()) {
                // Only the parameter is conditional; the base welcome-screen route is dispatched
                // in both cases.
                parameter("is_onboarding_flow", "true")
            }
        }.prepare()
        dispatchScreen(deeplink)
    }

    /**
     * Returns false when the stored don't-show-again counter is above 0, or when either reminder
     * choice was used in the training flow manager; otherwise returns true.
     */
    private fun shouldShowTrainingReminderDialog(): Boolean {
        val remindDontShowAgain = settingsManager.getTrainings().any {
            it.code == "TrainingVisitDontShowAgain"
                    && (it.counter ?: 0) > 0
        }

        if (remindDontShowAgain) {
            return false
        }
        return (
                trainingFlowManager.wasTrainingReminderDoNotShowAgainUsed ||
                        trainingFlowManager.wasTrainingRemindMeLaterUsed
                ).not()
    }

    //</editor-fold>

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // works only in the forward direction
        return flowDirection.isForward()
    }

    override fun onNext() {
        super.onNext()
        // Clears the manager's disposables after the base step has moved on, including when the
        // welcome screen is skipped on entry.
        trainingFlowManager.clearDisposables()
    }
}
