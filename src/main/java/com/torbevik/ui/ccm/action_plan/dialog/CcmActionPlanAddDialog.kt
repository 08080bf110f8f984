/*
 * A dialog that puts its own option layout inside a shared template layout, applies branding to
 * the template and offers two tappable upload options plus one cancel button. Tapping either
 * option dismisses the dialog and then runs that option's callback. The cancel button runs
 * onCancel and then dismisses. The template's negative and neutral buttons are hidden, and its
 * positive button is relabelled as cancel.
 */
package com.torbevik.ui.ccm.action_plan.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.torbevik.R
import com.torbevik.databinding.DialogCcmActionPlanAddBinding
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone

/**
 * Dialog offering to upload an Action Plan as an image or a PDF
 */
class CcmActionPlanAddDialog(
    context: Context,
    private val uploadImage: () -> Unit,
    private val uploadPdf: () -> Unit,
    private val onCancel: () -> Unit
) : AlertDialog(context, R.style.TytoAlertDialogStyle) {

    private val binding = DialogCcmActionPlanAddBinding.inflate(LayoutInflater.from(context))

    private val dialogBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    init {
        // The option layout is added to the template's content container first, so the root passed
        // to branding and to setView already holds the options.
        dialogBinding.tytoContent.addView(binding.root)
        BrandingHelper.getInstance().applyBranding(dialogBinding.root)
        setView(dialogBinding.root)
        binding.run {
            clImageUpload.setOnClickListener {
                dismiss()
                uploadImage()
            }
            clUploadPdf.setOnClickListener {
                dismiss()
                uploadPdf()
            }
        }
        setupButtons()
    }

    private fun setupButtons() {
        dialogBinding.run {
            // The positive slot is the only visible button and serves as cancel.
            positiveButton.setVisibleAndGone(true)
            positiveButton.setText(getTytoString(R.string.KEY_CANCEL))
            positiveButton.setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            positiveButton.setAction {
                onCancel()
                dismiss()
            }
            negativeButton.gone()
            neutralButton.gone()
        }
    }
}
