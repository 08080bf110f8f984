/*
 * Fragment for the pre-pairing wizard screen, tied by RequiresPresenter to
 * PrePairingWizardPresenter and implementing its View so the presenter can drive it.
 */
package com.torbevik.ui.wizard.prepairing

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.wizard.core.ui.WizardFragment

import nucleus.factory.RequiresPresenter

@RequiresPresenter(PrePairingWizardPresenter::class)
class PrePairingWizardFragment :
    WizardFragment<PrePairingWizardPresenter, FragmentComponent>(), PrePairingWizardPresenter.View {

    /**
     * Component used for presenter injection, obtained by two plus() calls on the application-wide
     * component.
     */
    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.PRE_PAIRING_WELCOME_SCREEN
}
