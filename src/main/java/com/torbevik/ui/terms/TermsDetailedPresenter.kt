/*
 * Presents one term from the current navigation step. When a view attaches, it shows the step's
 * term; if the step or its term is null, it navigates back instead, so the view only ever receives
 * a non-null term.
 */
package com.torbevik.ui.terms

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.terms.TermsDetailedStep
import com.torbevik.ui.terms.model.Term

class TermsDetailedPresenter :
    NavigationStepPresenter<TermsDetailedPresenter.View, TermsDetailedStep>() {

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val term = step?.term ?: run {
            back()
            return
        }
        view.display(term)
    }

    interface View : NavigationStepPresenter.NavigationStepView {
        fun display(term: Term)
    }

    /**
     * Falls back to the fixed detailed-terms screen name when no step is set or the step supplies
     * none.
     */
    fun getAnalyticsScreenName(): AnalyticsScreenNames =
            step?.analyticsScreenName ?: AnalyticsScreenNames.AMWELL_TERMS_DETAILED
}
