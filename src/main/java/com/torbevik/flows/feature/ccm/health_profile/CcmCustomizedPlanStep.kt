/*
 * Shows the health profile summary screen at the end of the profile flow. On entry it marks the
 * health profile training as complete, hides the toolbar and dispatches the summary UI, and the
 * back button stays disabled. The plan items and hub flag use the same model keys that
 * HealthProfileChatStep fills in.
 */
package com.torbevik.flows.feature.ccm.health_profile

import com.torbevik.domain.onboarding.navigation.ToolbarManager
import com.torbevik.domain.onboarding.navigation.ToolbarStrategy
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.ccm.health_profile.cell.CcmCustomPlanItem
import javax.inject.Inject

class CcmCustomizedPlanStep : DispatchNavigationStep() {
    @FlowSerialize(serialize = false, key = "CcmFlowModelConsts_CUSTOMIZED_PLAN")
    var customizedPlanItems: List<CcmCustomPlanItem>? = null

    @FlowSerialize(serialize = false, key = "CcmFlowModelConsts_IS_FROM_HUB")
    var isFromHub: Boolean? = null

    @Inject
    lateinit var toolbarManager: ToolbarManager

    @Inject
    lateinit var trainingTracker: TrainingTracker

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The check comes first so that a completion already on record is not recorded again.
        if (!trainingTracker.isTrainingCompleted(HealthProfileChatStep.HEALTH_PROFILE_COMPLETED_TRAINING_CODE)) {
            trainingTracker.completeTraining(HealthProfileChatStep.HEALTH_PROFILE_COMPLETED_TRAINING_CODE)
        }
        toolbarManager.changeToolbarStrategy(ToolbarStrategy.None)
        dispatchUi(
            "tyto://ccm",
            "HEALTH_PROFILE_SUMMARY_SCREEN"
        )
    }

    override fun shouldEnableBackButton(): Boolean = false
}
