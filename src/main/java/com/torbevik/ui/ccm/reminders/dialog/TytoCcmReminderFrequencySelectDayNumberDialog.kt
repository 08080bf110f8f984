/*
 * Shows a seven-column grid of day numbers inside the shared custom dialog template and lets the
 * user pick days, starting from a mutable copy of the initial set. The adapter reads that same
 * set. Each tap edits it in onNumberClick, which then redraws the grid. The add button dismisses
 * the dialog and passes an immutable copy to onDoneAction along with dialogKey. Cancel only
 * dismisses, without calling onDoneAction.
 */
package com.torbevik.ui.ccm.reminders.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridView
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.DialogCcmReminderFrequencySelectDayNumberBinding
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone

class TytoCcmReminderFrequencySelectDayNumberDialog(
    context: Context,
    initialSelectedDays: Set<Int>,
    private val allowMultipleSelection: Boolean,
    private val allowEmptySelection: Boolean,
    private val dialogKey: Any?,
    private val onDoneAction: (dialogKey: Any?, selectedDays: Set<Int>) -> Unit,
) : AlertDialog(context, R.style.TytoAlertDialogStyle) {

    private val binding = DialogCcmReminderFrequencySelectDayNumberBinding.inflate(LayoutInflater.from(context))
    private val dialogBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    /**
     * toMutableSet makes a new set, so taps never change the caller's initialSelectedDays.
     */
    private val selectedDays = initialSelectedDays.toMutableSet()

    private val adapter = TytoCcmReminderFrequencySelectDayNumberAdapter(context) {
        onNumberClick(it)
    }

    init {
        BrandingHelper.getInstance().applyBranding(binding.root)
        dialogBinding.tytoContent.addView(binding.root)
        setView(dialogBinding.root)
        setupButtons()
        // The adapter gets this same mutable set, so onNumberClick only has to call
        // notifyDataSetChanged after an edit.
        adapter.setSelectedItemSet(this.selectedDays)
        binding.gridNumbers.apply {
            // With 31 cells, seven columns give four full rows and a fifth row of three.
            numColumns = 7
            columnWidth = ViewGroup.LayoutParams.MATCH_PARENT
            stretchMode = GridView.STRETCH_COLUMN_WIDTH
            adapter = this@TytoCcmReminderFrequencySelectDayNumberDialog.adapter
        }
    }

    private fun setupButtons() {
        dialogBinding.positiveButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.VOICE_ADD))
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            setAction {
                dismiss()
                // toSet passes a snapshot, so the set the callback receives is not affected by
                // later edits to selectedDays.
                onDoneAction.invoke(dialogKey, this@TytoCcmReminderFrequencySelectDayNumberDialog.selectedDays.toSet())
            }
        }
        dialogBinding.neutralButton.setVisibleAndGone(false)
        dialogBinding.negativeButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_CANCEL))
            setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black))
            setAction { dismiss() }
        }
    }

    private fun onNumberClick(number: Int) {
        if (selectedDays.contains(number)) {
            // If an empty selection is not allowed, tapping the only selected day does nothing:
            // with {5}, tapping 5 leaves {5}.
            if (!allowEmptySelection && selectedDays.size <= 1) {
                return
            }
            selectedDays.remove(number)
            adapter.notifyDataSetChanged()

        } else {
            if (!allowMultipleSelection) {
                // Single selection replaces the current pick: with {5}, tapping 12 gives {12},
                // while multiple selection would give {5, 12}.
                selectedDays.clear()
            }
            selectedDays.add(number)
            adapter.notifyDataSetChanged()
        }
    }

}
