/*
 * Lists terms in a RecyclerView, lets the user open each one and then go on. A tapped term goes to
 * the presenter, which can answer with an intent that sendIntent starts. The primary button calls
 * next. The binding lives between onCreateView and onDestroyView, while the adapter lives as long
 * as the fragment.
 */
package com.torbevik.ui.terms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTermsCategoriesBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.terms.cell.TermsCell
import com.torbevik.ui.terms.model.Term
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TeladocTermsPresenter::class)
class TeladocTermsFragment : NavigationStepFragment<TeladocTermsPresenter, FragmentComponent>(),
    TeladocTermsPresenter.View {

    private var _binding: FragmentTermsCategoriesBinding? = null

    private val binding: FragmentTermsCategoriesBinding
        get() = _binding!!

    /**
     * Created once per fragment, so items set earlier survive view recreation; onViewCreated
     * attaches the adapter to the new list each time.
     */
    private val adapter = CellAdapter()

    override fun presenterComponent() =
        TorbeVikApplication.appComponent
            .plus()
            .plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTermsCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvCategories.adapter = adapter
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvCategories)
        // A tapped item that is not a Term is ignored.
        adapter.registerCell(Term::class.java, TermsCell::class.java) {
            (it as? Term)?.let { term -> presenter.openTerm(term) }
        }
        binding.submitBtnHolder.primaryButton().onClick {
            presenter.next()
        }
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
    }

    override fun display(terms: List<Term>) {
        // Replaces every shown item with the given list.
        adapter.setItems(terms)
    }

    override fun sendIntent(intent: Intent) {
        try {
            // If no app can handle the term's intent, a warning is logged and nothing opens.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            TytoLogger.w(TytoModule.TytoModuleGeneral, "TeladocTermsFragment, no activity found to open term", e)
        }
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.getAnalyticsScreenName()

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views when the view is destroyed; the adapter stays for the next view.
        _binding = null
    }
}
