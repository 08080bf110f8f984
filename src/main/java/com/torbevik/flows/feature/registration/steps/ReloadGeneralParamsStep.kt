/*
 * Fetches the general configuration on entry, applies it to settings and the data store's server
 * time offset, then advances. A failed fetch moves the flow back instead.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep

import javax.inject.Inject

class ReloadGeneralParamsStep : DispatchStep() {
    @Inject
    lateinit var publicManager: PublicManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dataStore: DataStore

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        publicManager.getGeneralConfiguration()
            .subscribe({
                // onNext runs only after both params setters, the offset and the flavor reload, so
                // later steps see the updated settings.
                settingsManager.setGeneralParams(it)
                settingsManager.setPublicParams(it)
                dataStore.serverTimeOffset = it.serverTimeOffset
                settingsManager.reloadOrganizationFlavorSettings()
                onNext()
            }, {
                onBack()
            })
            .run {
                addDisposable(this)
            }
    }

    /**
     * Skipped when the flow moves back, so returning never re-fetches the configuration.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection != FlowDirection.BACK
    }
}
