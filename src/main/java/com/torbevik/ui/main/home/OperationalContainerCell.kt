/*
 * Shows a home-feed cell holding a horizontal carousel of tasks, drawn by a nested adapter that
 * knows two child cell types: onboarding items and type-B feed items. Each bind reports an
 * impression with the task count, registers both child types, fills the carousel, builds a dot
 * indicator and adds a scroll-analytics listener. Onboarding child callbacks go through a wrapper
 * to this cell's listener, and type-B children get that listener directly. Setting up the carousel
 * clears all scroll listeners first, so the dot and analytics listeners must be added after it.
 */
package com.torbevik.ui.main.home

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.CellOperationalContainerBinding
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.cell.FeedsCellBModel
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.main.feeds.cell.FeedsCellTypeIModel
import com.torbevik.ui.main.feeds.cell.OnboardingFeedsListener
import com.torbevik.ui.main.feeds.cell.OperationalContainerCellModel
import com.torbevik.ui.main.feeds.cell.model.OperationalContainerDataModel
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class OperationalContainerCell(private val binding: CellOperationalContainerBinding) :
    Cell<OperationalContainerCellModel, CellOperationalContainerBinding, OperationalContainerCell.OperationalContainerFeedsListener>(binding) {
    
    /**
     * Created once per cell instance and reused across binds, so each bind registers the child
     * cell types on this same adapter again.
     */
    private val adapter = CellAdapter()

    override fun bindView() {
        // With no bound item the bind does nothing: no analytics, no adapter setup and no
        // listeners.
        item?.let { cellModel ->
            reportAnalytics(cellModel.entry.impressionAnalyticsKey)
            registerOnboardingCell()
            registerCellTypeB()
            // Must run before setupScrollAnalytics, because it clears every scroll listener;
            // swapping the two would remove the analytics listener just after it was added.
            setupRecyclerView(cellModel.model)
            setupScrollAnalytics()
        }
    }

    private fun registerOnboardingCell() {
        // Onboarding items get a wrapper instead of the cell's listener: button clicks, module
        // lookups and analytics are forwarded to it, while item clicks are dropped.
        adapter.registerCell(
            FeedsCellTypeIModel::class.java,
            OnboardingCell::class.java,
            object : OnboardingFeedsListener {
                override fun onButtonClicked(module: OnboardingModule) {
                    listener.onButtonClicked(module)
                }

                override fun getOnboardingModules(): List<OnboardingModule> {
                    return listener.getOnboardingModules()
                }

                override fun onReportAnalytics(
                    category: IAnalyticsCategoryNames,
                    action: String,
                    key: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?
                ) {
                    listener.onReportAnalytics(category, action, key, extraParams)
                }

                override fun onCellClicked(item: FeedsCellTypeIModel) {
                    // No-op for onboarding items within operational container
                }
            }
        )
    }

    private fun registerCellTypeB() {
        // Type-B items use this cell's own listener unchanged.
        adapter.registerCell(
            FeedsCellBModel::class.java,
            HomeFeedCellB::class.java,
            listener
        )
    }

    private fun setupRecyclerView(model: OperationalContainerDataModel) {
        // Drop listeners from a previous bind before adding new ones
        binding.rvTasks.clearOnScrollListeners()
        // A new horizontal, non-reversed layout manager is set on every bind.
        binding.rvTasks.layoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvTasks.adapter = adapter
        
        // Set up dots indicator
        setupDots(model.tasks.size)
        
        // Apply branding to the RecyclerView
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvTasks)
        
        // Items are set last, after the adapter, dots and branding are in place.
        adapter.setItems(model.tasks)
    }

    private fun setupDots(numberOfItems: Int) {
        // Hide dots if there's at most one item
        if (numberOfItems <= 1) {
            binding.llDots.gone()
            return
        }
        
        binding.llDots.visible()
        
        // Attach a snap helper so scrolling settles on a single item
        binding.rvTasks.onFlingListener = null
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvTasks)
        
        // Clear existing dots and create new ones
        binding.llDots.removeAllViews()
        // One dot per task, each 24 by 24 with 8 on both sides and starting unselected; three
        // tasks give three dots.
        for (i in 0 until numberOfItems) {
            val dot = View(TorbeVikApplication.instance)
            val params = LinearLayout.LayoutParams(24, 24).apply {
                marginStart = 8
                marginEnd = 8
            }
            dot.layoutParams = params
            dot.setBackgroundResource(R.drawable.dot_unselected)
            binding.llDots.addView(dot)
        }
        
        // Set up scroll listener to update dots
        binding.rvTasks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dots update only once scrolling settles, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The snap view is the item the helper has settled on; its adapter position
                    // picks the dot. With no snap view the position is -1 and the dots stay as
                    // they are.
                    val centerView = snapHelper.findSnapView(binding.rvTasks.layoutManager)
                    
                    val pos: Int?
                    if (centerView != null) {
                        pos = binding.rvTasks.layoutManager?.getPosition(centerView)
                    } else {
                        pos = -1
                    }
                    if (pos != -1) {
                        selectDot(pos)
                    }
                }
            }
        })
        
        // Initial dot selection
        selectDot(0)
    }

    /**
     * Rewrites every dot's background, so at most one is selected; null or a position outside 0
     * until childCount matches no index and leaves all dots unselected.
     */
    private fun selectDot(position: Int?) {
        for (i in 0 until binding.llDots.childCount) {
            val dot = binding.llDots.getChildAt(i)
            if (i == position) {
                dot.setBackgroundResource(R.drawable.dot_selected)
            } else {
                dot.setBackgroundResource(R.drawable.dot_unselected)
            }
        }
    }

    private fun reportAnalytics(analyticsKey: IAnalyticsActionNames) {
        // An empty key skips the impression; the reported count is the task list size, or 0 when
        // no item or model is bound.
        if (analyticsKey.value.isNotEmpty()) {
            val itemCount = item?.model?.tasks?.size ?: 0
            val map: MutableMap<IAnalyticsExtraParamNames, String> =
                mutableMapOf(AnalyticsExtraParamNames.ITEMS_COUNT to itemCount.toString())
            listener?.onReportAnalytics(
                "Impression",
                analyticsKey,
                map
            )
        }
    }

    private fun setupScrollAnalytics() {
        // Each time the carousel settles, a scroll event is sent under the CCM category and the
        // feeds screen, but only when an entry and its impression key exist.
        binding.rvTasks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    item?.entry?.let { entry ->
                        entry.impressionAnalyticsKey?.let { analyticsKey ->
                            TorbeVikApplication.instance.analyticsReporter.analyticsScroll(
                                AnalyticsCategoryNames.CCM,
                                analyticsKey,
                                AnalyticsScreenNames.FEEDS
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Adds the onboarding callbacks that nested onboarding cells need to the usual feed-cell
     * listener.
     */
    interface OperationalContainerFeedsListener : FeedsCellListener<OperationalContainerCellModel> {
        fun onButtonClicked(module: OnboardingModule)
        fun getOnboardingModules(): List<OnboardingModule>
        fun onReportAnalytics(
            category: IAnalyticsCategoryNames,
            action: String,
            key: IAnalyticsActionNames,
            extraParams: Map<IAnalyticsExtraParamNames, String>?
        )
    }
}
