/*
 * A feed cell that shows an optional title above a horizontal carousel of smart-checkup cards. The
 * init block sets up the carousel's horizontal layout and spacing once per view holder. bindView
 * runs on every bind: it reports an impression, shows or hides the title, and attaches a new
 * CellAdapter. Each card in that adapter gets the same width, computed so that two cards fit
 * across the screen.
 */
package com.torbevik.ui.main.feeds.cell

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.databinding.CellSmartCheckupContainerBinding
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.HorizontalSpaceItemDecoration
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

internal class FeedsCellSmartCheckup(
    private val binding: CellSmartCheckupContainerBinding
) : Cell<FeedsCellSmartCheckupModel, CellSmartCheckupContainerBinding, FeedsCellListener<FeedsCellSmartCheckupModel>>(binding) {

    init {
        // Initialize horizontal RecyclerView
        binding.rvCards.apply {
            // The third argument (false) means the carousel is not reversed, so it scrolls from
            // left to right.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    CARD_GAP_DP,
                    SIDE_PADDING_DP
                )
            )
        }
    }

    override fun bindView() {
        // With no item bound, this returns before touching any view, so the views keep whatever
        // the previous bind set.
        val entry = item?.entry ?: return
        val cards = item?.model?.cards.orEmpty()

        reportImpressionAnalytics()

        binding.tvTitle.setVisibleAndGone(entry.title.isNotEmpty())
        binding.tvTitle.text = entry.title

        // A new adapter replaces the old one on every bind, so cards from a recycled item are
        // never reused.
        binding.rvCards.adapter = createCardsAdapter(cards)
    }

    private fun createCardsAdapter(
        cards: List<SmartCheckupCardModel>
    ): CellAdapter {
        return CellAdapter().apply {
            registerCell(SmartCheckupCardModel::class.java, SmartCheckupCardCell::class.java, listener)
            val cardWidth = calculateCardWidthPx()
            // Each card is copied with the shared width, so every card model the adapter gets
            // carries that same layout width.
            val cardsList = cards.map { it.copy(layoutWidth = cardWidth) }
            setItems(cardsList)
        }
    }

    // Two cards fit side by side, leaving room for the side paddings and the gap between them
    private fun calculateCardWidthPx(): Int {
        val context = itemView.context
        val screenWidthPx = context.resources.displayMetrics.widthPixels
        val horizontalPaddingPx = context.dpToPx(36)
        // The 36dp is two 12dp side paddings plus one 12dp gap. For example, a 1080px screen where
        // dpToPx(36) gives 108px yields (1080 - 108) / 2 = 486px per card.
        return (screenWidthPx - horizontalPaddingPx) / 2
    }

    private fun reportImpressionAnalytics() {
        // The impression is skipped when there is no key, or when the key's value is null or
        // empty.
        item?.entry?.impressionAnalyticsKey?.let { key ->
            if (!key.value.isNullOrEmpty()) {
                listener?.onReportAnalytics(
                    "Impression",
                    key
                )
            }
        }
    }
}
