/*
 * Loads a wizard's list of screens as one asynchronous result, either by WizardKey or by a raw
 * server key.
 */
package com.torbevik.data.repository.wizard

import com.torbevik.flows.steps.wizard.WizardKey
import com.torbevik.ui.wizard.core.model.WizardScreen

import io.reactivex.Single

interface WizardRepository {
    fun getWizard(wizardKey: WizardKey): Single<List<WizardScreen>>

    fun getWizard(serverKey: String): Single<List<WizardScreen>>
}
