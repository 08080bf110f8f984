/*
 * Drives the disclaimer screen of the EULA-approval step. When the view attaches, it builds up to
 * two categories, terms of use and privacy policy, from strings the step supplies, then shows
 * either the terms directly or the category list. Opening an item either sends an ACTION_VIEW
 * intent or puts the item into a FlowModelImpl under a string key and hands that model to the
 * step. Accepting and going back end in step calls, and click analytics all report under one
 * screen name.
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
import com.torbevik.domain.terms.ConsentFlowType
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.first.ValidateApprovedEulaStep
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.terms.model.Category
import com.torbevik.ui.terms.model.Term
import javax.inject.Inject

class TytoDisclaimerPresenter :
    NavigationStepPresenter<TytoDisclaimerPresenter.View, ValidateApprovedEulaStep>() {
    /**
     * Must be injected before onBackPressed runs, or reading the lateinit property throws.
     */
    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Used as the screen for both click reports below.
     */
    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.AMWELL_OUTSTANDING_DISCLAIER

    interface View : TermsCategoriesPresenter.BaseView, NavigationStepPresenter.NavigationStepView {

        fun display(categories: List<Category>)
        fun displayTerms(terms: List<Term>)
    }

    /**
     * Categories whose source string is missing are left out. With exactly one category, its terms
     * are shown directly: for example, only a terms-of-use string gives displayTerms with its
     * single term. With zero or two categories, display gets the list, which may be empty.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)

        val categories: MutableList<Category> = ArrayList()

        val categoryTermsOfUse = prepareTermsOfUseCategory()
        categoryTermsOfUse?.let { categories.add(it) }

        val categoryPrivacy = preparePrivacyPolicyCategory()
        categoryPrivacy?.let { categories.add(it) }

        if (categories.size == 1) {
            view.displayTerms(categories[0].terms)
            return
        }

        view.display(categories)
    }

    /**
     * Adds an extra that marks the consent flow as first-time use. A null screen name reports
     * nothing.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        screenName?.let {
            analyticsReporter.analyticsScreenImpression(
                null, null, it, mapOf(
                    AnalyticsExtraParamNames.CONSENT_FLOW to ConsentFlowType.FIRST_TIME_USE.flowName
                )
            )
        }
    }

    override fun back() {
        step?.onDiscard()
    }

    /**
     * Reports the click before telling the step, so the report is sent before whatever the
     * approval triggers.
     */
    fun accept() {
        trackNext()
        step?.userApprovedEula()
    }

    /**
     * Two or more terms hand the whole category to the step. Otherwise the first term is used: a
     * url ending in ".pdf" (case-sensitive, so ".PDF" does not match) goes to an external viewer,
     * and anything else goes to the step's term screen.
     */
    fun openCategory(category: Category) {
        val flowModel = FlowModelImpl()
        // Tyto has one category per type of disclaimer (terms of use, privacy policy)
        if (category.terms.size > 1) {
            flowModel.add("FlowModelConsts_category", category)
            step?.openCategory(flowModel)
        } else {
            // open term immediately
            // Tyto has one term per category
            val term = category.terms.firstOrNull()
            if (term?.url?.endsWith(".pdf") == true) {
                view?.sendIntent(
                    Intent(Intent.ACTION_VIEW, Uri.parse(term.url))
                )
            } else {
                flowModel.add("FlowModelConsts_term", term)
                step?.openTerm(flowModel)
            }
        }
    }

    /**
     * The term decides for itself whether it leaves the app; only those terms go out as an
     * ACTION_VIEW intent on their url.
     */
    fun openTerm(term: Term) {
        if (term.opensExternalScreen()) {
            view?.sendIntent(
                Intent(Intent.ACTION_VIEW, Uri.parse(term.url))
            )
        } else {
            val flowModel = FlowModelImpl()
            flowModel.add("FlowModelConsts_term", term)
            step?.openTerm(flowModel)
        }
    }

    /**
     * A null step or null string becomes "", which yields no category, so the list holds at most
     * one term. A string that URLUtil accepts as a URL becomes the term's second constructor
     * argument; any other text becomes the third.
     */
    private fun prepareTermsOfUseCategory(): Category? {
        val terms: MutableList<Term> = ArrayList()
        val termsOfUse = step?.getTytoTermsOfUse() ?: ""
        if (termsOfUse.isNotEmpty()) {
            val term = if (URLUtil.isValidUrl(termsOfUse)) {
                Term(view?.getTermOfUseString(R.string.app_name) ?: "", termsOfUse, null)
            } else {
                Term(view?.getTermOfUseString(R.string.app_name) ?: "", null, termsOfUse)
            }
            terms.add(term)
        }
        if (terms.isEmpty()) {
            return null
        }
        // A missing localized title falls back to an empty category name.
        return Category(getTytoString(R.string.KEY_TERMS_OF_USE) ?: "", terms)
    }

    /**
     * Same rules as the terms-of-use builder, applied to the step's privacy-policy string and
     * title.
     */
    private fun preparePrivacyPolicyCategory(): Category? {
        val terms: MutableList<Term> = ArrayList()
        val privacyPolicy = step?.getTytoPrivacyPolicy() ?: ""
        if (privacyPolicy.isNotEmpty()) {
            val term = if (URLUtil.isValidUrl(privacyPolicy)) {
                Term(view?.getPrivacyPolicyString(R.string.app_name) ?: "", privacyPolicy, null)
            } else {
                Term(view?.getPrivacyPolicyString(R.string.app_name) ?: "", null, privacyPolicy)
            }
            terms.add(term)
        }
        if (terms.isEmpty()) {
            return null
        }
        return Category(getTytoString(R.string.KEY_PRIVACY_POLICY) ?: "", terms)
    }

    /**
     * Sends a fixed logout URL through the dispatcher instead of discarding the step as back()
     * does.
     */
    fun onBackPressed() {
        dispatcher.dispatchUrl("tyto://logout/accept")
    }

    /**
     * Only acceptance is reported; unchecking sends nothing.
     */
    fun trackAgree(isAccepted: Boolean) {
        if (isAccepted)
            analyticsReporter.analyticsClick(
                RegistrationCategoryNames.SIGNUP_TERMS_UA,
                AnalyticsActionNames.I_AGREE,
                analyticsScreenName
            )
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.NEXT,
            analyticsScreenName
        )
    }
}
