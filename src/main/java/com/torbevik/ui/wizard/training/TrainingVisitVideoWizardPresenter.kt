/*
 * Presenter for the training-visit video wizard, driving the same PrePairingWizardStep type as the
 * pre-pairing presenter.
 */
package com.torbevik.ui.wizard.training

import com.torbevik.flows.steps.wizard.PrePairingWizardStep
import com.torbevik.ui.wizard.core.ui.WizardPresenter

class TrainingVisitVideoWizardPresenter :
    WizardPresenter<TrainingVisitVideoWizardPresenter.View, PrePairingWizardStep>() {

    interface View : WizardPresenter.WizardView
}
