/*
 * Binds one PatientEntry into a family-member row. It builds the avatar from date of birth and sex
 * and shows the entry's long or full name. Edit taps go to the registered listener, and the edit
 * button is visible only for editable entries.
 */
package com.torbevik.ui.onboarding.family_members

import android.view.View
import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.databinding.ViewItemFamilyMemberBinding
import com.torbevik.domain.models.PatientEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.patient.PatientAvatarBuilder
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell

class FamilyMemberCell(
    private val binding: ViewItemFamilyMemberBinding
) : Cell<PatientEntry, ViewItemFamilyMemberBinding, FamilyMemberCell.FamilyMemberCellListener>(binding) {

    override fun bindView() {
        // With no item bound nothing is updated, so a reused row keeps whatever it showed before.
        val patient = item ?: return

        setPatientAvatar(patient)

        binding.tvPatient.text = item?.longNameOrFullName()

        // With no listener set, the tap does nothing; the handler is attached even when the button
        // is hidden below.
        binding.patientItemEditBtn.onClick {
            listener?.onEditClicked(patient)
        }
        binding.patientItemEditBtn.visibility =
            if (patient.isEditable) View.VISIBLE else View.GONE

        // Branding runs last so it applies to views that have already been filled in.
        BrandingHelper.getInstance()
            .applyBranding(binding.root)
    }

    private fun setPatientAvatar(it: PatientEntry) {
        // A new builder is made on each bind, using the image view's own context.
        val patientAvatarBuilder = PatientAvatarBuilder(binding.ivPatient.context)

        binding.ivPatient.setImageDrawable(
            patientAvatarBuilder.build(
                it.dateOfBirth,
                it.sex
            )
        )
    }

    /**
     * Adds edit clicks to the base cell listener; the fragment registers one instance of it for
     * all rows.
     */
    interface FamilyMemberCellListener : Cell.Listener<PatientEntry> {
        fun onEditClicked(patient: PatientEntry)
    }
}
