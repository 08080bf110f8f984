/*
 * Holds the injected dialog registry, night light manager and storage, which
 * NightLightPresetListActivity uses directly, and declares the empty View interface it implements.
 */
package com.torbevik.feature.night_light.activities

import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.model.INightLightStorage
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.ApiCheckPresenter
import javax.inject.Inject

class NightLightPresetListPresenter : ApiCheckPresenter<NightLightPresetListPresenter.View>() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var nightLightManager: INightLightManager

    @Inject
    lateinit var nightLightStorage: INightLightStorage

    interface View
    /**
     * Turns off the base presenter's init-state check for this screen.
     */
    override fun needToCheckInitState() = false
}
