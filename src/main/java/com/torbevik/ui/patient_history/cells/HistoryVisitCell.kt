/*
 * List cell that shows one History in the patient history list and takes part in selection.
 * Clicking toggles the selection state of the cell's adapter position when a selection manager is
 * attached, then passes the item to the listener. bindView maps the entry type to a localized
 * status line and shows the clinician and date when present. It also marks flagged entries in bold
 * with an icon and shows the check mark from the current selection.
 */
package com.torbevik.ui.patient_history.cells

import android.graphics.Typeface
import android.view.View

import com.torbevik.R
import com.torbevik.databinding.ItemPatientHistoryBinding
import com.torbevik.domain.models.PatientHistoryEntryType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.localDateFormat
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell

class HistoryVisitCell(
    private val binding: ItemPatientHistoryBinding
) : SelectableCell<History, ItemPatientHistoryBinding, HistoryVisitCell.HistoryVisitCellListener>(binding) {

    init {
        // Selection is toggled before the listener is called, so a listener that reads the
        // selection already sees the new state.
        binding.root.onClick {
            selectionManager?.let { sm ->
                val position = bindingAdapterPosition
                sm.setSelection(position, !sm.isSelected(position))
            }
            listener?.onCellClicked(item)
        }
    }

    override fun bindView() {
        var statusId = ""
        // bindView requires item to be set. Types without a branch leave the status text empty.
        when (item!!.patientHistoryEntry.type) {
            PatientHistoryEntryType.RESPONSE -> statusId =
                getTytoString(R.string.KEY_SESSION_HISTORY_RESPONSE)
            PatientHistoryEntryType.RESPONSEONLINE -> statusId =
                getTytoString(R.string.KEY_SESSION_HISTORY_RESPONSE_ONLINE)
            PatientHistoryEntryType.WAITINGRESPONSE -> statusId =
                getTytoString(R.string.KEY_SESSION_HISTORY_WAITING_FOR_RESPONSE)
            PatientHistoryEntryType.WAITINGRESPONSEONLINE -> statusId =
                getTytoString(R.string.waiting_response_online)
            PatientHistoryEntryType.READYTOSEND -> statusId =
                getTytoString(R.string.EXAM_READY_TO_SENT)
            PatientHistoryEntryType.STORED -> statusId = getTytoString(R.string.STORED_EXAM)
            PatientHistoryEntryType.SHARED -> {
                statusId = getTytoString(
                    R.string.SHARED_WITH_PLACEHOLDER,
                    item!!.patientHistoryEntry.organizationName ?: ""
                )
            }
            else -> {}
        }
        binding.examStatusText.text = statusId
        if (item!!.patientHistoryEntry.clinicianName != null) {
            binding.examDrInfo.text = item!!.patientHistoryEntry.clinicianName
            binding.examDrInfo.visibility = View.VISIBLE
        } else {
            binding.examDrInfo.visibility = View.GONE
        }
        // A date of 0 is treated as no date, and examInfo is cleared.
        if (item!!.patientHistoryEntry.date != 0L) {
            binding.examInfo.text = localDateFormat(item!!.patientHistoryEntry.date)
        } else {
            binding.examInfo.text = ""
        }

        if (item!!.patientHistoryEntry.isMarked) {
            binding.statusIcon.visibility = View.VISIBLE
            binding.examStatusText.setTypeface(null, Typeface.BOLD)
        } else {
            binding.examStatusText.setTypeface(null, Typeface.NORMAL)
            // INVISIBLE rather than GONE keeps the icon's space, so unmarked rows keep the same
            // layout.
            binding.statusIcon.visibility = View.INVISIBLE
        }

        // Without a selection manager the check mark is always hidden.
        binding.ivCheck.setVisibleAndGone(selectionManager?.isSelected(bindingAdapterPosition) ?: false)
    }

    interface HistoryVisitCellListener : Cell.Listener<History>
}
