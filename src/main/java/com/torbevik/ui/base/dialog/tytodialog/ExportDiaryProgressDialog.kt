/*
 * Shows the diary-export progress layout in a plain AlertDialog. Its cancel control closes the
 * dialog and then runs the caller's onCancelAction.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import com.torbevik.R

class ExportDiaryProgressDialog(context: Context, private val onCancelAction: () -> Unit) :
    AlertDialog(context) {

    init {

        val view = layoutInflater.inflate(R.layout.dialog_export_diary_progress, null)
        val cancelButton: View = view.findViewById(R.id.cancelIV)!!
        cancelButton.setOnClickListener {
            dismiss()
            onCancelAction.invoke()
        }
        setView(view)

        // Replaces the window's default background with a transparent one.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }
}
