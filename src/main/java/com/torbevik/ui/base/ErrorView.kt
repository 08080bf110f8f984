/*
 * Error display hooks with empty default bodies, so implementers override only the ones they need.
 */
package com.torbevik.ui.base

interface ErrorView {
    fun showError(error: String) {}
    fun hideError() {}
}
