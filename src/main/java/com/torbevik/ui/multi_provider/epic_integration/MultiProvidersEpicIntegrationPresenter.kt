/*
 * Presenter for the second-account login step. onLogin records an analytics click and then asks
 * the step to log in with the given credentials. Its View interface adds nothing beyond the
 * navigation and screen-name interfaces.
 */
package com.torbevik.ui.multi_provider.epic_integration

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.multi_provider.epic_integration.MultiProviderEpicIntegrationStep

open class MultiProvidersEpicIntegrationPresenter :
        NavigationStepPresenter<MultiProvidersEpicIntegrationPresenter.View, MultiProviderEpicIntegrationStep>() {

    interface View : NavigationStepView, AnalyticsScreenNameProvider {

    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)

    }

    fun onLogin(username: String, password: String){
        // Analytics is logged first, even when step is null; the login call is then skipped
        // silently.
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.MULTI_PROVIDERS, AnalyticsActionNames.LOGIN_VIA_TYTO, view?.getAnalyticsScreenName(), null)
        step?.loginSecondAccount(username, password)
    }
}
