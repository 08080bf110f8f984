/*
 * Supplies the enabled external devices to the view and turns a chosen device type into a pairing
 * route. The injected manager provides the list, and the dispatcher opens the route. A cached copy
 * of the list limits view updates to resumes where the content has changed.
 */
package com.torbevik.ui.external_exam

import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.medm.MedMManager
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class ExternalDevicesPresenter :
    NavigationStepPresenter<ExternalDevicesPresenter.View, ExternalDevicesStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var medMManager: MedMManager

    /**
     * This starts empty and is compared with equals. A first resume that returns an empty list
     * therefore pushes nothing to the view, while a non-empty list is pushed.
     */
    private var externalDevices: List<ExternalDeviceEntry.Main> = listOf()

    interface View : NavigationStepView {
        fun showExternalDevices(items: List<ExternalDeviceEntry.Main>)
    }

    fun onResume() {
        val newExternalDevices = medMManager.getEnabledExternalDevicesList()

        if (externalDevices != newExternalDevices) {
            externalDevices = newExternalDevices

            view?.showExternalDevices(medMManager.getEnabledExternalDevicesList())
        }
    }

    /**
     * Each device type dispatches its own fixed route string.
     */
    fun openPairing(externalDeviceType: ExternalDeviceType) {
        when (externalDeviceType) {
            ExternalDeviceType.BLOOD_PRESSURE -> dispatcher.dispatchUrl("tyto://medm-bp_pair")
            ExternalDeviceType.WEIGHT_SCALE -> dispatcher.dispatchUrl("tyto://medm-ws_pair")
            ExternalDeviceType.SPIROMETER -> dispatcher.dispatchUrl("tyto://medm-spirometer-pair")
            ExternalDeviceType.OXIMETER -> dispatcher.dispatchUrl("tyto://medm_pulse_oximeter_pair")
        }
    }
}
