/*
 * Maps show and hide onto the SwipeRefreshLayout's isRefreshing flag, so its spinner acts as the
 * indicator. It has no text, so both setMessage overloads throw IllegalStateException.
 */
package com.torbevik.ui.base.progress

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torbevik.ui.base.ProgressView

class RefreshProgressView(private val refreshLayout: SwipeRefreshLayout) : ProgressView {

    override fun showProgress() {
        refreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        refreshLayout.isRefreshing = false
    }

    override fun setMessage(messageId: Int) {
        throw IllegalStateException("You cannot set message to this progress view")
    }

    override fun setMessage(message: String) {
        throw IllegalStateException("You cannot set message to this progress view")
    }
}
