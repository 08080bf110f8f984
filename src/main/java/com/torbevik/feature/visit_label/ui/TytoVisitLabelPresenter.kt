/*
 * Connects the visit-label screen to its flow step. When a view attaches, the presenter copies the
 * step's stored label into it. When the user proceeds, it reports a click event and then passes
 * the label to the step.
 */
package com.torbevik.feature.visit_label.ui

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.visit_label.steps.TytoVisitLabelStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter

class TytoVisitLabelPresenter : NavigationStepPresenter<TytoVisitLabelPresenter.View, TytoVisitLabelStep>(){
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        view.setVisitLabel(step?.visitLabel)
    }

    fun proceed(visitLabel: String?) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.TYTO_VISIT_LABEL,
            AnalyticsActionNames.CTA,
            AnalyticsScreenNames.TYTO_VISIT_LABEL
        )
        // With no step attached, the safe call stores nothing and does not advance, although the
        // click has already been reported.
        step?.proceed(visitLabel)
    }

    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun setVisitLabel(visitLabel: String?)
    }
}
