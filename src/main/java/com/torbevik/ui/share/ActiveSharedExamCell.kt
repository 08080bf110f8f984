/*
 * Binds one active shared-exam entry into a list row, writing a description that names the patient
 * and the guest and a line with the date it was shared. The adapter supplies the item, and the
 * description uses one of two string resources depending on whether a guest name is present.
 */
package com.torbevik.ui.share

import com.torbevik.R
import com.torbevik.databinding.ViewItemActiveSharedExamBinding
import com.torbevik.domain.models.SharedExamEntry
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.localDateFormat
import com.torbevik.ui.widget.celladapter.Cell
import java.util.Date

class ActiveSharedExamCell(
    private val binding: ViewItemActiveSharedExamBinding
) : Cell<SharedExamEntry, ViewItemActiveSharedExamBinding, ActiveSharedExamCell.ActiveSharedExamCellListener>(binding) {

    override fun bindView() {
        val patientName = "${item?.patientFirstName} ${item?.patientLastName}"
        val guestName = "${item?.guestFirstName} ${item?.guestLastName}"
        // When the item or its date is missing, the current date is shown.
        val shareDate = getDateString(item?.sharedOnDate ?: Date())
        // Trimming removes the joining space, so empty first and last guest names give "" and
        // select the direct-share text.
        val guestNameTrimmed = guestName.trim()

        if (patientName.isNotEmpty() && guestNameTrimmed.isNotEmpty()) {
            binding.tvDescription.text = getTytoString(
                R.string.CELL_SHARED_EXAM_WITH_TITLE,
                patientName,
                guestName
            )
        } else {
            // Without a guest name the direct-share message is shown
            binding.tvDescription.text = getTytoString(
                R.string.CELL_DIRECT_SHARED_EXAM_WITH_TITLE,
                patientName,
                guestName
            )
        }


        binding.tvSharedOn.text = getTytoString(
            R.string.CELL_SHARED_EXAM_SHARED_DATE,
            shareDate
        )
    }

    private fun getDateString(date: Date): String {
        return localDateFormat(date)
    }

    interface ActiveSharedExamCellListener : Cell.Listener<SharedExamEntry>
}
