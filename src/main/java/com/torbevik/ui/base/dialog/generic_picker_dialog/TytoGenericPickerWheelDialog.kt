/*
 * Shows one or more picker wheels inside a shared dialog template and hands back the wheels'
 * current selections. The wheel layout is inflated on its own and added to the template's content
 * area before the template becomes the dialog's view. Done captures the selections, dismisses,
 * then calls onDoneAction with dialogKey so one callback can serve several dialogs. Cancel
 * dismisses and then calls the optional onCancelAction.
 */
package com.torbevik.ui.base.dialog.generic_picker_dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.DialogGenericPickerWheelBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.tyto_picker_wheel.TytoPickerWheelItemModel
import com.torbevik.ui.widget.tyto_picker_wheel.TytoPickerWheelModel

class TytoGenericPickerWheelDialog(context: Context,
                                   pickers: List<TytoPickerWheelModel>,
                                   private val dialogKey: Any?,
                                   private val texts: TytoGenericPickerWheelDialogTexts? = null,
                                   forceLtrLayout: Boolean = false,
                                   private val onDoneAction: (dialogKey: Any?, selections: List<TytoPickerWheelItemModel>) -> Unit,
                                   private val onCancelAction: (() -> Unit)? = null) : AlertDialog(context, R.style.TytoAlertDialogStyle) {

    private val binding = DialogGenericPickerWheelBinding.inflate(LayoutInflater.from(context))
    /**
     * A second binding for the common template, whose content area hosts the picker layout.
     */
    private val dialogBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    init {

        BrandingHelper.getInstance().applyBranding(binding.root)
        dialogBinding.tytoContent.addView(binding.root)
        setView(dialogBinding.root)
        setupButtons()

        // forceLtrLayout is passed to the wheel view only; the surrounding template is left as it
        // is.
        binding.tytoPickerWheels.setPickers(pickers, forceLtrLayout = forceLtrLayout)
    }

    private fun setupButtons() {
        dialogBinding.positiveButton.run {
            setVisibleAndGone(true)
            // Falls back to the KEY_DONE string when texts is null or has no doneButtonText.
            setText(texts?.doneButtonText ?: getTytoString(R.string.KEY_DONE))
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            setAction {
                // Selections are read before dismiss, and onDoneAction is called only after the
                // dialog is closed.
                val pickersSelection =  binding.tytoPickerWheels.getPickersSelection()
                dismiss()
                onDoneAction(dialogKey, pickersSelection)
            }
        }
        dialogBinding.neutralButton.run {
            // Only the positive and negative buttons are used; the neutral one stays hidden.
            setVisibleAndGone(false)
        }
        dialogBinding.negativeButton.run {
            setVisibleAndGone(true)
            // The cancel label always comes from KEY_CANCEL; texts has no override for it.
            setText(getTytoString(R.string.KEY_CANCEL))
            setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black))
            setAction {
                dismiss()
                // With no onCancelAction, Cancel only closes the dialog.
                onCancelAction?.invoke()
            }
        }
    }
}
