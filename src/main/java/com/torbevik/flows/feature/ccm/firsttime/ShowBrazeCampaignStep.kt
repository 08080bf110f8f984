package com.torbevik.flows.feature.ccm.firsttime

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.training.TrainingFlowManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep

import javax.inject.Inject

/**
 * Reports the Braze campaign analytics event at most once per StateHolder flag, then always moves
 * on; this step never blocks the flow.
 */
class ShowBrazeCampaignStep : DispatchStep() {
    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var trainingFlowManager: TrainingFlowManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        checkBrazeCampaign()
        onNext()
    }

    private fun checkBrazeCampaign() {
        // With no cached last login date the method returns before the flag is set, so a later
        // entry checks again. A missing finish_url counts as empty.
        val canCheck = !stateHolder.getState(StateKey.brazeCampaignWasChecked) &&
            // check braze campaign only if the cached user has a last login date
            (userManager.getCachedUser()?.lastLoginDate?.time ?: return).let {
                // check braze campaign only if deep link is not present
                ((modelSafe?.get("finish_url") as String?) ?: "").isEmpty() &&
                    // check training conditions if training is available
                    (settingsManager.getUserParams().enableOnboardingOrientation ||
                        !trainingFlowManager.isTrainingAvailable ||
                        !shouldShowTrainingWelcomeScreen())
            }

        if (canCheck) {
            // Set before reporting, so later entries do not report again.
            stateHolder.setState(StateKey.brazeCampaignWasChecked, true)
            // calling show braze campaign
            analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.CAMPAIGN,
                AnalyticsActionNames.SHOW_BRAZE_CAMPAIGN,
                null
            )
        }
    }

    private fun shouldShowTrainingWelcomeScreen(): Boolean {
        val trainingScreenSeen =
            settingsManager.getTrainings().any { it.code == "TrainingVisitScreenSeen" && it.counter ?: 0 > 0 }
        // not shown when the hub training was not opened and the training screen was seen or postponed,
        // unless the flow was started from the feeds
        return stateHolder.getState(StateKey.OnboardingHub) ||
            !(trainingScreenSeen || trainingFlowManager.wasTrainingRemindMeLaterUsed) ||
            ((modelSafe?.get("FlowModelConsts_IS_STARTED_FROM_FEEDS") as Boolean?) ?: false)
    }

}
