/*
 * Presenter base that keeps a DeviceStateView in step with the device connection status. When it
 * takes a view, it reads the current status and reports it with isUpdated false. It then listens
 * for String events on RxBus on the main thread and reports each one with isUpdated true. The
 * subscription is disposed in onDestroy.
 */
package com.torbevik.ui.base

import com.torbevik.data.RxBus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

abstract class DeviceStateCheckPresenter<View : DeviceStateView> : ApiCheckPresenter<View>() {

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // A null status becomes an empty string, which matches no case, so the view gets no
        // callback.
        val deviceStatus = deviceManager.currentDeviceConnectionStatus() ?: ""
        onUpdateDeviceStatus(deviceStatus, false)
        subscribe()
    }

    open fun updateDeviceStatus(){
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

    /**
     * Unknown strings are ignored. Both the locked_to_other_org and incompatible statuses map to
     * onDeviceError.
     */
    protected open fun onUpdateDeviceStatus(status: String, isUpdated: Boolean = false) {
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

    protected fun unsubscribe() {
        // Returns only when the subscription is already disposed. Otherwise it disposes any
        // subscription and clears the field so that subscribe can start again.
        if (null != deviceStatusDisposable && (null == deviceStatusDisposable || deviceStatusDisposable!!.isDisposed)) {
            return
        }

        deviceStatusDisposable?.dispose()
        deviceStatusDisposable = null
    }

    fun getDeviceOwnership(): String? =
        settingsManager.getDeviceOwnership()
}
