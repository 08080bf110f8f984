/*
 * Expands the offline exam-start cell into a concrete cell whose title and subtitle placeholders
 * are filled from the current scheduled visit, if there is one. transform reads the
 * scheduled-visit state holder and builds both strings from localized resources, with date and
 * time formatted by the settings controller. It then substitutes them through the shared
 * placeholder helpers and retypes the cell.
 */
package com.torbevik.ui.main.feeds.core.parser.transformer.offline_dl

import android.content.Context
import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer
import com.torbevik.ui.main.feeds.core.parser.transformer.replaceFeedsCellPlaceholders
import java.util.Date

class OfflineDlStartExamCellTypeTransformer(
    private val context: Context,
    private val tytoStateHolders: TytoStateHolders,
    private val settingsController: SettingsController,
) : FeedsCellTransformer {
    override fun transform(feedsCell: FeedsResponse.FeedsTab.FeedsCell): List<FeedsResponse.FeedsTab.FeedsCell>? {
        // Only this exact cell type is handled, and every other cell yields null.
        if (feedsCell.cellType != "OfflineDlStartExamCellType") {
            return null
        }

        val scheduledVisitResponse = tytoStateHolders.tytoScheduledVisitStateHolder.data

        val scheduledVisit = if (scheduledVisitResponse != null) {
            context.getTytoString(R.string.SCHEDULE_VISIT_START_OFFLINE_CELL_TITLE,
                formatVisitDate(scheduledVisitResponse.scheduledVisitNotification.scheduledDate),
                formatVisitTime(scheduledVisitResponse.scheduledVisitNotification.scheduledDate)
            )
        } else {
            context.getTytoString(R.string.DL_OFFLINE_BASE_PAGE_START_OFFLINE)
        }

        // The subtitle needs a present visit and a notification id other than -1, while the title
        // needs only a present visit. So a visit with id -1 gets the scheduled title but the
        // generic subtitle. The null check after && also smart-casts the response for the calls
        // below.
        val subTitle = if (scheduledVisitResponse?.scheduledVisitNotification?.id != -1 && scheduledVisitResponse != null) {
            context.getTytoString(R.string.SCHEDULE_VISIT_START_OFFLINE_CELL_SUBTITLE,
                formatVisitDate(scheduledVisitResponse.scheduledVisitNotification.scheduledDate),
                formatVisitTime(scheduledVisitResponse.scheduledVisitNotification.scheduledDate)
            )
        } else {
            context.getTytoString(R.string.DL_OFFLINE_BASE_PAGE_START_OFFLINE_SUBTITLE)
        }

        // Retyping to "CellTypeA" means the returned cell no longer matches the type check above.
        return listOf(
            feedsCell.replaceFeedsCellPlaceholders(
                placeholders = mapOf(
                    "{offlineDlStartExamCellTitle}" to scheduledVisit,
                    "{offlineDlStartExamCellSubTitle}" to subTitle,
                ),
            ).copy(cellType = "CellTypeA"),
        )
    }

    private fun formatVisitTime(date: Date): String {
        return date.toFormat(settingsController.timeFormat)
    }

    private fun formatVisitDate(date: Date): String {
        return date.toFormat(settingsController.dateFormat)
    }
}
