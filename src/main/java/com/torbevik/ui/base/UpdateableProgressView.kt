package com.torbevik.ui.base

/**
 * A [ProgressView] that also shows how far the work has got, as a percentage.
 */
interface UpdateableProgressView : ProgressView {
    fun setProgress(value: Int)
    fun isShowing(): Boolean
}
