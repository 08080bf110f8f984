/*
 * Contract for routing wizard URLs to registered actions and for managing automatic actions,
 * adding start/stop and clear() on top of Lifecycle.
 */
package com.torbevik.ui.wizard.core.action

import com.torbevik.core.Lifecycle

interface WizardActionExecutor : Lifecycle {

    /**
     * Returns whether an action or the dispatcher took the URL.
     */
    fun execute(url: String): Boolean
    fun execute(urls: List<String>)

    fun addAction(action: WizardAction)
    fun addActions(actions: List<WizardAction>)
    fun removeAction(action: WizardAction)

    fun addAutomaticAction(action: WizardAutomaticAction)
    fun addAutomaticActions(actions: List<WizardAutomaticAction>)
    fun removeAutomaticAction(action: WizardAutomaticAction)

    fun start()
    fun stop()

    fun clear()

}
