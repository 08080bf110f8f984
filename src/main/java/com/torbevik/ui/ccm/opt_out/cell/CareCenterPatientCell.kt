/*
 * Binds a patient row: an avatar from birth date and sex, the patient's name, and a line of
 * resolved condition names for programs whose status equals the opted-in status. Rows with no item
 * are left as they were.
 */
package com.torbevik.ui.ccm.opt_out.cell

import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.databinding.ViewItemCareCenterPatientBinding
import com.torbevik.domain.models.CcmProgramStatus
import com.torbevik.domain.models.Patient
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.patient.PatientAvatarBuilder
import com.torbevik.ui.widget.celladapter.Cell

class CareCenterPatientCell(
    private val binding: ViewItemCareCenterPatientBinding
) :
    Cell<Patient, ViewItemCareCenterPatientBinding, CareCenterCellListener<Patient>>(binding) {

    override fun bindView() {
        val patient = item ?: return

        // Update avatar
        val avatarDrawable = PatientAvatarBuilder(itemView.context).build(patient.dateOfBirth, patient.sex)
        binding.patientItemAvatar.setImageDrawable(avatarDrawable)

        // Update name
        binding.patientItemName.text = patient.longNameOrFullName()
        // Update description
        binding.tvDescription.text = patient.ccmPrograms.filter { it.status == CcmProgramStatus.OPT_IN.status }
            .mapNotNull { it.medicalCondition?.nameResourceCode }
            .mapNotNull {
                // Without a listener or a resolved name the entry is dropped, so two opted-in
                // programs with one resolved name show that name alone, with no separator.
                listener?.getServerResource(it)
            }
            .joinToString(" | ")

        // Branding is applied to the whole row view on every bind.
        BrandingHelper.getInstance().applyBranding(itemView)
    }
}
