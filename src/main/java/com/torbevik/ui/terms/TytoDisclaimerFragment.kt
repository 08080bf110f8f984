/*
 * Shows a disclaimer screen that lists term categories followed by an agreement checkbox row, with
 * a submit button enabled only while that row reports agreed. TytoDisclaimerPresenter supplies
 * categories through display or a flat term list through displayTerms. It receives taps on
 * categories, terms and the submit button. Each Agree callback passes its state to
 * presenter.trackAgree and updates the button. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.torbevik.ui.terms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTermsCategoriesBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.terms.cell.AgreeCheckBoxCell
import com.torbevik.ui.terms.cell.CategoryCell
import com.torbevik.ui.terms.cell.TermsCell
import com.torbevik.ui.terms.model.Agree
import com.torbevik.ui.terms.model.Category
import com.torbevik.ui.terms.model.Term
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoDisclaimerPresenter::class)
class TytoDisclaimerFragment : NavigationStepFragment<TytoDisclaimerPresenter, FragmentComponent>(),
        TytoDisclaimerPresenter.View {

    private var _binding: FragmentTermsCategoriesBinding? = null

    private val binding: FragmentTermsCategoriesBinding
        get() = _binding!!

    /**
     * Held by the fragment, so it survives view recreation and is reattached to each new
     * RecyclerView in init.
     */
    private val adapter = CellAdapter()

    companion object {
        fun newInstance() =
            TytoDisclaimerFragment()
    }

    override fun presenterComponent() =
        TorbeVikApplication.appComponent
            .plus()
            .plus()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTermsCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        binding.rvCategories.adapter = adapter
        getBrandingHelperInstance().checkRecyclerViews(binding.rvCategories)
        // Three row types share one adapter, each model class mapped to its own cell. Each
        // callback casts safely, so an item of any other type is ignored.
        adapter.registerCell(Category::class.java, CategoryCell::class.java) {
            (it as? Category)?.let { category ->
                presenter.openCategory(category)
            }
        }
        adapter.registerCell(Term::class.java, TermsCell::class.java) {
            (it as? Term)?.let { term ->
                presenter.openTerm(term)
            }
        }
        adapter.registerCell(Agree::class.java, AgreeCheckBoxCell::class.java) {
            (it as? Agree)?.let { agree ->
                validateSubmitBtn(agree.agreed)
            }
        }
        // Submission goes straight to the presenter. Only the enabled state set by
        // validateSubmitBtn keeps it from firing before agreement.
        binding.submitBtnHolder.primaryButton().onClick {
            presenter.accept()
        }
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
    }

    /**
     * Reports before changing the button, and runs on every Agree callback as well as on each
     * display.
     */
    private fun validateSubmitBtn(isAccepted: Boolean) {
        presenter.trackAgree(isAccepted)
        binding.submitBtnHolder.primaryButton().isEnabled = isAccepted
    }

    override fun display(categories: List<Category>) {
        val list = mutableListOf<Any>().apply {
            addAll(categories)
            // The checkbox row is always appended last and starts unchecked. For example, three
            // categories produce four rows.
            add(Agree(getTytoString(R.string.MULTIPLE_CONSENTS_AGREE_TERMS), false))
        }
        adapter.setItems(list)
        // Forces the button off for each new category list, matching the unchecked Agree row just
        // added.
        validateSubmitBtn(false)
    }

    /**
     * Replaces all rows with terms only, dropping the Agree row, and leaves the button's enabled
     * state as it was.
     */
    override fun displayTerms(terms: List<Term>) {
        val list = mutableListOf<Any>().apply {
            addAll(terms)
        }
        adapter.setItems(list)
    }

    override fun sendIntent(intent: Intent) {
        try {
            // Uses the fragment's own startActivity. An intent with no matching activity is caught
            // and ignored.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {

        }
    }

    /**
     * The screen name comes from the presenter, so it reflects whatever value the presenter
     * currently reports.
     */
    override fun getAnalyticsScreenName(): AnalyticsScreenNames =
            presenter.analyticsScreenName

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
