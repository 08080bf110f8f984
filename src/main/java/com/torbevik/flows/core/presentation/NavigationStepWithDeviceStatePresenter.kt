/*
 * Adds device connection status to a navigation step presenter. When the view is taken, it reports
 * the current status once, then listens on RxBus for String events on the main thread and reports
 * each one with isUpdated set to true. Each known status string maps to one DeviceStateView
 * callback, and unknown strings are ignored. Nothing happens if the view is not a DeviceStateView,
 * and the bus subscription lives until onDestroy.
 */
package com.torbevik.flows.core.presentation

import com.torbevik.data.RxBus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DeviceStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class NavigationStepWithDeviceStatePresenter<View: NavigationStepWithDeviceStatePresenter.NavigationStepWithDeviceStateView, TStep : DispatchNavigationStep>
    : NavigationStepPresenter<View, TStep>() {

    private var deviceStatusDisposable: Disposable? = null

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var pairingController: DevicePairingController


    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // orEmpty turns a null status into an empty string, which matches no branch and so
        // triggers no callback.
        onUpdateDeviceStatus(deviceManager.currentDeviceConnectionStatus().orEmpty())
        subscribe()
    }

    open fun updateDeviceStatus(){
        onUpdateDeviceStatus(deviceManager.currentDeviceConnectionStatus().orEmpty())
    }


    override fun onDestroy() {
        super.onDestroy()
        TytoLogger.d(TytoModule.TytoModuleGeneral, "DeviceStateCheckPresenter.kt:onDestroy() onDestroy")
        unsubscribe()
    }

    fun updateConnectionAlerts() {
        pairingController.updateConnectionAlert(false)
    }


    protected open fun onUpdateDeviceStatus(status: String, isUpdated: Boolean = false) {
        // Both "locked_to_other_org" and "incompatible" go to onDeviceError. isUpdated tells the
        // view whether the status came from the bus or from the first read.
        when (status) {
            "tyto://disconnected" -> (view as? DeviceStateView)?.onDeviceOffline(isUpdated)
            "tyto://locked_to_other_org" -> (view as? DeviceStateView)?.onDeviceError(isUpdated)
            "tyto://connection_lost" -> (view as? DeviceStateView)?.onDeviceConnectionLost(isUpdated)
            "tyto://incompatible" -> (view as? DeviceStateView)?.onDeviceError(isUpdated)
            "tyto://connected" -> (view as? DeviceStateView)?.onDeviceOnline(isUpdated)
            "tyto://connecting" -> (view as? DeviceStateView)?.onDeviceConnecting(isUpdated)
        }
    }


    protected fun subscribe() {
        // Subscribes only when no live subscription exists, so repeated calls do not register
        // duplicate listeners.
        if (deviceStatusDisposable == null || deviceStatusDisposable!!.isDisposed) {
            // Any String posted on the bus arrives here, not only status values; the when in
            // onUpdateDeviceStatus filters them.
            deviceStatusDisposable = RxBus.listen(String::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onUpdateDeviceStatus(it, true)
                }
        }
    }

    protected fun unsubscribe() {
        if (deviceStatusDisposable == null || !deviceStatusDisposable!!.isDisposed) {
            deviceStatusDisposable?.dispose()
            deviceStatusDisposable = null
        }
    }


    interface NavigationStepWithDeviceStateView: NavigationStepView, DeviceStateView
}
