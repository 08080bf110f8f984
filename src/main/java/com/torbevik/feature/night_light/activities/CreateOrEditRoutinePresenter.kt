/*
 * Declares a presenter with an empty View contract that gets its three dependencies by field
 * injection and has no logic beyond overriding needToCheckInitState.
 */
package com.torbevik.feature.night_light.activities

import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.model.INightLightStorage
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.ApiCheckPresenter
import javax.inject.Inject

/** Routine editor presenter. */
class CreateOrEditRoutinePresenter : ApiCheckPresenter<CreateOrEditRoutinePresenter.View>() {

    interface View

    /**
     * These are lateinit, so reading any of them before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var dialogRegistry: DialogStepRegistry
    @Inject lateinit var nightLightManager: INightLightManager
    @Inject lateinit var nightLightStorage: INightLightStorage

    override fun needToCheckInitState(): Boolean = false

}
