/*
 * Declares the fragment for the first-time start-exam wizard. Nucleus creates its
 * CcmFirstTimeWizardPresenter from the annotation. Apart from the WizardFragment base, the
 * fragment only supplies an analytics screen name and a dependency component.
 */
package com.torbevik.ui.wizard.ccm_first_time

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.wizard.core.ui.WizardFragment
import nucleus.factory.RequiresPresenter

/**
 * Wizard fragment for the CCM "Start exam" first-time wizard.
 */
@RequiresPresenter(CcmFirstTimeWizardPresenter::class)
class CcmFirstTimeWizardFragment : WizardFragment<CcmFirstTimeWizardPresenter, FragmentComponent>(), CcmFirstTimeWizardPresenter.View {

    override fun getAnalyticsScreenName(): AnalyticsScreenNames? {
        return AnalyticsScreenNames.CCM_START_EXAM_FIRST_TIME_WIZARD
    }

    override fun presenterComponent(): FragmentComponent {
        // Builds the component with two chained plus() calls on the application's appComponent.
        return TorbeVikApplication.appComponent.plus().plus()
    }

}
