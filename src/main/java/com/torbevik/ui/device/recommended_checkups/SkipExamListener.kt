/*
 * Lets the host show its skip dialog and report whether it is open.
 */
package com.torbevik.ui.device.recommended_checkups

interface SkipExamListener {
    fun isSkipExamDialogActive(): Boolean
    fun showSkipExamDialog(listener: () -> Unit)
}
