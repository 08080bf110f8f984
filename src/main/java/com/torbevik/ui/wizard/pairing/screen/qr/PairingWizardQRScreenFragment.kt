/*
 * Fragment for the QR screen of the pairing wizard, linked to its presenter by annotation. It
 * supplies the presenter's component and logs under the same analytics name as the pairing wizard,
 * and the dynamic screen base class renders the screen.
 */
package com.torbevik.ui.wizard.pairing.screen.qr

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.wizard.core.ui.screen.dynamic.BaseWizardDynamicScreenFragment

import nucleus.factory.RequiresPresenter

@RequiresPresenter(PairingWizardQRScreenPresenter::class)
class PairingWizardQRScreenFragment : BaseWizardDynamicScreenFragment<PairingWizardQRScreenPresenter, FragmentComponent>(),
    PairingWizardQRScreenPresenter.View {

    override fun presenterComponent() =
        TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames =
        AnalyticsScreenNames.PAIRING_WIZARD
}
