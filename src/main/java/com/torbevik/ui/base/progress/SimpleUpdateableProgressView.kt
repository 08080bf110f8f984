/*
 * Shows a horizontal ProgressDialog whose 0 to 100 bar can be updated. The dialog is built on the
 * first show and then reused. The message and the progress value are kept in fields, so values set
 * while the dialog is hidden are applied when it appears. isShowing returns false until a dialog
 * has been built.
 */
package com.torbevik.ui.base.progress

import android.app.ProgressDialog
import android.content.Context
import android.widget.ProgressBar
import com.torbevik.R
import com.torbevik.ui.base.UpdateableProgressView
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString

class SimpleUpdateableProgressView(val context: Context, private val cancelable: Boolean = false) : UpdateableProgressView {

    private var progress: ProgressDialog? = null
    private var message = context.getTytoString(R.string.loading)

    /**
     * Last value passed to setProgress, applied again after each show.
     */
    private var currentProgress: Int = 0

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
            progress?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progress?.setCancelable(cancelable)
            progress?.setMessage(message)
            // With a max of 100, a progress value of 45 fills 45 percent of the bar.
            progress?.setMax(100)
        }

        progress?.setOnShowListener {
            val progressBar =  progress?.findViewById<ProgressBar?>(android.R.id.progress)
            if (progressBar != null) {
                progressBar.tag = "branding.ProgressBar_tint.colorBranding_brandingEnd"
                BrandingHelper.getInstance().applyBranding(progressBar)
            }

        }


        progress?.show()
        // Applied after show, so a value recorded while the dialog was hidden, such as 60, appears
        // on the bar at once.
        progress?.setProgress(currentProgress)
    }

    override fun hideProgress() {
        progress?.dismiss()
    }

    override fun setProgress(value: Int) {
        currentProgress = value
        progress?.setProgress(value)
    }

    override fun isShowing(): Boolean {
        return progress?.isShowing ?: false
    }

}
