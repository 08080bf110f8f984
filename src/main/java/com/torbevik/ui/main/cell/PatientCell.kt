/*
 * Binds a PatientEntry into a toggleable row. It shows an avatar built from birth date and sex,
 * the name with optional search highlighting and, in professional mode, the external id and age.
 * Row taps go to the listener: checked, editable rows ask for editing, unchecked rows report a
 * plain cell click, and checked rows that are not editable do nothing. Branding is applied last,
 * over the whole row.
 */
package com.torbevik.ui.main.cell

import android.view.View
import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.databinding.ViewItemPatientBinding
import com.torbevik.domain.models.PatientEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.patient.PatientAvatarBuilder
import com.torbevik.ui.helper.getYearsBetweenDates
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setHighlightedText
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.toggle.ToggableCell

import java.util.Date

class PatientCell(private val binding: ViewItemPatientBinding) : ToggableCell<PatientEntry, ViewItemPatientBinding, PatientCell.PatientCellListener>(binding) {

    override fun bindView() {
        binding.run {
            item?.let {
                // Show avatar
                val context = patientItemAvatar.context
                val drawable = PatientAvatarBuilder(context)
                    .build(it.dateOfBirth, it.sex)
                patientItemAvatar.setImageDrawable(drawable)
            }

            // Show Name
            val textToHighlight = textToHighlight
            // A non-null, non-empty highlight string selects setHighlightedText for the name.
            // Otherwise the plain name is set, so an empty filter shows unmarked text.
            if ((textToHighlight != null) && textToHighlight.isNotEmpty()) {
                 setHighlightedText(item!!.longNameOrFullName().orEmpty(), textToHighlight, patientItemName, true)
            } else {
                patientItemName.text = item?.longNameOrFullName()
            }
            // The name's length changes with each item, so the name view and its container are
            // asked to measure again.
            patientItemName.requestLayout()
            clNameAge.requestLayout()

            // The id and age views are only made visible here. Outside professional mode this
            // method leaves their visibility as it was.
            if (isProfessionalMode) {
                tvPatientId.visibility = View.VISIBLE
                tvAge.visibility = View.VISIBLE

                // Show Id
                val patientId = item!!.externalId
                if (textToHighlight != null && textToHighlight.isNotEmpty()) {
                    setHighlightedText(patientId,textToHighlight, tvPatientId, false)
                } else {
                    tvPatientId.text = patientId
                }

                // Show Age
                val age = "(${getYearsBetweenDates(item!!.dateOfBirth, Date())}y)"
                tvAge.text = age
                tvAge.requestLayout()
            }

            tvPatientId.requestLayout()
            clPatientId.requestLayout()

            // Edit button only for checked, editable patients
            patientItemEditBtn.visibility = if(isChecked && item!!.isEditable) View.VISIBLE else View.GONE

            // isChecked and isEditable are read when the tap happens, while the edit button's
            // visibility was fixed at bind time.
            root.onClick {
                if (isChecked && item!!.isEditable) {
                    listener?.onEditClicked(item!!)
                } else if (!isChecked) {
                    listener?.onCellClicked(item)
                }
            }

            BrandingHelper.getInstance().applyBranding(root)
        }

    }

    interface PatientCellListener : Cell.Listener<PatientEntry> {
        fun onEditClicked(patient: PatientEntry)
    }

}
