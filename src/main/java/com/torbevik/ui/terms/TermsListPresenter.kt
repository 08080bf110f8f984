/*
 * Drives the term list screen. When a view attaches, it sends the step's category to the view, or
 * goes back when there is none. A tapped term goes either to an external viewer intent or to the
 * next flow step, depending on its URL. trackLHOTerms reports a fixed click event on the list
 * screen.
 */
package com.torbevik.ui.terms

import android.content.Intent
import android.net.Uri
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.terms.TermsListStep
import com.torbevik.ui.terms.model.Category
import com.torbevik.ui.terms.model.Term

class TermsListPresenter : NavigationStepPresenter<TermsListPresenter.View, TermsListStep>() {

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val category = step?.category ?: run {
            back()
            return
        }
        view.display(category)
    }

    fun openTerm(term: Term) {
        val url = term.url
        // Only URLs ending in ".pdf" go to an external ACTION_VIEW intent. The match is
        // case-sensitive, so "x.PDF" does not qualify. Null URLs and all other URLs open in-flow.
        if (url != null && url.endsWith(".pdf")) {
            view?.sendIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            // The term is handed to the next step inside a flow model under the key
            // "FlowModelConsts_term". The receiving step must read the same key. Nothing happens
            // if the step is null.
            step?.openTerm(
                FlowModelImpl().apply {
                    add("FlowModelConsts_term", term)
                }
            )
        }
    }

    fun trackLHOTerms() {
        analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.PREV_PATH,
                RegistrationActionNames.REGISTRATION_LHO_TERMS,
                AnalyticsScreenNames.AMWELL_TERMS_LIST
        )
    }

    interface View : NavigationStepPresenter.NavigationStepView {
        fun display(category: Category)

        fun sendIntent(intent: Intent)
    }
}
