/*
 * Shows one category's terms as a list with dividers, with the category name as the heading, and
 * forwards row taps to TermsListPresenter. The presenter pushes the category through display once
 * it takes the view. For PDF links it may hand back an intent through sendIntent. The binding
 * exists only between onCreateView and onDestroyView, so every binding access must fall inside
 * that span.
 */
package com.torbevik.ui.terms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTermsListBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.terms.cell.TermsCell
import com.torbevik.ui.terms.model.Category
import com.torbevik.ui.terms.model.Term
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TermsListPresenter::class)
class TermsListFragment : NavigationStepFragment<TermsListPresenter, FragmentComponent>(),
    TermsListPresenter.View {

    private var _binding: FragmentTermsListBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding: FragmentTermsListBinding
        get() = _binding!!

    /**
     * Created with the fragment rather than the view, so the same adapter instance is attached to
     * each new RecyclerView the fragment inflates.
     */
    private val adapter = CellAdapter()

    companion object {
        fun newInstance() =
            TermsListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTermsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        init()
    }

    override fun presenterComponent() =
        TorbeVikApplication.appComponent
            .plus()
            .plus()

    override fun display(category: Category) {
        // The category's terms become the list rows, each rendered by the TermsCell registered in
        // init, and any previous rows are replaced.
        adapter.setItems(category.terms)
        binding.tvTitle.text = category.name
    }

    override fun sendIntent(intent: Intent) {
        try {
            // If no activity can handle the intent, the exception is caught and dropped, so the
            // tap does nothing. A detached fragment has a null context and likewise does nothing.
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {

        }
    }

    private fun init() {
        binding.rvTerms.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.rvTerms.adapter = adapter
        getBrandingHelperInstance().checkRecyclerViews(binding.rvTerms)
        // Tapping a term row opens it through the presenter. Terms for which
        // isLiveHealthOnlineTerms is true also send a click event, after the open call has been
        // made.
        adapter.registerCell(Term::class.java, TermsCell::class.java) {
            (it as? Term)?.let { itTerm ->
                presenter.openTerm(itTerm)
                if (itTerm.isLiveHealthOnlineTerms()) {
                    presenter.trackLHOTerms()
                }
            }
        }
        // Marks the title as a heading so accessibility services can navigate to it as one.
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames =
            AnalyticsScreenNames.AMWELL_TERMS_LIST

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be collected while the fragment instance
        // itself lives on.
        _binding = null
    }
}
