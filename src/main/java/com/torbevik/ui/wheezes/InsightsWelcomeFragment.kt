/*
 * Shows the insights welcome screen with an empty toolbar title and no back button. When the view
 * is created, it reads the title, subtitle and question list from presenter.screenData and shows
 * the questions in a vertical list with dividers. The primary button calls agreeAndContinue, the
 * secondary button calls skipPressed and the user-manual row calls openUserManual on the
 * presenter. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.wheezes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentInsightsWelcomeBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.insights.InsightQuestions
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.wheezes.cells.InsightQuestionsCell
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(InsightsWelcomePresenter::class)
class InsightsWelcomeFragment : BaseInsightsFragment<InsightsWelcomePresenter, FragmentComponent>(), InsightsAnalyzingPresenter.View {

    private var _binding: FragmentInsightsWelcomeBinding? = null
    /**
     * The non-null assertion throws if this is read outside the window between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): InsightsWelcomeFragment {
            return InsightsWelcomeFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInsightsWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        showOrHideBackButton(false)
        // Read in onViewCreated, so the presenter must already be attached with its screen data
        // ready when the view is built.
        val screenData = presenter.screenData
        binding.title.text = screenData.title
        binding.subtitle.text = screenData.subtitle

        binding.buttonHolder.primaryButton().onClick { presenter.agreeAndContinue() }
        binding.buttonHolder.secondaryButton().onClick { presenter.skipPressed() }
        binding.clUserManual.onClick { presenter.openUserManual() }

        setupRecyclerView(screenData.insightQuestions)
    }

    /**
     * Creates a new adapter for each view, so no adapter outlives the view, and onDestroyView only
     * has to clear the binding.
     */
    private fun setupRecyclerView(insightQuestions: List<InsightQuestions>) {
        val adapter = CellAdapter()
        adapter.registerCell(InsightQuestions::class.java, InsightQuestionsCell::class.java)
        binding.rvInsightQuestions.adapter = adapter
        binding.rvInsightQuestions.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvInsightQuestions.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        // The items are set after the adapter and layout manager are attached, so the list shows
        // insightQuestions in the given order.
        adapter.setItems(insightQuestions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()
}
