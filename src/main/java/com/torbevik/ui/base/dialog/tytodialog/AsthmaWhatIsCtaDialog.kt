/*
 * Shows a non-cancelable alert with a title, date text and an optional action button. It is built
 * from a view binding that is branded before being set as the dialog's view.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.torbevik.R
import com.torbevik.databinding.DialogAsthmaWhatIsCtaBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone

class AsthmaWhatIsCtaDialog(
    context: Context,
    title: String,
    dateText: String,
    buttonText: String,
    action: Runnable?
) :
    AlertDialog(context, R.style.TytoAlertDialogStyle) {

    private val binding = DialogAsthmaWhatIsCtaBinding.inflate(LayoutInflater.from(context))

    init {
        binding.closeButton.onClick {
            dismiss()
        }
        binding.tvTitle.text = title
        binding.tvDate.text = dateText
        // The button shows only when the text is non-empty and an action is given; an empty
        // buttonText hides it even when an action is set.
        binding.button.setVisibleAndGone(buttonText.isNotEmpty() && action != null)
        binding.button.text = buttonText
        binding.button.onClick {
            dismiss()
            action?.run()
        }
        BrandingHelper.getInstance().applyBranding(binding.root)
        setView(binding.root)
        // Back presses and outside taps do not close the dialog; within this class, only the close
        // and action buttons call dismiss.
        setCancelable(false)
    }

}
