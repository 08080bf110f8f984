/*
 * Presenter for the onboarding wizard, typed on CcmOnboardingWizardStep; the empty View interface
 * only ties WizardView to this wizard.
 */
package com.torbevik.ui.wizard.ccm_onboarding

import com.torbevik.flows.feature.ccm.onboarding.CcmOnboardingWizardStep
import com.torbevik.ui.wizard.core.ui.WizardPresenter

class CcmOnboardingWizardPresenter : WizardPresenter<CcmOnboardingWizardPresenter.View, CcmOnboardingWizardStep>() {

    interface View : WizardPresenter.WizardView {

    }

}
