/*
 * Presenter for the onboarding wizard, typed to its step and view; every piece of behaviour comes
 * from WizardPresenter unchanged.
 */
package com.torbevik.ui.wizard.how_to

import com.torbevik.flows.steps.wizard.FirstTimeUseHowToDoOnboardingStep
import com.torbevik.ui.wizard.core.ui.WizardPresenter

class FirstTimeUseHowToDoOnboardingWizardPresenter :
    WizardPresenter<FirstTimeUseHowToDoOnboardingWizardPresenter.View, FirstTimeUseHowToDoOnboardingStep>() {

    interface View : WizardPresenter.WizardView
}
