package com.torbevik.ui.base

import androidx.annotation.StringRes

/**
 * A progress indicator that a screen shows while work runs.
 */
interface ProgressView {
    fun showProgress()
    fun hideProgress()
    fun setMessage(@StringRes messageId: Int)
    fun setMessage(message: String)
}
