/*
 * Shows a ProgressDialog only after a delay, so work that finishes quickly never shows a dialog.
 * showProgress posts the runnable to a Handler. The runnable builds the dialog once, reuses it on
 * later shows, brands its bar when it appears, and shows it. hideProgress removes any pending
 * runnable before dismissing, so calling hide within the delay means the dialog never appears.
 */
package com.torbevik.ui.base.progress

import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.widget.ProgressBar
import com.torbevik.R
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString

class DelayedProgressView(val context: Context, val delay: Long = DELAY, private val cancelable: Boolean = false) : ProgressView {

    companion object {
        /**
         * Default wait between showProgress and the dialog appearing, in milliseconds (400 ms).
         */
        private const val DELAY = 400L
    }

    private var progress: ProgressDialog? = null
    /**
     * Stored so that a message set before the runnable builds the dialog is applied when the
     * dialog is created.
     */
    private var message = context.getTytoString(R.string.loading)

    /**
     * Bound to the Looper of the thread that constructs this view, so the runnable runs on that
     * thread.
     */
    private val handler: Handler = Handler()
    private val runnable = Runnable {
        if (progress == null) {
            progress = ProgressDialog(context, R.style.ProgressDialogStyle)
            progress?.setCancelable(cancelable)

            progress?.setMessage(message)
        }
        progress?.setOnShowListener {

            val progressBar =  progress?.findViewById<ProgressBar?>(android.R.id.progress)
            if (progressBar != null) {
                progressBar.tag = "branding.ProgressBar_tint.colorBranding_brandingEnd"
                BrandingHelper.getInstance().applyBranding(progressBar)
            }
        }
        progress?.show()
    }

    override fun setMessage(messageId: Int) {
        message = context.getTytoString(messageId)
        progress?.setMessage(message)
    }

    override fun setMessage(message: String) {
        this.message = message
        progress?.setMessage(message)
    }

    override fun showProgress() {
        handler.postDelayed(runnable, delay)
    }

    override fun hideProgress() {
        // Cancels a show that is still pending, so a show followed by a hide 100 ms later does
        // nothing visible.
        handler.removeCallbacks(runnable)
        progress?.dismiss()
    }

}
