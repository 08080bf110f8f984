/*
 * Serves wizard screen lists from the data store's wizards map, keyed by server key, and falls
 * back to the repository when the map has no usable entry. Fetch methods check the map first and
 * store a successful repository result back into it. Get methods only read the map and never call
 * the repository, so they return an empty list until a fetch for that key has succeeded.
 */
package com.torbevik.domain.wizard

import com.torbevik.data.repository.wizard.WizardRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.flows.steps.wizard.WizardKey
import com.torbevik.ui.wizard.core.model.WizardScreen
import io.reactivex.Single

class WizardManagerImpl(private val wizardRepository: WizardRepository,
                        private val dataStore: DataStore) : WizardManager {

    override fun fetchWizard(wizardKey: WizardKey): Single<List<WizardScreen>> {
        // A missing or empty cached list counts as a miss, so an empty stored result triggers a
        // new repository call the next time.
        dataStore.wizards[wizardKey.serverKey]?.takeIf { it.isNotEmpty() }?.let { wizards ->
            return Single.create<List<WizardScreen>> { it.onSuccess(wizards) }
        } ?: return wizardRepository.getWizard(wizardKey).doOnSuccess {
            // Stored only on success; a failed load leaves the map unchanged.
            dataStore.wizards[wizardKey.serverKey] = it
        }
    }

    override fun fetchWizard(serverKey: String): Single<List<WizardScreen>> {
        dataStore.wizards[serverKey]?.takeIf { it.isNotEmpty() }?.let { wizards ->
            return Single.create<List<WizardScreen>> { it.onSuccess(wizards) }
        } ?: return wizardRepository.getWizard(serverKey).doOnSuccess {
            dataStore.wizards[serverKey] = it
        }
    }

    override fun getWizard(wizardKey: WizardKey): List<WizardScreen> {
        return getWizard(wizardKey.serverKey)
    }

    override fun getWizard(serverKey: String): List<WizardScreen> {
        return dataStore.wizards[serverKey] ?: listOf()
    }
}
