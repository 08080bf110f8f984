/*
 * Guide dialog that shows a fixed image in the app's branding and cannot be dismissed by back or
 * by an outside touch. Its close button dismisses it and then opens the about page through the app
 * dispatcher.
 */
package com.torbevik.ui.unidentified_exam

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogUnidentifiedExamGuideBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick

class UnidentifiedExamGuideDialog(context: Context) : AlertDialog(
	context, R.style.TytoAlertDialogStyle
) {
	private val binding = DialogUnidentifiedExamGuideBinding
		.inflate(LayoutInflater.from(context))
	
	init {
		binding.tuvImage.setAsset(R.drawable.no_connectivity, false, false)
		BrandingHelper.getInstance().applyBranding(binding.root)
		
		setView(binding.root)
		// Only the close button can close the dialog.
		setCancelable(false)
		setCanceledOnTouchOutside(false)
		
		setClickListeners()
	}

	private fun setClickListeners() {
		binding.ivClose.onClick {
			dismiss()
			
			// The about URL is dispatched after dismiss, so it opens once the dialog has closed.
			TorbeVikApplication.instance.dispatcher.dispatchUrl("tyto://about")
		}
	}
}
