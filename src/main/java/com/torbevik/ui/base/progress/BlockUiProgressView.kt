/*
 * Implements ProgressView by calling the activity's blockUI and unblockUI helpers on show and
 * hide. It shows no text, so both setMessage overloads throw IllegalStateException and callers
 * must not set a message.
 */
package com.torbevik.ui.base.progress

import android.app.Activity
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.helper.blockUI
import com.torbevik.ui.helper.unblockUI

class BlockUiProgressView(val activity: Activity) : ProgressView {

    override fun showProgress() {
        activity.blockUI()
    }

    override fun hideProgress() {
        activity.unblockUI()
    }

    override fun setMessage(messageId: Int) {
        throw IllegalStateException("You cannot set message to this progress view")

    }

    override fun setMessage(message: String) {
        throw IllegalStateException("You cannot set message to this progress view")

    }
}
