/*
 * Builds a standalone AlertDialog from a bound layout with an optional icon, a title, a subtitle
 * and a close icon that runs a caller-supplied action. All setup happens in init: the view is set,
 * the close handler is wired, the texts and icon are filled, and the window background is made
 * transparent.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import com.torbevik.databinding.DialogRoundedClosableBinding
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone

class RoundedClosableDialog(
        context: Context,
        private val drawable: Drawable?,
        private val title: CharSequence,
        private val subtitle: CharSequence,
        private val onCancelAction: () -> Unit

) : AlertDialog(context) {

    /**
     * Inflated without a parent when the dialog is constructed, so binding and its views exist
     * before init runs.
     */
    private val binding = DialogRoundedClosableBinding.inflate(LayoutInflater.from(context))

    init {
        setView(binding.root)
        // Dismissal comes first, so onCancelAction runs after the dialog has been told to close.
        binding.cancelIV.onClick {

            dismiss()
            onCancelAction.invoke()
        }
        initUI()

        // A transparent window background leaves only the bound layout's own background visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initUI() {
        binding.run {
            // Inside binding.run, title and description name the bound views, so the qualified
            // this is needed to reach the constructor's texts.
            title.text = this@RoundedClosableDialog.title
            description.text = this@RoundedClosableDialog.subtitle
            ivCellIcon.setImageDrawable(drawable)
            // A null drawable clears the icon and passes false to setVisibleAndGone.
            ivCellIcon.setVisibleAndGone(drawable != null)
        }
    }
}
