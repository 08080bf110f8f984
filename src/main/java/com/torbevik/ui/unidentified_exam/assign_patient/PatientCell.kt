/*
 * Fills one selectable patient row from a PatientEntry: an avatar built from birth date and sex,
 * the age in years, the full name and the external id. When textToHighlight is set, matches in the
 * name and id are highlighted, and finally branding is applied to the whole row.
 */
package com.torbevik.ui.unidentified_exam.assign_patient

import com.torbevik.databinding.ViewItemPatientBinding
import com.torbevik.domain.models.PatientEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.patient.PatientAvatarBuilder
import com.torbevik.ui.helper.getYearsBetweenDates
import com.torbevik.ui.helper.setHighlightedText
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell
import java.util.Date

class PatientCell(private val binding: ViewItemPatientBinding) : SelectableCell<PatientEntry, ViewItemPatientBinding, Cell.Listener<PatientEntry>>(binding) {

    override fun bindView() {
        // If the cell has no item, nothing is bound and the views keep whatever they showed
        // before.
        getItem()?.let { item ->
            itemView.context.let { context ->
                val placeholder = PatientAvatarBuilder(context).build(item.dateOfBirth, item.sex)
                binding.patientItemAvatar.setImageDrawable(placeholder)
            }
            // The age is measured against the current date each time the row is bound, and shows
            // as, for example, "(42y)".
            binding.tvAge.text = "(${getYearsBetweenDates(item.dateOfBirth, Date())}y)"
            binding.tvAge.visible()
            // A null or empty highlight sets plain text; otherwise setHighlightedText is called
            // with true for the name and false for the id below.
            if (textToHighlight.isNullOrEmpty())
                binding.patientItemName.text = item.fullName
            else
                setHighlightedText(item.fullName, textToHighlight, binding.patientItemName, true)
            binding.tvPatientId.visible()
            if (textToHighlight.isNullOrEmpty())
                binding.tvPatientId.text = item.externalId
            else
                setHighlightedText(item.externalId, textToHighlight, binding.tvPatientId, false)
            // Branding is applied last, after all the child views above have been filled.
            BrandingHelper.getInstance().applyBranding(binding.root)
        }
    }
}
