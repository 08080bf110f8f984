/*
 * Creates alert dialogs in the app's dialog style and shows them with the app font and branding
 * color applied. dialogBuilder returns null when no context is passed and no activity context is
 * current, so callers must handle that; showAndBrandDialog styles the views only after showing.
 */
package com.torbevik.utils

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.negativeButton
import com.torbevik.ui.base.dialog.neutralButton
import com.torbevik.ui.base.dialog.positiveButton

/********************************************/
/**************** MANIPULATION **************/
/********************************************/

// Falls back to the current activity when no context is given
fun dialogBuilder(context: Context? = null): AlertDialog.Builder? {
  val dialogContext = context ?: TorbeVikApplication.instance.contextProvider.activityContext ?: return null

  return AlertDialog.Builder(dialogContext, R.style.TytoAlertDialogStyle)
}

fun AlertDialog.showAndBrandDialog() {
  // show() comes first because the message, title and button views only exist once the dialog has
  // been created.
  show()

  try {
    findViewById<TextView>(android.R.id.message)?.run {
      typeface = ResourcesCompat.getFont(TorbeVikApplication.instance, R.font.inter_regular)
    }

    findViewById<TextView>(R.id.alertTitle)?.run {
      typeface = ResourcesCompat.getFont(TorbeVikApplication.instance, R.font.inter_regular)
    }

    val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

    negativeButton()?.setTextColor(color)
    neutralButton()?.setTextColor(color)
    positiveButton()?.setTextColor(color)

  } catch (e: Exception) {
    // A styling failure is only logged; the dialog is already shown and keeps its default look.
    TytoLogger.e(TytoModule.TytoModuleGeneral, "AlertDialog.showAndBrandDialog: $e")
  }

}
