/*
 * Shows a success dialog once every unidentified exam has been submitted. It inflates its own
 * layout, applies branding to it and plays an animated asset. It then hands the view to the base
 * alert dialog, which also receives the dialog item, dispatcher and ringtone helper.
 */
package com.torbevik.ui.unidentified_exam.unidentified_exams_list

import android.content.Context

import com.torbevik.databinding.DialogAllUnidentifiedExamsSubmittedBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.tytodialog.TytoBaseAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class AllUnidentifiedExamsSubmittedDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper,
) : TytoBaseAlertDialog(context, item, dispatcher, ringtoneHelper) {
    /**
     * Inflated with the dialog's own inflater at construction, so the view exists before the init
     * block below uses it.
     */
    private val binding = DialogAllUnidentifiedExamsSubmittedBinding.inflate(layoutInflater)

    init {
        // Branding is applied to the root before it becomes the dialog view, so the styling is in
        // place when the dialog is first shown.
        BrandingHelper.getInstance().apply {
            applyBranding(binding.root)
        }
        binding.tuvVisual.setAsset("academy_anim_success_medium", false, true)
        setView(binding.root)

        // Neither the back key nor a tap outside closes the dialog, so only code can dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
