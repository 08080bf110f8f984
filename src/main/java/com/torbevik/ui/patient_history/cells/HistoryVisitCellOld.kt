/*
 * Fills one row of the older patient history list from a History item: a status line chosen by
 * entry type, an optional clinician line, a date line and a marked style. bindView reads item with
 * !!, so it throws if it runs while no item is bound. It writes straight into the binding's text
 * and visibility fields and applies branding to the whole row last, after every other view has
 * been set.
 */
package com.torbevik.ui.patient_history.cells

import android.graphics.Typeface
import android.view.View
import com.torbevik.R
import com.torbevik.databinding.ItemPatientHistoryOldBinding
import com.torbevik.domain.models.PatientHistoryEntryType
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.localDateFormat
import com.torbevik.ui.widget.celladapter.Cell

class HistoryVisitCellOld(private val binding: ItemPatientHistoryOldBinding) :
    Cell<History, ItemPatientHistoryOldBinding, HistoryVisitCellOld.HistoryVisitCellListener>(binding) {

    override fun bindView() {
        var statusDescription = ""
        // Each listed type maps to one localized string. Any other type falls into the empty
        // branch, so the status text is set to an empty string. For SHARED, a null organization
        // name is passed into the placeholder as an empty string.
        when (item!!.patientHistoryEntry.type) {
            PatientHistoryEntryType.RESPONSE -> statusDescription =
                (this).getTytoString(R.string.KEY_SESSION_HISTORY_RESPONSE)
            PatientHistoryEntryType.RESPONSEONLINE -> statusDescription =
                (this).getTytoString(R.string.KEY_SESSION_HISTORY_RESPONSE_ONLINE)
            PatientHistoryEntryType.WAITINGRESPONSE -> statusDescription =
                (this).getTytoString(R.string.KEY_SESSION_HISTORY_WAITING_FOR_RESPONSE)
            PatientHistoryEntryType.WAITINGRESPONSEONLINE -> statusDescription =
                (this).getTytoString(R.string.waiting_response_online)
            PatientHistoryEntryType.READYTOSEND -> statusDescription =
                (this).getTytoString(R.string.EXAM_READY_TO_SENT)
            PatientHistoryEntryType.STORED -> statusDescription =
                (this).getTytoString(R.string.STORED_EXAM)
            PatientHistoryEntryType.SHARED -> statusDescription =
                (this).getTytoString(
                    R.string.SHARED_WITH_PLACEHOLDER,
                    item!!.patientHistoryEntry.organizationName ?: ""
                )
            else -> {}
        }
        binding.examStatusText.text = statusDescription
        // Both branches set visibility, so the clinician line depends only on the current entry.
        if (item!!.patientHistoryEntry.clinicianName != null) {
            binding.examDrInfo.text = item!!.patientHistoryEntry.clinicianName
            binding.examDrInfo.visibility = View.VISIBLE
        } else {
            binding.examDrInfo.visibility = View.GONE
        }

        // A date of 0 means no date, and examInfo is then cleared.
        if (item!!.patientHistoryEntry.date != 0.toLong()) {
            binding.examInfo.text = localDateFormat(item!!.patientHistoryEntry.date)
        } else {
            binding.examInfo.text = ""
        }
        // A marked entry shows the status icon and bold status text. An unmarked entry uses
        // INVISIBLE, which keeps the icon's space in the layout, unlike the GONE used for the
        // clinician line.
        if (item!!.patientHistoryEntry.isMarked) {
            binding.statusIcon.visibility = View.VISIBLE
            binding.examStatusText.setTypeface(null, Typeface.BOLD);
        } else {
            binding.examStatusText.setTypeface(null, Typeface.NORMAL);
            binding.statusIcon.visibility = View.INVISIBLE
        }
        // Branding is applied over the root view only after all text, typefaces and visibility are
        // in place.
        BrandingHelper.getInstance().applyBranding(binding.root)
    }

    interface HistoryVisitCellListener : Cell.Listener<History>
}
