/*
 * Fetches wizard definitions from the configuration API and parses them into screens, running on
 * the default network schedulers. The WizardKey variant falls back to a raw resource bundled with
 * the app, named by the key's jsonName, when the server's result parses to an empty list or the
 * chain fails. The string variant has no fallback and passes errors on to the subscriber.
 */
package com.torbevik.data.repository.wizard

import android.content.Context

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.adapter.clearTytoHttpErrorProcessors
import com.torbevik.data.api.configuration.ConfigurationApi
import com.torbevik.flows.steps.wizard.WizardKey
import com.torbevik.ui.helper.readRawAsString
import com.torbevik.ui.wizard.core.model.WizardScreen
import com.torbevik.ui.wizard.core.parser.parseWizard

import io.reactivex.Single

internal class WizardRepositoryImpl(
    private val configurationApi: ConfigurationApi,
    private val context: Context
) : WizardRepository {

    override fun getWizard(wizardKey: WizardKey): Single<List<WizardScreen>> {
        return configurationApi.getWizard(wizardKey.serverKey)
            .clearTytoHttpErrorProcessors()
            .map {
                // An empty parse counts as missing, so a server answer with no screens still
                // yields the bundled copy.
                parseWizard(it).takeIf { parsed -> parsed.isNotEmpty() }
                    ?: getLocalWizard(wizardKey)
            }
            .onErrorResumeNext {
                // The local read runs inside Single.create, so a failure reading or parsing the
                // bundled file arrives as this Single's error.
                Single.create { emitter -> emitter.onSuccess(getLocalWizard(wizardKey)) }
            }
            .applyDefaultNetworkSchedulers()
    }

    override fun getWizard(serverKey: String): Single<List<WizardScreen>> {
        return configurationApi.getWizard(serverKey)
            .clearTytoHttpErrorProcessors()
            .map { parseWizard(it) }
            .applyDefaultNetworkSchedulers()
    }

    private fun getLocalWizard(wizardKey: WizardKey): List<WizardScreen> {
        return context.readRawAsString(wizardKey.jsonName)
            .let { parseWizard(it ?: "") }
    }
}
