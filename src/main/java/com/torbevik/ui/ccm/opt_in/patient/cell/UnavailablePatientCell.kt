/*
 * Binds one row for a patient shown as unavailable, using the same avatar-and-name binding as the
 * selectable row. It has no selection-state background and adds no listener logic.
 */
package com.torbevik.ui.ccm.opt_in.patient.cell

import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.databinding.ViewItemUnavailablePatientBinding
import com.torbevik.domain.models.CcmPatientEntry.UnavailablePatientEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.patient.PatientAvatarBuilder
import com.torbevik.ui.widget.celladapter.Cell

class UnavailablePatientCell(private val binding: ViewItemUnavailablePatientBinding) :
    Cell<UnavailablePatientEntry, ViewItemUnavailablePatientBinding, Cell.Listener<UnavailablePatientEntry>>(
        binding
    ) {
    override fun bindView() {
        // With no item bound, nothing is drawn and a recycled row keeps its old contents.
        item?.let {
            // The builder is told not to add a background, unlike the selectable row, which uses
            // the builder default.
            val avatarEntry = PatientAvatarBuilder(itemView.context, needAddBackground = false)
                .build(it.patientEntry.dateOfBirth, it.patientEntry.sex)
            binding.patientItemAvatar.setImageDrawable(avatarEntry)
            binding.patientItemName.text = it.patientEntry.longNameOrFullName()

            BrandingHelper.getInstance().applyBranding(binding.root)
        }
    }
}
