/*
 * Shows the insights results screen, which the presenter fills through the View callbacks: a
 * description, a list of attachment entries, a legend and, in some cases, a usage-info list. Each
 * list is a RecyclerView backed by a CellAdapter with one registered cell type. The fragment sends
 * button taps and user-manual taps to the presenter. A scroll listener sends two analytics events,
 * each at most once per fragment instance. The view binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.torbevik.ui.wheezes

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentInsightsViewResultsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.insights.InsightInfoScreenData
import com.torbevik.domain.insights.InsightLegendItemData
import com.torbevik.domain.insights.InsightsLegendData
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wheezes.cells.InsightCell
import com.torbevik.ui.wheezes.cells.InsightInfoScreenDataCell
import com.torbevik.ui.wheezes.cells.InsightLegendCell
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(InsightsViewResultsPresenter::class)
class InsightsViewResultsFragment : BaseInsightsFragment<InsightsViewResultsPresenter, FragmentComponent>(), InsightsViewResultsPresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not kept after
     * the view is gone.
     */
    private var _binding: FragmentInsightsViewResultsBinding? = null
    /**
     * These flags are not reset in onDestroyView, so if the view is rebuilt within the same
     * fragment instance, neither event is sent again.
     */
    private var wasScrolled = false
    private var wasLastCellSeen = false

    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView,
     * including from a callback that runs late.
     */
    private val binding get() = _binding!!
    /**
     * Lives as long as the fragment, not the view. It is attached to each new rvItems in
     * createAdapter and detached in onDestroyView.
     */
    private val adapter = CellAdapter()

    /**
     * The event name joins two generated action names with an underscore, giving
     * "<scrolled-table>_<insights-results>". The end-of-list key below follows the same pattern.
     */
    private var wasScrolledKey: IAnalyticsActionNames =
        DONT_USE_createAnalyticsAction("${AnalyticsActionNames.USER_SCROLLED_TABLE.value}_${AnalyticsActionNames.INSIGHTS_RESULTS.value}")
    private var wasLastCellSeenKey: IAnalyticsActionNames =
        DONT_USE_createAnalyticsAction("${AnalyticsActionNames.USER_SCROLLED_TO_END.value}_${AnalyticsActionNames.INSIGHTS_RESULTS.value}")

    companion object {
        fun newInstance(): InsightsViewResultsFragment {
            return InsightsViewResultsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInsightsViewResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getTytoString(R.string.INSIGHTS_WELCOME_TITLE))
        showOrHideBackButton(true)
        binding.buttonHolder.primaryButton().onClick { presenter.backToExamSummary() }
        binding.clUserManual.onClick { presenter.openUserManual() }

        // Balanced line breaking is applied only on API 29 and newer; older devices keep the
        // TextView default.
        if (Build.VERSION.SDK_INT >= 29) {
            binding.tvDescription.breakStrategy = Layout.BREAK_STRATEGY_BALANCED
        }

        binding.tvDescription.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE

        // Of the listener arguments, only the vertical positions are used, so scrolls that change
        // only scrollX are ignored by the check below.
        binding.svContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->

            if (scrollY != oldScrollY) {
                // For example, a first scroll from 0 to 40 sends the "scrolled" event, and later
                // scrolls skip it because reportUserScrolledAnalytics sets the flag.
                if (!wasScrolled) {
                    reportUserScrolledAnalytics()
                }
                // This is reported on the first scroll in which ivUserManual is shown and at least
                // partly inside the visible area of the scroll view. Later scrolls are skipped by the flag.
                if (!wasLastCellSeen && binding.ivUserManual.isShown && binding.ivUserManual.getLocalVisibleRect(Rect())) {
                    reportSeenLastCellAnalytics()
                }
            }
        })

        // Runs after the listeners are set, once per view creation, on the same fragment-level
        // adapter.
        createAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment-scoped adapter from the RecyclerView being destroyed, so the
        // adapter no longer holds on to that view.
        binding.rvItems.adapter = null
        _binding = null
    }

    /**
     * In the shown presenter, this is called only for pro unguided users. It builds a new adapter
     * and adds a divider decoration on each call.
     */
    override fun setupUsageInfo(insightsInfoData: List<InsightInfoScreenData>) {
        binding.usageInfo.visible()
        val infoAdapter = CellAdapter()
        infoAdapter.registerCell(InsightInfoScreenData::class.java, InsightInfoScreenDataCell::class.java)
        binding.usageInfo.adapter = infoAdapter
        binding.usageInfo.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        binding.usageInfo.addItemDecoration(dividerItemDecoration)

        infoAdapter.setItems(insightsInfoData)
    }

    /**
     * Replaces the legend adapter on each call and shows legendData.legendItems in a vertical
     * list.
     */
    override fun setupLegend(legendData: InsightsLegendData) {
        val legendItemsAdapter = CellAdapter()
        legendItemsAdapter.registerCell(InsightLegendItemData::class.java, InsightLegendCell::class.java)
        binding.rvLegend.adapter = legendItemsAdapter
        binding.rvLegend.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        legendItemsAdapter.setItems(legendData.legendItems)
    }

    override fun setupDescription(description: String) {
        binding.tvDescription.text = description
    }

    /**
     * The flag is set before reporting, so the scroll listener's guard stops any repeat.
     */
    private fun reportUserScrolledAnalytics() {
        wasScrolled = true
        presenter.reportAnalytics(wasScrolledKey, "scrolled")
    }

    private fun reportSeenLastCellAnalytics() {
        wasLastCellSeen = true
        presenter.reportAnalytics(wasLastCellSeenKey, "Impression")
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()

    private fun createAdapter() {
        adapter.registerCell(AttachmentEntry::class.java, InsightCell::class.java)
        binding.rvItems.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvItems.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvItems.adapter = adapter
    }

    /**
     * The presenter passes the entries already sorted newest first; setItems replaces whatever the
     * shared adapter held before.
     */
    override fun showResult(results: List<AttachmentEntry>) {
        adapter.setItems(results)
    }
}
