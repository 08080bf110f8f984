/*
 * Hosts a dynamic wizard screen: RequiresPresenter ties it to WizardDynamicScreenPresenter, its
 * dependency component comes from the application component, and it reports the WIZARD analytics
 * screen name.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import nucleus.factory.RequiresPresenter

@RequiresPresenter(WizardDynamicScreenPresenter::class)
class WizardDynamicScreenFragment : BaseWizardDynamicScreenFragment<WizardDynamicScreenPresenter, FragmentComponent>(), WizardDynamicScreenPresenter.View {
    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.WIZARD
}
