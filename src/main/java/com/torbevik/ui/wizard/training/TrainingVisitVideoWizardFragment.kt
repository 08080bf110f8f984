/*
 * Internal fragment for the training-visit video wizard, tied by RequiresPresenter to
 * TrainingVisitVideoWizardPresenter, and building its component through the same two plus() calls
 * as the pre-pairing fragment.
 */
package com.torbevik.ui.wizard.training

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.wizard.core.ui.WizardFragment

import nucleus.factory.RequiresPresenter

@RequiresPresenter(TrainingVisitVideoWizardPresenter::class)
internal class TrainingVisitVideoWizardFragment :
    WizardFragment<TrainingVisitVideoWizardPresenter, FragmentComponent>(), TrainingVisitVideoWizardPresenter.View {

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    /**
     * Reports the pre-pairing welcome screen name, so analytics count views of this screen under
     * that name.
     */
    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.PRE_PAIRING_WELCOME_SCREEN
}
