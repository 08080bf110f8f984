/*
 * Base for dispatch navigation steps that describe their onboarding screens as a list of
 * OnboardingStepUi rows and share an injected ToolbarManager.
 */
package com.torbevik.domain.onboarding.navigation

import com.torbevik.flows.core.step.base.DispatchNavigationStep

import javax.inject.Inject

abstract class NavigationOnboardingStep : DispatchNavigationStep() {

    @Inject lateinit var toolbarManager: ToolbarManager

    abstract fun getOnboardingUiSteps(): List<OnboardingStepUi>
}
