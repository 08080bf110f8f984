/*
 * Groups the user name, password selection, post-password-change and biometric credential save
 * steps into one flow step built with flowBuilder, run in that order. Whether the group runs is
 * decided in canUse from a shared state flag, the first-time-use rules and the flow model's
 * username. onEnter sets that flag, so step instances created afterwards skip the group.
 */
package com.torbevik.domain.onboarding

import com.torbevik.domain.first_time_use.FirstTimeUseRulesManager
import com.torbevik.domain.onboarding.save_biometric.OnBoardingBiometricSaveCredentialsStep
import com.torbevik.domain.onboarding.select_password.OnBoardingSelectPasswordStep
import com.torbevik.domain.onboarding.username.OnBoardingUserNameStep
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.FlowStep
import com.torbevik.flows.feature.password.PostChangePasswordStep

import javax.inject.Inject

class FirstTimeUseRegistrationStep(): FlowStep(flowBuilder {
    step { OnBoardingUserNameStep() }
    step { OnBoardingSelectPasswordStep() }
    step { PostChangePasswordStep() }
    step { OnBoardingBiometricSaveCredentialsStep() }
}) {

    @Inject lateinit var firstTimeUseRulesManager: FirstTimeUseRulesManager
    @Inject lateinit var stateHolder: StateHolder

    // Read once when the instance is built, so the flag set by this instance's own onEnter does
    // not change its later canUse answers.
    private val wasAlreadyRun: Boolean = stateHolder.getState(StateKey.OnBoardingRegistrationStepWasRun)

    override fun onEnter(flowDirection: FlowDirection) {
        // The flag is stored before the sub-steps start, so it is already set even if the user
        // leaves part way through.
        stateHolder.setState(StateKey.OnBoardingRegistrationStepWasRun, true)
        super.onEnter(flowDirection)
    }

    // Returns false at the first failing check: already run, rules say no, or no username. Only
    // when all three pass does the base flow decide.
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        if (wasAlreadyRun) return false
        val isFTUFlowRelevant = firstTimeUseRulesManager.shouldRunRegistrationOnboarding()
        if (!isFTUFlowRelevant) return false
        // A missing username becomes an empty string, which the blank check below rejects.
        val username: String = model["FlowModelConsts_USERNAME"] ?: ""
        if (username.isBlank()) return false
        return super.canUse(model, flowDirection)
    }
}
