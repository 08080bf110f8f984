/*
 * Shows a confirmation dialog whose title carries the given patient name. A dialog-specific
 * content view is placed inside a shared template layout that supplies the buttons. The content is
 * assembled in init, before the dialog is first created. onCreate then fills in the title, sets up
 * the buttons and logs one analytics impression. The positive button closes the dialog and runs
 * onContinue, while the negative button only closes it.
 */
package com.torbevik.ui.onboarding.family_members

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.DialogFamilyMemberAddedBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone

class FamilyMemberAddedDialog(
    val patientName: String,
    val onContinue: () -> Unit,
    context: Context
) : AlertDialog(context, R.style.TytoAlertDialogStyle) {
    /**
     * Dialog-specific content (icon and title), nested inside the template's content container
     * during init.
     */
    private val binding: DialogFamilyMemberAddedBinding =
        DialogFamilyMemberAddedBinding.inflate(LayoutInflater.from(context))
    /**
     * Shared template that provides the content container and the positive, neutral and negative
     * buttons configured in setupButtons.
     */
    private val dialogBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    init {
        binding.tuvVisual.setAsset(R.drawable.ic_success_type1, false, false)
        // Branding touches only the content view, so the template buttons get their colours set by
        // hand in setupButtons.
        BrandingHelper.getInstance().applyBranding(binding.root)
        dialogBinding.tytoContent.addView(binding.root)
        // AlertDialog takes its custom view from setView, so this must happen before the dialog is
        // first shown.
        setView(dialogBinding.root)
    }

    /**
     * Runs when the dialog is first created, so the title, buttons and analytics are set up once
     * per instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPatientName()
        setupButtons()
        reportAnalytics()
    }

    private fun setupPatientName() {
        binding.tvTitle.text = getTytoString(
            R.string.FAMILY_MEMBERS_PATIENT_ADDED_POPUP_TITLE,
            patientName
        )
    }

    private fun setupButtons() {
        dialogBinding.positiveButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.FAMILY_MEMBERS_PATIENT_ADDED_POPUP_ADD_ANOTHER_BUTTON))
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())

            setAction {
                // Dismissing before the callback closes this dialog before the continue action
                // starts.
                dismiss()
                onContinue()
            }
        }

        dialogBinding.neutralButton.apply {
            // Hidden, so only the add-another and close buttons are offered.
            setVisibleAndGone(false)
        }

        dialogBinding.negativeButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.FAMILY_MEMBERS_PATIENT_ADDED_POPUP_CLOSE_BUTTON))
            setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.primary_tyto_black
                )
            )
            setAction {
                dismiss()
            }
        }
    }

    private fun reportAnalytics() {
        // First argument names this dialog and second the screen it appears on.
        TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
            AnalyticsScreenNames.FAMILY_MEMBERS_PATIENT_ADDED_POPUP,
            AnalyticsScreenNames.ADD_FAMILY_MEMBERS
        )
    }
}
