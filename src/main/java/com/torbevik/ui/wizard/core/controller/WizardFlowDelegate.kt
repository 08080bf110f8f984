/*
 * Controller callbacks; changeScreen gets isForward false when the controller returns to a
 * back-stack screen.
 */
package com.torbevik.ui.wizard.core.controller

import com.torbevik.ui.wizard.core.ui.screen.WizardScreenFragment

interface WizardFlowDelegate {
    fun back()
    fun changeScreen(fragment: WizardScreenFragment<*, *>, isForward: Boolean)
    fun skip()
    fun discard()
    fun next()
}
