/*
 * Presenter for the first-time wizard, with steps typed as CcmStartExamWelcomeStep; its View adds
 * nothing to WizardView.
 */
package com.torbevik.ui.wizard.ccm_first_time

import com.torbevik.flows.feature.ccm.checkups.CcmStartExamWelcomeStep
import com.torbevik.ui.wizard.core.ui.WizardPresenter

class CcmFirstTimeWizardPresenter : WizardPresenter<CcmFirstTimeWizardPresenter.View, CcmStartExamWelcomeStep>() {

    interface View : WizardPresenter.WizardView

}
