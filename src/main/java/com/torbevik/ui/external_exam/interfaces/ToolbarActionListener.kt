package com.torbevik.ui.external_exam.interfaces

/**
 * Lets a fragment handle the toolbar's back and done actions; true means it handled them.
 */
interface ToolbarActionListener {
    /**
     * [delayedBackAction] performs the default back action, for a fragment that runs it later.
     */
    fun onBackAction(delayedBackAction: () -> Unit): Boolean
    fun onDoneAction(): Boolean
}
