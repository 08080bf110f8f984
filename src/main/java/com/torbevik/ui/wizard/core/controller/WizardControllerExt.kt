/*
 * Allows an action unless the screen's restriction list exists and omits its value.
 */
package com.torbevik.ui.wizard.core.controller

import com.torbevik.ui.wizard.core.model.WizardScreen

fun WizardScreen.isNavigationAllowed(wizardNavigationAction: WizardNavigationAction): Boolean {
    return restrictNavigationTo?.contains(wizardNavigationAction.value) ?: true
}
