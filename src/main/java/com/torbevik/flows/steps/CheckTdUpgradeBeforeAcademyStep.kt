/*
 * Refreshes the user's devices before the academy and warns when the Tyto device needs an upgrade
 * or is not compatible. The step is used only when the flow moves forward. It shows progress while
 * deviceManager fetches the device list, then stores the mapped devices in dataStore. If the
 * upgrade condition holds or the default device is explicitly incompatible,
 * InformAboutTdUpdateDialog offers to continue with onNext or to leave through discardAcademy. A
 * failed fetch, a missing activity context or no upgrade need all continue with onNext.
 */
package com.torbevik.flows.steps

import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.mapDevices
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.academy_new.base.AcademyNewBaseStep
import com.torbevik.ui.device.inform_update.InformAboutTdUpdateDialog
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.ContextProvider
import javax.inject.Inject

class CheckTdUpgradeBeforeAcademyStep : AcademyNewBaseStep() {
    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var conditionManager: ConditionManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        TytoLogger.i(TytoModule.TytoModuleGeneral, "${this::class.simpleName} onEnter()")

        // Progress is hidden in both the success and the error callback.
        dispatchUtilHandler.showProgress()

        val disposable = deviceManager.updateUserDevicesList().subscribe(
            { deviceDictionaryList ->
                dispatchUtilHandler.hideProgress()
                TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "DeviceManager.kt::updateUserDevices()")
                // The checks below read dataStore only after this list has been stored.
                dataStore.devices = deviceDictionaryList.mapDevices()
                // Only an explicit false counts as incompatible. A missing default device or a
                // null isCompatible triggers the dialog only through the condition check.
                if (conditionManager.checkCondition("tytoCondition://ShouldShowTytoNeedsUpgrade") || dataStore.defaultDevice?.isCompatible == false) {
                    val activityContext = contextProvider.activityContext
                    // Without an activity context the dialog cannot be built, so the flow
                    // continues instead of waiting.
                    if (activityContext != null) {
                        InformAboutTdUpdateDialog(
                            activityContext,
                            isDeviceCompatible = dataStore.defaultDevice?.isCompatible == true,
                            onContinueClicked = {
                                onNext()
                            },
                            onBackClicked = {
                                discardAcademy()
                            }
                        ).show()
                    } else {
                        onNext()
                    }
                } else {
                    onNext()
                }
            },
            {
                TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "DeviceManager.kt::updateUserDevices() Failed")
                dispatchUtilHandler.hideProgress()
                // A failed device refresh does not block the academy. The flow just moves on.
                onNext()
            }
        )

        addDisposable(disposable)
    }

    override fun canUse(
        model: FlowModel,
        flowDirection: FlowDirection
    ): Boolean {
        // Moving backward never lands on this step, so the device refresh and the dialog run only
        // on forward entry.
        return flowDirection.isForward()
    }
}
