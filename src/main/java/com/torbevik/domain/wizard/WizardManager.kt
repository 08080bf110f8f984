/*
 * Declares how wizard screen lists are loaded: fetch methods return a Single, get methods return
 * the list directly, each by WizardKey or server key string.
 */
package com.torbevik.domain.wizard

import com.torbevik.flows.steps.wizard.WizardKey
import com.torbevik.ui.wizard.core.model.WizardScreen
import io.reactivex.Single

interface WizardManager {

    fun fetchWizard(wizardKey: WizardKey): Single<List<WizardScreen>>
    fun fetchWizard(serverKey: String): Single<List<WizardScreen>>

    fun getWizard(wizardKey: WizardKey): List<WizardScreen>
    fun getWizard(serverKey: String): List<WizardScreen>

}
