/*
 * Binds one day's activity entry into a patient activity row. The title and its spoken description
 * come from string IDs on the model. An icon and a matching accessibility label are picked from
 * three states, checked in the same order: no medication task, all done, or not done. A marker
 * line is shown only on the entry for today.
 */
package com.torbevik.ui.ccm.dashboard.cell

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.ViewItemPatientActivityBinding
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.main.feeds.cell.ActivityModel
import com.torbevik.ui.widget.celladapter.Cell

internal class ActivityCell(val binding: ViewItemPatientActivityBinding) :
    Cell<ActivityModel, ViewItemPatientActivityBinding, Cell.Listener<ActivityModel>>(binding) {

    override fun bindView() {
        item?.also {
            binding.tvTitle.text = itemView.context.getTytoString(it.titleStringId)
            binding.tvTitle.contentDescription = itemView.context.getTytoString(it.contentDescriptionId)
            val image: Drawable?
            if (!it.hasMedicationTask) {
                image = itemView.context.getTintedDrawable(
                    R.drawable.ic_ccm_tasks_not_done,
                    ContextCompat.getColor(itemView.context, R.color.gray_3)
                )
            } else if (it.isDone) {
                image = ContextCompat.getDrawable(itemView.context, R.drawable.ic_ccm_all_tasks_done)
            } else {
                image = ContextCompat.getDrawable(itemView.context, R.drawable.ic_ccm_tasks_not_done)
            }
            // The branch order matches the icon choice above, so the spoken label always agrees
            // with the picture shown.
            val accessibilityDescription = if (!it.hasMedicationTask) {
                R.string.CCM_ACCESSIBILITY_DAILY_TASKS_NOT_ADDED
            } else if(it.isDone) {
                R.string.CCM_ACCESSIBILITY_DAILY_TASKS_COMPLETED
            } else {
                R.string.CCM_ACCESSIBILITY_DAILY_TASKS_INCOMPLETE
            }
            binding.ivImage.contentDescription = getTytoString(accessibilityDescription)
            binding.ivImage.setImageDrawable(image)
            binding.lineToday.setVisibleAndGone(it.isToday)
        }
    }
}
