/*
 * Declares the onboarding wizard's fragment, whose CcmOnboardingWizardPresenter Nucleus creates
 * from the annotation. Beyond the WizardFragment base, it only provides a FragmentComponent and
 * the CCM_ONBOARDING_WIZARD analytics screen name.
 */
package com.torbevik.ui.wizard.ccm_onboarding

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.wizard.core.ui.WizardFragment
import nucleus.factory.RequiresPresenter

/**
 * Fragment that hosts the CCM onboarding wizard.
 */
@RequiresPresenter(CcmOnboardingWizardPresenter::class)
class CcmOnboardingWizardFragment : WizardFragment<CcmOnboardingWizardPresenter, FragmentComponent>(), CcmOnboardingWizardPresenter.View {

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames? {
        return AnalyticsScreenNames.CCM_ONBOARDING_WIZARD
    }

}
