/*
 * Binds a feed entry that lists medical conditions into a nested RecyclerView, and picks the list
 * layout from discovery mode and the item count. bindView reports an impression and styles the
 * header and card. It then calls registerAdapter, which replaces the decorations, layout manager
 * and adapter, and finally installs a scroll listener. All state is read from the inherited item
 * and listener. Decorations and scroll listeners are cleared before they are added again, so
 * rebinding a recycled view does not pile them up.
 */
package com.torbevik.ui.main.feeds.cell

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.databinding.CellFamilyHealthContainerBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.ui.ccm.dashboard.cell.MedicalConditionCell
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.GridSpacingItemDecoration
import com.torbevik.ui.widget.HorizontalSpaceItemDecoration
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.getColorCompat

class FamilyHealthContainerCell(
    private val binding: CellFamilyHealthContainerBinding
) :
    Cell<FeedOptInListCellTypeModel, CellFamilyHealthContainerBinding, FeedsCellListener<FeedOptInListCellTypeModel>>(
        binding
    ) {

    override fun bindView() {
        // Runs on every bind that has a key, so a recycled cell that is bound again reports
        // another impression.
        item?.entry?.impressionAnalyticsKey?.let {
            reportAnalytics(it)
        }
        binding.clHeader.setVisibleAndGone(item?.entry?.title.isNullOrEmpty().not())
        binding.tvTitle.text = item?.entry?.title

        // A null model gives an empty list, and size 0 falls through to the multiple-items
        // adapter, because it matches neither 1 nor 2.
        val items = item?.model?.items ?: emptyList()
        val isDiscoveryMode = item?.model?.discoveryMode ?: false
        registerAdapter(items, isDiscoveryMode)

        // Discovery mode hides the button card and narrows the side margins to 12dp. Otherwise the
        // container gets 16dp bottom padding and the off-background card colour.
        if (item?.model?.discoveryMode == true) {
            binding.buttonCard.setVisibleAndGone(false)
            updateMargins()
        } else {
            binding.clContainer.setPadding(0, 0, 0, itemView.context.dpToPx(16))
            binding.card.setCardBackgroundColor(
                getColorCompat(R.color.tyto_off_background)
            )

            // Takes the first button whose conditions pass and whose actionUrl is non-empty and
            // supported by the listener. The result is null when no button qualifies or there are
            // no buttons.
            val actionButton = item?.entry?.buttons
                ?.filter {
                    listener.validateConditions(ArrayList(it.conditions)) && it.actionUrl.isNotEmpty() && listener.isActionUrlSupported(
                        it.actionUrl
                    )
                }?.firstOrNull()

            // Analytics are sent only when the matched button has a non-empty click key.
            // Navigation always goes to the fixed dashboard-tab URL, whichever button matched.
            binding.buttonCard.setOnClickListener {
                actionButton?.clickAnalyticsKey?.let {
                    if (it.value.isNullOrEmpty().not()) {
                        listener?.onReportAnalytics("Click", it)
                    }
                }
                listener?.onActionUrl("tyto://main?active_feeds_tab=dashboardTab")
            }
            // The button is shown only with a matched button and more than one item. For example,
            // 3 items show it and 1 item hides it.
            binding.buttonCard.setVisibleAndGone(actionButton != null && items.size > 1)
        }

        val titleColor = ContextCompat.getColor(itemView.context, R.color.primary_tyto_black)
        val arrowDrawable = itemView.context.getTintedDrawable(R.drawable.ic_arrow_right, titleColor)
        // Halves the arrow's intrinsic size. setCompoundDrawables uses these explicit bounds
        // rather than the intrinsic ones.
        arrowDrawable.setBounds(0, 0, arrowDrawable.intrinsicWidth / 2, arrowDrawable.intrinsicHeight / 2)

        binding.buttonTitle.setCompoundDrawables(
            null,
            null,
            arrowDrawable,
            null
        )

        setupScrollAnalytics()
    }

    private fun registerAdapter(items: List<MedicalConditionModel>, isDiscoveryMode: Boolean) {
        clearItemDecorations()
        binding.rvItems.adapter = if (isDiscoveryMode) {
            createTwoItemsAdapter(items)
        } else {
            // Outside discovery mode, 1 item gives a vertical list, 2 give a two-column grid, and
            // 0 or 3 or more give a horizontal strip. Discovery mode always uses the grid.
            when (items.size) {
                1 -> createOneItemAdapter(items)
                2 -> createTwoItemsAdapter(items)
                else -> createMultipleItemsAdapter(items)
            }
        }
    }

    private fun clearItemDecorations() {
        // Removes index 0 repeatedly, because each removal shifts the remaining decorations down.
        while (binding.rvItems.itemDecorationCount > 0) {
            binding.rvItems.removeItemDecorationAt(0)
        }
    }

    private fun createOneItemAdapter(items: List<MedicalConditionModel>): CellAdapter {
        val adapter = CellAdapter()
        adapter.registerCell(
            MedicalConditionModel::class.java,
            MedicalConditionCell::class.java,
            listener
        )
        binding.rvItems.layoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Decorations are cleared in registerAdapter first, so spacing does not stack up on each bind.
        binding.rvItems.addItemDecoration(HorizontalSpaceItemDecoration(16.0, 16.0))
        adapter.setItems(items)
        return adapter
    }

    private fun createTwoItemsAdapter(items: List<MedicalConditionModel>): CellAdapter {
        val adapter = CellAdapter()
        adapter.registerCell(
            FamilyHealthModel::class.java,
            FamilyHealthCell::class.java,
            listener
        )
        binding.rvItems.layoutManager = GridLayoutManager(
            itemView.context,
            2
        )
        binding.rvItems.addItemDecoration(GridSpacingItemDecoration(2, 12.0, 16.0))
        // Grid items get a layoutWidth of -1 and the entry's patientId.
        adapter.setItems(items.map { FamilyHealthModel(it, -1, item?.model?.patientId) })
        return adapter
    }

    private fun createMultipleItemsAdapter(items: List<MedicalConditionModel>): CellAdapter {
        val adapter = CellAdapter()
        adapter.registerCell(
            FamilyHealthModel::class.java,
            FamilyHealthCell::class.java,
            listener
        )
        binding.rvItems.layoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvItems.addItemDecoration(HorizontalSpaceItemDecoration(16.0, 16.0))
        // Strip items get a fixed 135dp width converted to pixels, unlike the -1 used for grid
        // items.
        adapter.setItems(items.map {
            FamilyHealthModel(
                it,
                itemView.context.dpToPx(135),
                item?.model?.patientId
            )
        })
        return adapter
    }

    private fun updateMargins() {
        val margins = itemView.context.dpToPx(12)
        // Margins change only when the params are MarginLayoutParams. Assigning them back makes
        // the card lay out again with the new margins.
        val layoutParams = binding.card.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.marginEnd = margins
        layoutParams?.marginStart = margins
        binding.card.layoutParams = layoutParams
    }

    private fun reportAnalytics(analyticsKey: IAnalyticsActionNames?) {
        analyticsKey?.let { key ->
            if (key.value.isNullOrEmpty().not()) {
                // Sends the item count as the ITEMS_COUNT extra, or 0 when the model or its items
                // are null.
                val count = item?.model?.items?.size ?: 0
                listener?.onReportAnalytics(
                    "Impression", key,
                    mutableMapOf(AnalyticsExtraParamNames.ITEMS_COUNT to count.toString())
                )
            }
        }
    }

    private fun setupScrollAnalytics() {
        // Drops listeners from earlier binds, so each scroll settle reports once per bind and not
        // once per past bind.
        binding.rvItems.clearOnScrollListeners()

        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Each time scrolling settles, a "scrolled" event is sent with the impression key.
                // Unlike reportAnalytics, this path does not check for an empty key value.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    item?.entry?.impressionAnalyticsKey?.let {
                        listener.onReportAnalytics(
                            "scrolled",
                            it
                        )
                    }

                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val itemCount = layoutManager.itemCount
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                        // End reached when the last item is visible, e.g. 5 items, last visible 4. A
                        // position of -1 (nothing laid out) is excluded. GridLayoutManager also
                        // passes the type check.
                        if (lastVisibleItemPosition >= itemCount - 1 && lastVisibleItemPosition >= 0) {
                            // The end-of-list event name is the USER_SCROLLED_TO_END value with a
                            // fixed suffix appended.
                            listener.onReportAnalytics(
                                "scrolled",
                                DONT_USE_createAnalyticsAction(AnalyticsActionNames.USER_SCROLLED_TO_END.value + "_discovery_more")
                            )
                        }
                    }
                }
            }
        })
    }
}
