/*
 * Progress dialog with a branded spinner and a message label, built once in init. Each time it is
 * shown, the item's action_url, if present, is URL-decoded as UTF-8 and dispatched.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import java.net.URLDecoder

internal class TytoProgressDialog(
		context: Context,
		item: TytoDialogItem,
		dispatcher: IActionDispatcher,
		ringtoneHelper: RingtoneHelper
) :
		TytoBaseAlertDialog(context, item, dispatcher, ringtoneHelper), TytoDialog {
	override fun getTag() = "progressDialog"

	// Nullable: setMessage may run before the view is inflated
	private var progressDialogView: View? = null

	init {
		progressDialogView = layoutInflater.inflate(R.layout.dialog_progress, null)
		setView(progressDialogView)
		val progressLoader = progressDialogView?.findViewById<ProgressBar>(R.id.loader)
		// The loader is tinted with the branding color, or the primary color when no branding
		// applies.
		BrandingHelper.getInstance().run{
			val brandingColor = getBrandingOrPrimaryColor()
			setTint(progressLoader as View, brandingColor)
		}
		setOnShowListener {
			// Runs on every show, so the URL is dispatched again if the dialog is shown again;
			// "%2Fhome" would be dispatched as "/home".
			item.extractedKeys["action_url"]?.let {
				dispatcher.dispatchUrl(URLDecoder.decode(it, "UTF-8"))
			}
		}
	}

	override fun setMessage(message: CharSequence?) {
		progressDialogView?.findViewById<TextView>(R.id.tv_progress_message)
				?.text = message ?:""
	}

	/**
	 * Overridden with an empty body, so this dialog makes no accessibility announcement of its
	 * own.
	 */
	override fun accessibilityAnnounceDialog() {

	}
}
