/*
 * Builds the term list when the view attaches. Each title comes from a string lookup keyed by the
 * enum constant's name, and each document comes from the step. A term whose document is a URL
 * opens in an outside viewer through an intent, and any other term goes back to the step. The
 * analytics screen name is fixed.
 */
package com.torbevik.ui.terms

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.terms.TeladocTermsStep
import com.torbevik.ui.helper.getTytoStringOrKey
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.terms.model.Term
import com.torbevik.ui.terms.model.TermId
import javax.inject.Inject

/**
 * Lists the Teladoc disclaimers; the user opens each through the step and moves on with next().
 */
class TeladocTermsPresenter : NavigationStepPresenter<TeladocTermsPresenter.View, TeladocTermsStep>() {

    interface View : TermsCategoriesPresenter.BaseView, NavigationStepPresenter.NavigationStepView {
        fun display(terms: List<Term>)
    }

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        view.display(
            listOf(
                TermId.TELADOC_TERMS_OF_USE,
                TermId.TELADOC_PRIVACY_NOTICE,
                TermId.TELADOC_NON_DISCRIMINATION_NOTICE
            ).map { id ->
                val name = getTytoStringOrKey(id.name)
                // Before a step is attached, or when the step has no document for the id, this is
                // an empty string. The term then gets neither a link nor content.
                val document = step?.getTermDocument(id).orEmpty()
                // A valid URL becomes the term's link. Any other text becomes the term's inline
                // content.
                if (URLUtil.isValidUrl(document)) Term(name, document, null, id) else Term(name, null, document.ifEmpty { null }, id)
            }
        )
    }

    fun openTerm(term: Term) {
        // The term's own check decides the route. A term taking this branch must carry a url,
        // because that url is parsed into an ACTION_VIEW intent.
        if (term.opensExternalScreen()) {
            view?.sendIntent(Intent(Intent.ACTION_VIEW, Uri.parse(term.url)))
        } else {
            // With no step set, the tap is ignored.
            step?.openTerm(term)
        }
    }

    fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.TELADOC_DISCLAIMERS
}
