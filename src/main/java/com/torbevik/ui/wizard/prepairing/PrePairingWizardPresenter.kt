/*
 * Presenter for the pre-pairing wizard that reuses WizardPresenter with PrePairingWizardStep steps
 * and a plain WizardView.
 */
package com.torbevik.ui.wizard.prepairing

import com.torbevik.flows.steps.wizard.PrePairingWizardStep
import com.torbevik.ui.wizard.core.ui.WizardPresenter

class PrePairingWizardPresenter : WizardPresenter<PrePairingWizardPresenter.View, PrePairingWizardStep>() {

    interface View : WizardPresenter.WizardView
}
