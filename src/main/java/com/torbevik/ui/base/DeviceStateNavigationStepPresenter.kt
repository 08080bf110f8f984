/*
 * Navigation step presenter that reports the device connection status to its view and dispatches
 * pairing actions. When it takes a view, it sends the current status with isUpdated false. It then
 * forwards RxBus String events on the main thread with isUpdated true until onDestroy disposes the
 * listener. The fragment calls updateDeviceStatus to get a resend and calls updateConnectionAlerts
 * after each state change.
 */
package com.torbevik.ui.base

import com.torbevik.data.RxBus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.IActionDispatcher

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

abstract class DeviceStateNavigationStepPresenter<View : DeviceStateNavigationStepPresenter.View, TStep : DispatchNavigationStep> :
    NavigationStepPresenter<View, TStep>() {

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var pairingController: DevicePairingController

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val deviceStatus = deviceManager.currentDeviceConnectionStatus() ?: ""
        onUpdateDeviceStatus(deviceStatus, false)
        subscribe()
    }

    /**
     * Called again after the fragment builds its menu or loses the connection; a null status
     * becomes an empty string, which matches no case.
     */
    open fun updateDeviceStatus() {
        val deviceStatus = deviceManager.currentDeviceConnectionStatus() ?: ""
        onUpdateDeviceStatus(deviceStatus, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        TytoLogger.d(
            TytoModule.TytoModuleGeneral,
            "DeviceStateCheckPresenter.kt:onDestroy() onDestroy"
        )
        unsubscribe()
    }


    protected open fun onUpdateDeviceStatus(status: String, isUpdated: Boolean = false) {
        // Strings outside these six are ignored, and two different statuses share onDeviceError.
        when (status) {
            "tyto://disconnected" -> view?.onDeviceOffline(isUpdated)
            "tyto://locked_to_other_org" -> view?.onDeviceError(isUpdated)
            "tyto://connection_lost" -> view?.onDeviceConnectionLost(isUpdated)
            "tyto://incompatible" -> view?.onDeviceError(isUpdated)
            "tyto://connected" -> view?.onDeviceOnline(isUpdated)
            "tyto://connecting" -> view?.onDeviceConnecting(isUpdated)
        }
    }

    private var deviceStatusDisposable: Disposable? = null

    protected fun subscribe() {
        // Already listening to device status updates
        if (null != deviceStatusDisposable && (null == deviceStatusDisposable || !deviceStatusDisposable!!.isDisposed)) {
            return
        }

        deviceStatusDisposable =
            RxBus.listen(String::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { onUpdateDeviceStatus(it, true) }
    }

    open fun showPairingScreen() {
        // Opens pairing by dispatching a fixed URL through the injected dispatcher.
        dispatcher.dispatchUrl("tyto://pairing_screen/show_td_connection")
    }

    fun updateConnectionAlerts() {
        // Delegates to the pairing controller and always passes false.
        pairingController.updateConnectionAlert(false)
    }

    protected fun unsubscribe() {
        // Skips only an already disposed subscription; otherwise it disposes any subscription and
        // clears the field for a later subscribe.
        if (null != deviceStatusDisposable && (null == deviceStatusDisposable || deviceStatusDisposable!!.isDisposed)) {
            return
        }

        deviceStatusDisposable?.dispose()
        deviceStatusDisposable = null
    }

    fun getDeviceOwnership(): String? =
        settingsManager.getDeviceOwnership()

    /**
     * Combines the navigation step callbacks with the device state callbacks for the fragment to
     * implement.
     */
    interface View : NavigationStepPresenter.NavigationStepView, DeviceStateView
}
