/*
 * Shows a ProgressDialog at once on showProgress and dismisses it on hideProgress. The dialog is
 * built on the first show and reused after that, with the cancelable setting fixed at build time.
 * Each message is stored and also pushed to any existing dialog, so setMessage works before or
 * after showing.
 */
package com.torbevik.ui.base.progress

import android.app.ProgressDialog
import android.content.Context
import android.widget.ProgressBar
import com.torbevik.R
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString

class SimpleProgressView(val context: Context, private val cancelable: Boolean = false) : ProgressView {

    private var progress: ProgressDialog? = null
    /**
     * Defaults to the loading string and is read when the dialog is first built.
     */
    private var message = context.getTytoString(R.string.loading)

    override fun setMessage(messageId: Int) {
        message = context.getTytoString(messageId)
        progress?.setMessage(message)
    }

    override fun setMessage(message: String) {
        this.message = message
        progress?.setMessage(message)
    }

    override fun showProgress() {
        if (progress == null) {
            progress = ProgressDialog(context, R.style.ProgressDialogStyle)
            progress?.setCancelable(cancelable)
            progress?.setMessage(message)
        }

        // Runs each time the dialog appears: it finds the dialog's ProgressBar and tags it so that
        // BrandingHelper tints it.
        progress?.setOnShowListener {
            val progressBar =  progress?.findViewById<ProgressBar?>(android.R.id.progress)
            if (progressBar != null) {
                progressBar.tag = "branding.ProgressBar_tint.colorBranding_brandingEnd"
                BrandingHelper.getInstance().applyBranding(progressBar)
            }
        }

        progress?.show()
    }

    override fun hideProgress() {
        progress?.dismiss()
    }

}
