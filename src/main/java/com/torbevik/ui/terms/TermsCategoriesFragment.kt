/*
 * Shows the terms categories, or a flat list of terms, in a RecyclerView and forwards taps to the
 * presenter. The presenter pushes content through the two display overloads, and the fragment
 * turns it into adapter items. The adapter picks a cell and a click handler by each item's class.
 * The agree checkbox row and the initial accepted flag both go through validateSubmitBtn, which
 * enables the primary button, and that button calls presenter.accept(). The binding is usable only
 * between onCreateView and onDestroyView.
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
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.terms.cell.AgreeCheckBoxCell
import com.torbevik.ui.terms.cell.CategoryCell
import com.torbevik.ui.terms.cell.TermsCell
import com.torbevik.ui.terms.model.Agree
import com.torbevik.ui.terms.model.Category
import com.torbevik.ui.terms.model.Term
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TermsCategoriesPresenter::class)
class TermsCategoriesFragment : NavigationStepFragment<TermsCategoriesPresenter, FragmentComponent>(), TermsCategoriesPresenter.View {

    private var _binding: FragmentTermsCategoriesBinding? = null
    /**
     * Throws when read outside onCreateView..onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance and kept across view recreation; init() attaches it to
     * each new RecyclerView.
     */
    private val adapter = CellAdapter()

    companion object {

        /*** Use this factory method to create a new instance. ***/
        fun newInstance(): TermsCategoriesFragment {
            return TermsCategoriesFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTermsCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        init()
        // The holder is shown under the same step condition that makes the presenter pass
        // addAcceptedButton = true to display, so the Agree row and the button appear together.
        if (presenter.addAcceptedButton()) {
            binding.submitBtnHolder.visible()
        } else {
            binding.submitBtnHolder.gone()
        }
        binding.tvDescription.visible()
    }

    override fun onBackpressed(): Boolean {
        // Returning true consumes the press, so when the presenter disables back nothing
        // navigates.
        return if (presenter.shouldEnableBackButton()) {
            super.onBackpressed()
        } else {
            true
        }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun display(categories: List<Category>, accepted: Boolean, addAcceptedButton: Boolean) {
        // Falls back to the application context when detached, so the agree label can still be
        // resolved.
        val ctx = context ?: TorbeVikApplication.instance
        // Items are typed as Any, and the adapter chooses a cell by class, so every type added
        // here needs a registerCell call in init(). The Agree row is appended after the
        // categories, so it is always last.
        adapter.setItems(ArrayList<Any>().apply {
            addAll(categories)
            if (addAcceptedButton) {
                add(Agree(ctx.getTytoString(R.string.MULTIPLE_CONSENTS_AGREE_TERMS), accepted))
            }
        })
        // Runs even when no Agree row was added. It also calls trackAgree, which records a click
        // only when accepted is true.
        validateSubmitBtn(accepted)
    }

    override fun display(terms: List<Term>) {
        // Replaces the whole list with terms only; no Agree row is added and the submit button
        // state is left as it was.
        adapter.setItems(ArrayList<Any>().apply {
            addAll(terms)
        })
    }

    override fun sendIntent(intent: Intent) {
        try {
            // An intent no app can handle is ignored, and a detached fragment (null context) sends
            // nothing.
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            //do nothing
        }
    }

    private fun init() {
        binding.rvCategories.adapter = adapter
        getBrandingHelperInstance().checkRecyclerViews(binding.rvCategories)
        // Click callbacks receive the item as Any; the safe cast ignores an item of any other
        // type.
        adapter.registerCell(Category::class.java, CategoryCell::class.java, {
            val category: Category? = it as? Category
            category?.let { presenter.openCategory(it) }
        })
        adapter.registerCell(Agree::class.java, AgreeCheckBoxCell::class.java, {
            val agree: Agree? = it as? Agree
            // Toggling the checkbox only enables or disables the submit button and tracks the
            // click; acceptance itself happens in presenter.accept().
            agree?.let { validateSubmitBtn(it.agreed) }
        })
        adapter.registerCell(Term::class.java, TermsCell::class.java, {
            val term: Term? = it as? Term
            term?.let { presenter.openTerm(it) }
        })
        binding.submitBtnHolder.primaryButton().onClick {
            presenter.accept()
        }
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
    }

    private fun validateSubmitBtn(isAccepted: Boolean) {
        presenter.trackAgree(isAccepted)
        // For example, unchecking gives isAccepted = false, so the button is disabled and no
        // analytics event is sent.
        binding.submitBtnHolder.primaryButton().isEnabled = isAccepted
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the adapter field stays and is reattached in the next
        // init().
        _binding = null
    }
}
