/*
 * Binds one attachment row: a formatted date, a lung name with an optional front or back side, and
 * a summary of its insight results as coloured labels plus overlapping icons. The attachment's
 * result map (insight type to status) is reduced to one case: nothing shown, one unable-to-analyze
 * message, or one legend entry per remaining insight. Legend text, colour and icon come from
 * InsightsLegendDataManager, looked up by insight type and by whether only one insight was
 * processed. Each bind builds new adapters for both inner lists, so a recycled row shows only the
 * current item.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.databinding.ViewItemInsightBinding
import com.torbevik.domain.insights.InsightType
import com.torbevik.domain.insights.InsightsLegendDataManager
import com.torbevik.domain.insights.UnableToAnalyzeLegendItem
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.getInsightsResultsMap
import com.torbevik.flows.feature.wheezes.InsightsStatus
import com.torbevik.ui.base.OverlapDecorationSide
import com.torbevik.ui.base.TytoOverlapItemDecoration
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.isRtl
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class InsightCell(private val binding: ViewItemInsightBinding) :
    Cell<AttachmentEntry, ViewItemInsightBinding, Cell.Listener<AttachmentEntry>>(binding) {

    /**
     * One legend manager per cell instance, reused for every item bound to this row.
     */
    private val insightsLegendDataManager = InsightsLegendDataManager()

    override fun bindView() {
        with(binding) {
            setupInsightsLabelsAndIcons()
            // A null item or null creation date gives an empty date text.
            tvDate.text = item?.creationDate?.toFormat("MMM dd, yyyy - HH:mm", Locale.getDefault()).orEmpty()

            val lung = itemView.context.getTytoString(R.string.LUNG)

            // Any checkupStep other than "FRONT" or "BACK", including null, gives an empty side,
            // so the name is the LUNG text alone.
            val type = when (item?.checkupStep) {
                "FRONT" -> itemView.context.getTytoString(R.string.FRONT)
                "BACK" -> itemView.context.getTytoString(R.string.BACK)
                else -> ""
            }

            tvName.text = if (type.isNotEmpty()) "$lung ($type)" else lung
        }
    }

    /**
     * Empty or all-NO_INSIGHTS maps set up both lists empty. For example, {A: FAILED,
     * B: FAILED} gives one unable-to-analyze label. {A: NOT_DETECTED, B: NOT_DETECTED} gives no
     * labels or icons, since unableToAnalyzeItem is null and neither branch runs.
     */
    private fun setupInsightsLabelsAndIcons() {

        val detectedInsightsStatusMap = item?.getInsightsResultsMap()
        val insightsTextsList = mutableListOf<InsightResultIndication>()
        val insightsIconsList = mutableListOf<InsightResultIcon>()

        // A null map (for example, a null item) skips this block, and both lists are set up empty
        // below.
        detectedInsightsStatusMap?.apply {
            if (isNoEnabledInsightsProcessedForAttachment(this)) {
                // This leaves only the apply block, so a recycled row drops its previous results.
                return@apply
            }

            var isSingleMessage = false
            val unableToAnalyzeItem = if (isAllEnabledInsightsUnableToAnalyzeForAttachment(this)) {
                isSingleMessage = true
                UnableToAnalyzeLegendItem()
            } else {
                null
            }

            // Both flags need more than one processed insight. A map with all such values failed
            // cannot also have them all not detected, so the two flags are never true together.
            isSingleMessage = isSingleMessage || isAllEnabledInsightsNotDetectedForAttachment(this)

            if (isSingleMessage && unableToAnalyzeItem != null) {
                // single status indication
                insightsTextsList.add(
                    InsightResultIndication(
                        insightText = unableToAnalyzeItem.description, insightColor = unableToAnalyzeItem.colorId
                    )
                )
                if (!isAllEnabledInsightsNotDetectedForAttachment(this)) {
                    insightsIconsList.add(InsightResultIcon(unableToAnalyzeItem.iconId))
                }
            } else if (!isSingleMessage) {
                // Reached for mixed statuses or exactly one processed insight. For example, {A:
                // FAILED, B: NOT_DETECTED} is neither all failed nor all not detected, so it lands
                // here.
                val resultsIndicationLists = buildResultsIndicationLists(this)
                insightsTextsList.addAll(resultsIndicationLists.first)
                insightsIconsList.addAll(resultsIndicationLists.second)
            }
        }

        // The icon list is reversed here and laid out with reverseLayout in setupIconsRv. In a
        // left-to-right layout the two flips cancel, so icons read left to right in label order.
        setupIconsRv(insightsIconsList.reversed())
        setupInsightsLabelsRv(insightsTextsList)
    }

    /**
     * An empty map also returns true, since all over no entries is true.
     */
    private fun isNoEnabledInsightsProcessedForAttachment(resultsMap: Map<InsightType, InsightsStatus>): Boolean {
        // if all no insights then no need to show the label
        return resultsMap.all { it.value == InsightsStatus.NO_INSIGHTS }
    }

    /**
     * The count > 1 check means a single failed insight does not qualify. It falls through to
     * buildResultsIndicationLists and uses the single-insight legend instead.
     */
    private fun isAllEnabledInsightsUnableToAnalyzeForAttachment(resultsMap: Map<InsightType, InsightsStatus>): Boolean {
        // if all selected insights has failed status
        return resultsMap.all { it.value == InsightsStatus.INSIGHTS_FAILED || it.value == InsightsStatus.NO_INSIGHTS }
                && resultsMap.count { it.value != InsightsStatus.NO_INSIGHTS } > 1
    }

    private fun isAllEnabledInsightsNotDetectedForAttachment(resultsMap: Map<InsightType, InsightsStatus>): Boolean {
        // if all selected insights has not detected status
        return resultsMap.all { it.value == InsightsStatus.INSIGHTS_NOT_DETECTED || it.value == InsightsStatus.NO_INSIGHTS }
                && resultsMap.count { it.value != InsightsStatus.NO_INSIGHTS } > 1
    }

    /**
     * Entries with NO_INSIGHTS do not count, so {A: FAILED, B: NO_INSIGHTS} is a single insight.
     */
    private fun isSingleInsight(resultsMap: Map<InsightType, InsightsStatus>): Boolean {
        // if there is exactly one insight
        return resultsMap.count { it.value != InsightsStatus.NO_INSIGHTS } == 1
    }

    private fun buildResultsIndicationLists(resultsMap: Map<InsightType, InsightsStatus>): Pair<MutableList<InsightResultIndication>,
            MutableList<InsightResultIcon>> {
        val isSingleInsight = isSingleInsight(resultsMap)
        val insightsTextsList = mutableListOf<InsightResultIndication>()
        val insightsIconsList = mutableListOf<InsightResultIcon>()

        // For example, {A: FAILED, B: NOT_DETECTED, C: NO_INSIGHTS} has two processed insights, so
        // B is dropped and {A: FAILED, C: NO_INSIGHTS} remains. A single {A: NOT_DETECTED, B:
        // NO_INSIGHTS} keeps A with its not-detected status.
        val nonEmptyResultsMap = if (isSingleInsight) {
            // in that case status of this insight maybe eq not_detected. Keep that status for single insight
            resultsMap.filterNot { it.value == InsightsStatus.NO_INSIGHTS }
        } else {
            // if multiple drop not detected statuses and keep the others
            resultsMap.filterNot { it.value == InsightsStatus.INSIGHTS_NOT_DETECTED }
        }

        nonEmptyResultsMap.forEach {
            // In the multiple case the NO_INSIGHTS entries survive the filter, so this skips them.
            // In the traced example only A gets a legend lookup.
            if (it.value != InsightsStatus.NO_INSIGHTS) {
                val insightsLegendsDataMap = insightsLegendDataManager.getLegendItemsForInsightType(it.key, isSingleInsight)

                // A status with no entry in the legend map adds nothing. Otherwise the label and
                // icon are added as a pair, so the two lists stay the same length and order.
                insightsLegendsDataMap[it.value]?.let { legendItem ->
                    insightsTextsList.add(
                        InsightResultIndication(
                            insightText = legendItem.description, insightColor = legendItem.colorId
                        )
                    )
                    insightsIconsList.add(InsightResultIcon(legendItem.iconId))
                }

            }
        }
        return Pair(insightsTextsList, insightsIconsList)
    }

    private fun setupIconsRv(items: List<InsightResultIcon>) {
        val iconsAdapter = CellAdapter()
        iconsAdapter.registerCell(InsightResultIcon::class.java, InsightCellResultIcon::class.java)
        binding.rvInsightsIcons.adapter = iconsAdapter
        // The cell is reused across binds, so the decoration is added only the first time. The -18
        // offset overlaps the icons, and the overlap side follows the view's RTL direction.
        if (binding.rvInsightsIcons.itemDecorationCount == 0) binding.rvInsightsIcons.addItemDecoration(TytoOverlapItemDecoration(-18,
                                                                            if (binding.rvInsightsIcons.isRtl())
                                                                                OverlapDecorationSide.LEFT
                                                                            else OverlapDecorationSide.RIGHT))

        binding.rvInsightsIcons.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, true)

        // A new adapter is created on every bind, so the items replace whatever the recycled row
        // showed before.
        iconsAdapter.items = items
    }

    private fun setupInsightsLabelsRv(items: List<InsightResultIndication>) {
        val insightsResultsAdapter = CellAdapter()

        insightsResultsAdapter.registerCell(InsightResultIndication::class.java, InsightCellResultIndicationCell::class.java)
        binding.rvInsightsResults.adapter = insightsResultsAdapter

        binding.rvInsightsResults.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)

        insightsResultsAdapter.items = items
    }

}
