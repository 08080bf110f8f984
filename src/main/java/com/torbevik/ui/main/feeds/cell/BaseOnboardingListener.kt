/*
 * Callback contract shared by onboarding cells. It extends Cell.Listener for the cell model type T
 * and adds a handler for the clicked OnboardingModule and a hook for reporting analytics with
 * optional extra parameters.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.ui.widget.celladapter.Cell

interface BaseOnboardingListener<T> : Cell.Listener<T>{
    fun onButtonClicked(module: OnboardingModule)


    fun onReportAnalytics(
        category: IAnalyticsCategoryNames,
        action: String,
        key: IAnalyticsActionNames,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    )
}
