/*
 * Extension helpers returning an AlertDialog's positive, negative or neutral button, or null when
 * getButton finds no such button.
 */
package com.torbevik.ui.base.dialog

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialog

fun AlertDialog.positiveButton(): Button? = getButton(DialogInterface.BUTTON_POSITIVE)

fun AlertDialog.negativeButton(): Button? = getButton(DialogInterface.BUTTON_NEGATIVE)

fun AlertDialog.neutralButton(): Button? = getButton(DialogInterface.BUTTON_NEUTRAL)

/**
 * Always returns null, for passing where a listener is expected but no action is wanted.
 */
fun TytoDialog.nullClickListener(): DialogInterface.OnClickListener? = null
