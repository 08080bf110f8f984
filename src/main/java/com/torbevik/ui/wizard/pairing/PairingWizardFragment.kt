/*
 * Fragment for the pairing wizard, linked to PairingWizardPresenter by annotation. Besides the
 * dependency component and analytics name, it gives the presenter its host Activity so the
 * presenter can finish that activity when a destroy event arrives.
 */
package com.torbevik.ui.wizard.pairing

import android.app.Activity

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.wizard.core.ui.WizardFragment

import nucleus.factory.RequiresPresenter

@RequiresPresenter(PairingWizardPresenter::class)
class PairingWizardFragment : WizardFragment<PairingWizardPresenter, FragmentComponent>(),
    PairingWizardPresenter.View {

    override fun presenterComponent() =
        TorbeVikApplication.appComponent.plus().plus()

    /**
     * Null while the fragment is not attached to an activity.
     */
    override fun activity(): Activity? = activity

    override fun getAnalyticsScreenName(): AnalyticsScreenNames =
        AnalyticsScreenNames.PAIRING_WIZARD
}
