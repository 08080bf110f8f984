/*
 * Binds an asthma control card to either a stored score or a check-in prompt. The choice depends
 * on whether the response holds a numeric actScore. A status string is built from the score and
 * taskId and added to a copy of the entry's analytics params. That map is sent with the impression
 * on each bind and again with the click. Clicking builds a dialog route URL from the response
 * fields and hands it to the listener.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.R
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.core.extensions.toFormat
import com.torbevik.databinding.CellHomeFeedCellAsthmaCtaBinding
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell
import java.util.Locale

class FeedsCellAsthmaCta(private val binding: CellHomeFeedCellAsthmaCtaBinding): Cell<FeedsCellAsthmaCtaModel,
        CellHomeFeedCellAsthmaCtaBinding, FeedsCellListener<FeedsCellAsthmaCtaModel>>(binding) {

    override fun bindView() {
        // With no item bound, the method returns before touching any view.
        val viewData = item ?: return
        val cellEntry = viewData.entry
        val response = viewData.model.response
        // A missing or non-numeric actScore becomes null, which selects the check-in prompt layout
        // below.
        var score = response?.actScore?.toIntOrNull()
        val taskId = response?.taskId?.toIntOrNull()
        // For example, actScore "18" with no taskId gives "score", and actScore "18" with taskId
        // "7" gives "outdated". A missing actScore gives "empty" whatever taskId holds.
        val status = if (score == null) "empty"
        else if (taskId == null) "score"
        else "outdated"

        // toMutableMap returns a new map, so adding the status leaves the entry's own params
        // unchanged. The click handler reuses this same map.
        val extraAnalyticsParams = cellEntry.additionalAnalyticsParams?.toMutableMap() ?: mutableMapOf()
        extraAnalyticsParams[AnalyticsExtraParamNames.STATUS] = status

        if (cellEntry.impressionAnalyticsKey.value != "") { listener?.onReportAnalytics("Impression", cellEntry.impressionAnalyticsKey, extraAnalyticsParams) }

        // In the prompt state this receives null.
        binding.actScoreView.setNewScore(score)

        if (score != null) {
            // Blank date strings become null instead of being passed to toTytoServerDate.
            val nextDate = response?.nextDate?.let { if(it.isNotBlank()) it.toTytoServerDate() else null }
            val lastDate = response?.lastDate?.let { if(it.isNotBlank()) it.toTytoServerDate() else null }
            binding.tag.setScore(score)
            binding.tag.setVisibleAndGone(true)
            binding.actScore.text = getTytoString(R.string.ACT_SCROE_TITLE)
            binding.frequencyTitle.text = getTytoString(R.string.ACT_CRAD_TITLE_GOOD)
            binding.ivArrow.setVisibleAndGone(false)
            binding.ivIcon.setVisibleAndGone(taskId != null)
            // With a task present, the line shows the last update date; otherwise it shows the
            // next check-in date. A missing date is shown as "--".
            binding.tvDate.text = if (taskId != null) {
                val stringDate = lastDate?.toFormat("MMM dd, yyyy", Locale.getDefault()) ?: "--"
                getTytoString(R.string.ACT_SCORE_NEXT_LAST_UPDATE, stringDate)
            } else {
                val stringDate = nextDate?.toFormat("MMM dd, yyyy", Locale.getDefault()) ?: "--"
                getTytoString(R.string.ACT_SCORE_NEXT_CHECK_IN, stringDate)
            }
            binding.tvDate.setVisibleAndGone(true)
            binding.actDetails.setVisibleAndGone(true)
        } else {
            // Every view that the score branch toggles is set here too, so the layout never
            // depends on what an earlier bind left visible.
            binding.actScore.text = getTytoString(R.string.ACT_SCORE_CHECK_TITLE)
            binding.frequencyTitle.text = getTytoString(R.string.ACT_SCORE_CHECK_SUBTITLE)
            binding.ivArrow.setVisibleAndGone(true)
            binding.tag.setVisibleAndGone(false)
            binding.ivIcon.setVisibleAndGone(false)
            binding.tvDate.setVisibleAndGone(false)
            binding.actDetails.setVisibleAndGone(false)
        }
        // The handler uses score, taskId and the response captured during this bind.
        binding.root.onClick {
            if (cellEntry.clickAnalyticsKey.value.isNotEmpty()) { listener?.onReportAnalytics("Click", cellEntry.clickAnalyticsKey, extraAnalyticsParams) }
            val routeUrl = RouteUrlBuilder("tyto://dialog_ccm_what_is_asthma_cta") {
                parameter("actScore", score)
                parameter("taskId", taskId)
                parameter("programId", response?.programId)
                parameter("patientId", response?.patientId)
                // Dates are passed as the raw server strings, with blank values turned into null
                // just as for the displayed dates.
                parameter("nextDate", response?.nextDate?.let { date -> if(date.isNotBlank()) date else null })
                parameter("lastDate", response?.lastDate?.let { date -> if(date.isNotBlank()) date else null })
            }.prepare()
            listener.onActionUrl(routeUrl)
        }

    }
}
