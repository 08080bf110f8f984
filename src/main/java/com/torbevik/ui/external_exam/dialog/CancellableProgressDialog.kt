/*
 * Shows a branded progress dialog with a message and a single Cancel button that runs the caller's
 * callback and then closes the dialog. The view and the button are set up in the constructor. The
 * button colour is applied in onCreate, because only then does the button exist.
 */
package com.torbevik.ui.external_exam.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.torbevik.R
import com.torbevik.databinding.DialogProgressBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString

class CancellableProgressDialog(context: Context, private val onCancel: () -> Unit) :
    AlertDialog(context, R.style.TytoAlertDialogStyle) {

    private val binding: DialogProgressBinding = DialogProgressBinding.inflate(LayoutInflater.from(context))

    init {
        BrandingHelper.getInstance().applyBranding(binding.root)
        setView(binding.root)
        setupButtons()
    }

    /**
     * Writes into the inflated layout's text view. For String arguments this overload is chosen
     * over AlertDialog's own setMessage.
     */
    fun setMessage(message: String) {
        binding.tvProgressMessage.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AlertDialog.getButton returns null until the dialog has been created, so the colour must
        // be set after super.onCreate.
        brandButtons()
    }

    private fun brandButtons() {
        val buttonColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonColor)
    }

    private fun setupButtons() {
        super.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getTytoString(R.string.KEY_CANCEL)
        ) { _: DialogInterface, _: Int ->
            onCancel.invoke()
            // The callback runs before dismiss, so it runs while the dialog is still showing.
            dismiss()
        }
    }
}
