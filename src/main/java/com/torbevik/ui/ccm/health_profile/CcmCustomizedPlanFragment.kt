/*
 * Shows the customized-plan items from the presenter in a horizontal carousel with a page
 * indicator, and advances it automatically every few seconds until the user touches or drags it.
 * The primary button reports analytics and then moves on through the presenter. registerAdapter
 * fills the adapter before it attaches the indicator and starts auto-scroll, because both read the
 * adapter's item count. Auto-scroll state is shared between autoScrollRunnable and
 * isAutoScrollEnabled, and stopAutoScroll clears both.
 */
package com.torbevik.ui.ccm.health_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmCustomizedPlanBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.ccm.health_profile.cell.CcmCustomPlanItem
import com.torbevik.ui.ccm.health_profile.cell.CcmCustomizedPlanCell
import com.torbevik.ui.ccm.health_profile.cell.CcmCustomizedPlanCellListener
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.HorizontalSpaceItemDecoration
import com.torbevik.ui.widget.celladapter.CellAdapter

import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmCustomizedPlanPresenter::class)
class CcmCustomizedPlanFragment(
) : NavigationStepFragment<CcmCustomizedPlanPresenter, FragmentComponent>(),
    CcmCustomizedPlanPresenter.View {

    companion object {
        /**
         * Delay before the first automatic advance and between each later one.
         */
        private const val AUTO_SCROLL_INTERVAL_MS = 5000L

        fun newInstance(): CcmCustomizedPlanFragment {
            return CcmCustomizedPlanFragment()
        }
    }

    private var _binding: FragmentCcmCustomizedPlanBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * One adapter for the fragment's lifetime; the cell listener also reads its count.
     */
    private val adapter = CellAdapter()
    /**
     * The self-reposting task; null until startAutoScroll runs with more than one item, and null
     * again after stopAutoScroll.
     */
    private var autoScrollRunnable: Runnable? = null
    /**
     * Cleared by stopAutoScroll and never set back to true here, so a stop lasts for this fragment
     * instance.
     */
    private var isAutoScrollEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCcmCustomizedPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getTytoString(R.string.CCM_CUSTOMIZED_PLAN_TITLE))

        with(binding) {
            description.text = presenter.getDescription()
            buttonHolder.primaryButton().apply {
                text = presenter.getButtonText()
                // Analytics are reported before next() so the continue event is sent before
                // navigation proceeds.
                onClick {
                    presenter.reportContinueAnalytics()
                    presenter.next()
                }
            }
            // Only the primary button is used on this screen.
            buttonHolder.secondaryButton().gone()
        }

        registerAdapter()
    }

    override fun onDestroyView() {
        // Must run before _binding is nulled, because it reads binding.rvItems to remove the
        // pending callback; a callback left posted would reach a null binding.
        stopAutoScroll()
        binding.pageIndicator.detach()
        super.onDestroyView()
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return presenter.analyticsExtraParams
    }

    private fun registerAdapter() {
        adapter.registerCell(
            CcmCustomPlanItem::class.java,
            CcmCustomizedPlanCell::class.java,
            object : CcmCustomizedPlanCellListener() {
                // Returns the adapter's count at call time, not a snapshot.
                override fun getItemsCount(): Int = this@CcmCustomizedPlanFragment.adapter.itemCount

                override fun onReportAnalytics(
                    action: String,
                    actionName: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?
                ) {
                    // The presenter takes actionName before action, the reverse of this callback's
                    // order.
                    presenter.reportAnalytics(actionName, action, extraParams)
                }
            }
        )

        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.rvItems.apply {
            this.layoutManager = layoutManager
            adapter = this@CcmCustomizedPlanFragment.adapter
            addItemDecoration(HorizontalSpaceItemDecoration(12.0, 12.0))
        }
        // An empty list from the presenter gives a count of 0, which startAutoScroll treats as
        // nothing to rotate.
        adapter.setItems(presenter.getCustomizedPlanItems())

        // Attach the page indicator to the RecyclerView
        binding.pageIndicator.attachToRecyclerView(
            binding.rvItems,
            adapter.itemCount
        )

        // Setup user interaction detection
        setupUserInteractionListener()

        // Start auto-scroll
        startAutoScroll()
    }

    private fun startAutoScroll() {
        val itemCount = adapter.itemCount
        // With zero or one item there is nothing to rotate, so no runnable is created or posted.
        if (itemCount <= 1) return

        // itemCount is captured once here, so the wrap-around ignores any later change to the
        // adapter.
        autoScrollRunnable = Runnable {
            if (isAutoScrollEnabled) {
                scrollToNextItem(itemCount)
                // Each run reposts itself, so the chain continues until the callback is removed or
                // the flag is cleared.
                scheduleNextAutoScroll()
            }
        }

        scheduleNextAutoScroll()
    }

    private fun scheduleNextAutoScroll() {
        // After stopAutoScroll the runnable is null, so nothing is posted.
        autoScrollRunnable?.let {
            binding.rvItems.postDelayed(it, AUTO_SCROLL_INTERVAL_MS)
        }
    }

    private fun scrollToNextItem(itemCount: Int) {
        val recyclerView = binding.rvItems
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val currentPosition = getCurrentVisiblePosition(layoutManager)
        // Example with 3 items: current 2 gives (2 + 1) % 3 = 0, wrapping back to the first item.
        val nextPosition = (currentPosition + 1) % itemCount

        recyclerView.smoothScrollToPosition(nextPosition)
    }

    /**
     * During a smooth scroll no item may be fully visible, so the partially visible first item is
     * used instead. If nothing is laid out yet, the method returns 0.
     */
    private fun getCurrentVisiblePosition(layoutManager: LinearLayoutManager): Int {
        // Try to get the first completely visible item
        val firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstCompletelyVisible != RecyclerView.NO_POSITION) {
            return firstCompletelyVisible
        }

        // Fallback to first visible item
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible != RecyclerView.NO_POSITION) {
            return firstVisible
        }

        // Default to position 0 if nothing is visible
        return 0
    }

    private fun setupUserInteractionListener() {
        // Stop auto-scroll when user drags/scrolls manually
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a user drag produces SCROLL_STATE_DRAGGING, so the programmatic
                // smoothScrollToPosition calls do not stop auto-scroll.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    stopAutoScroll()
                }
            }
        })

        // ACTION_DOWN catches a press or tap before any drag begins.
        binding.rvItems.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                stopAutoScroll()
            }
            false // Let the RecyclerView handle the touch event normally
        }
    }

    /**
     * The guard turns repeated calls into no-ops, for example a touch, then a drag, then
     * onDestroyView.
     */
    private fun stopAutoScroll() {
        if (isAutoScrollEnabled) {
            isAutoScrollEnabled = false
            autoScrollRunnable?.let {
                binding.rvItems.removeCallbacks(it)
            }
            autoScrollRunnable = null
        }
    }
}
