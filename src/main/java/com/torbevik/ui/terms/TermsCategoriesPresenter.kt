/*
 * Builds the terms categories for a TermsCategoriesStep and decides where each tap leads. When a
 * view attaches, display() either accepts at once because the step says all terms are accepted, or
 * builds up to two categories from step strings and pushes them to the view. A tapped category or
 * term either goes to an external app through an ACTION_VIEW intent, or is passed to the step
 * inside a FlowModelImpl under a fixed key. Each user action also reports an analytics click
 * tagged with the step's screen name, and every step call is null-safe.
 */
package com.torbevik.ui.terms

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.terms.TermsCategoriesStep
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.terms.model.Category
import com.torbevik.ui.terms.model.CategoryId
import com.torbevik.ui.terms.model.Term
import com.torbevik.ui.terms.model.TermId
import javax.inject.Inject

class TermsCategoriesPresenter : NavigationStepPresenter<TermsCategoriesPresenter.View, TermsCategoriesStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * A null screen name skips the impression; the consent flow parameter becomes "" when the step
     * or its flow type is null.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        screenName?.let {
            analyticsReporter.analyticsScreenImpression(null, null, screenName,
                mapOf(AnalyticsExtraParamNames.CONSENT_FLOW to (step?.consentFLowType?.flowName ?: "")))
        }
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Runs on every view attach, so a reattach rebuilds the list or runs accept() again.
        display()
    }

    fun openCategory(category: Category) {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.PREV_PATH,
            AnalyticsActionNames.TERMS_OF_USE,
            getAnalyticsScreenName())
        val modelImpl = FlowModelImpl()
        // More than one term opens the category screen; with one term or none, that term is
        // handled directly. With no terms, term is null, and null is stored in the model before
        // openTerm is called with the category id.
        if (category.terms.size > 1) {
            modelImpl.add("FlowModelConsts_category", category)
            step?.openCategory(modelImpl)
        } else {
            val term = category.terms.firstOrNull()
            // Only a lowercase ".pdf" suffix matches. For example, a term url ending in "a.pdf"
            // opens in an external viewer, while "a.PDF" goes to the step's openTerm.
            if (term?.url != null && term.url.endsWith(".pdf")) {
                view?.sendIntent(Intent(Intent.ACTION_VIEW, Uri.parse(term.url)))
            } else {
                modelImpl.add("FlowModelConsts_term", term)
                step?.openTerm(modelImpl, category.categoryId)
            }
        }
    }

    fun openTerm(term: Term) {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.PREV_PATH,
            AnalyticsActionNames.TYTO_TERMS,
            getAnalyticsScreenName())
        // An external term's url is handed to the view as an ACTION_VIEW intent; any other term is
        // passed to the step to open in-app.
        if (term.opensExternalScreen()) {
            view?.let {
                it.sendIntent(Intent(Intent.ACTION_VIEW, Uri.parse(term.url)))
            }
        } else {
            val modelImpl = FlowModelImpl()
            modelImpl.add("FlowModelConsts_term", term)
            step?.openTerm(modelImpl)
        }
    }

    fun accept() {
        // The submit click is reported before the step moves on.
        trackNext()
        step?.accept()
    }

    fun addAcceptedButton(): Boolean {
        return step?.addAcceptedButton() ?: false
    }

    private fun display() {

        // When every term is already accepted, the list is never shown and the flow accepts at
        // once.
        if (step?.userAcceptedAllTerms == true) {
            accept()
        } else {
            val categories = mutableListOf<Category>()
            // Terms of use comes first and privacy policy second; either is left out when its step
            // string is null or empty.
            prepareTermsOfUseCategory()?.let { categories.add(it) }
            preparePrivacyPolicyCategory()?.let { categories.add(it) }
            view?.display(categories, step?.termsCategoriesAccepted ?: false, (step?.addAcceptedButton() ?: false))
        }
    }

    private fun prepareTermsOfUseCategory(): Category? {
        val terms = mutableListOf<Term>()

        step?.getTytoTerms()?.let {
            if (it.isNotEmpty()) {
                val term: Term = if (URLUtil.isValidUrl(it)) {
                    // The term name falls back to "" when no view is attached.
                    Term(view?.getTermOfUseString(R.string.app_name) ?: "", it, null, TermId.TYTO_TERMS)
                } else {
                    Term(view?.getTermOfUseString(R.string.app_name) ?: "", null, it, TermId.TYTO_TERMS)
                }
                terms.add(term)
            }
        }
        // Returns null when there is no term, so the caller skips the category; a missing title
        // string becomes "".
        return if (terms.isEmpty()) null else Category(getTytoString(R.string.KEY_TERMS_OF_USE) ?: "", terms, CategoryId.TERMS_OF_USE)
    }

    private fun formatPrivacyPolicyTitle(title: String?): String {
        if (title != null) return title
        return view?.getPrivacyPolicyString(R.string.AMWELL_NAME) ?: ""
    }

    private fun preparePrivacyPolicyCategory(): Category? {
        val terms = mutableListOf<Term>()

        step?.getTytoPolicy()?.let {
            if (it.isNotEmpty()) {
                val term: Term = if (URLUtil.isValidUrl(it)) {
                    // Unlike the terms of use, no TermId is passed here.
                    Term(view?.getPrivacyPolicyString(R.string.app_name) ?: "", it, null)
                } else {
                    Term(view?.getPrivacyPolicyString(R.string.app_name) ?: "", null, it)
                }
                terms.add(term)
            }
        }
        return if (terms.isEmpty()) null else Category(getTytoString(R.string.KEY_PRIVACY_POLICY) ?: "", terms, CategoryId.PRIVACY_POLICY)
    }

    fun trackAgree(isAccepted: Boolean) {
        // Only the agreeing direction is reported; unchecking produces no event.
        if (isAccepted) {
            analyticsReporter.analyticsClick(RegistrationCategoryNames.SIGNUP_TERMS_UA,
                AnalyticsActionNames.I_AGREE,
                getAnalyticsScreenName())
        }
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.PREV_PATH,
            AnalyticsActionNames.SUBMIT,
            getAnalyticsScreenName())
    }

    /**
     * Falls back to a fixed screen name when the step or its screen name is null.
     */
    fun getAnalyticsScreenName(): AnalyticsScreenNames = step?.analyticsScreenName ?: AnalyticsScreenNames.AMWELL_OUTSTANDING_DISCLAIER

    /**
     * The default methods join the resolved name and label with one space, so views get these
     * titles without overriding them.
     */
    interface BaseView {
        fun sendIntent(intent: Intent)

        /** The given name followed by the privacy policy label, e.g. "<app name> Privacy Policy". */
        fun getPrivacyPolicyString(nameRes: Int): String = "${getTytoString(nameRes)} ${getTytoString(R.string.KEY_PRIVACY_POLICY)}"

        /** The given name followed by the terms of use label. */
        fun getTermOfUseString(nameRes: Int): String = "${getTytoString(nameRes)} ${getTytoString(R.string.KEY_TERMS_OF_USE)}"
    }

    interface View : BaseView, NavigationStepPresenter.NavigationStepView {
        fun display(categories: List<Category>, accepted: Boolean, addAcceptedButton: Boolean)
        fun display(terms: List<Term>)
    }
}
