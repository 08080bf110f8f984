/*
 * Presenter that renders the full screen and button states as soon as a view attaches.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic

class WizardDynamicScreenPresenter : BaseWizardDynamicScreenPresenter<WizardDynamicScreenPresenter.View>() {

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        updateUI()
    }

    interface View : BaseWizardDynamicScreenPresenter.View
}
