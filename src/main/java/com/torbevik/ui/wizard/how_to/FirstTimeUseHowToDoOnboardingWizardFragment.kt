/*
 * Fragment that hosts the first-time-use onboarding wizard: the @RequiresPresenter annotation
 * links it to its presenter, it supplies the dependency component that presenter uses, and it
 * reports a fixed analytics screen name, while WizardFragment supplies the wizard behaviour.
 */
package com.torbevik.ui.wizard.how_to

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.wizard.core.ui.WizardFragment

import nucleus.factory.RequiresPresenter

@RequiresPresenter(FirstTimeUseHowToDoOnboardingWizardPresenter::class)
class FirstTimeUseHowToDoOnboardingWizardFragment :
    WizardFragment<FirstTimeUseHowToDoOnboardingWizardPresenter, FragmentComponent>(),
    FirstTimeUseHowToDoOnboardingWizardPresenter.View {

    override fun presenterComponent() =
        TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames =
        AnalyticsScreenNames.FIRST_TIME_USE_HOW_TO_DO_ONBOARDING_WIZARD
}
