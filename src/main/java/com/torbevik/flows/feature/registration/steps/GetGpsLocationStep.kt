package com.torbevik.flows.feature.registration.steps

import android.location.Location

import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.domain.models.AddressEntry
import com.torbevik.domain.models.LocationEntry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Step to retrieve the user's location using GPS.
 * If location permissions are not granted, the step moves straight on to the next step.
 * The step will be skipped if the navigation direction is BACK.
 * If [canWaitForLocation] is set to true, the dispatcher will show a progress indicator,
 * asynchronously obtain the location and wait for it to be available.
 *  If [canWaitForLocation] is set to false, the step will attempt to retrieve the last known location synchronously.
 * Once the attempt to fetch the location completes, the next step in the flow will be executed.
 * @param canWaitForLocation If set to true, the location will be fetched asynchronously
 */
class GetGpsLocationStep(private val canWaitForLocation: Boolean) : DispatchStep() {

    @Inject
    lateinit var locationManager: IAndroidLocationManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @FlowSerialize(key = "location_gps")
    private var locationEntry: LocationEntry? = null

    @FlowSerialize(key = "location_address")
    private var addressEntry: AddressEntry? = null

    private var locationDisposable: Disposable? = null

    /**
     * Runs in every direction except BACK, so going back passes over this step without fetching a
     * location again.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean = flowDirection != FlowDirection.BACK

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        if (locationManager.arePermissionsGranted()) {
            getLocationViaGps()
        } else {
            // Without permission no fetch is attempted and the stored location and address stay as
            // they were.
            onNext()
        }
    }

    override fun onExit() {
        super.onExit()
        disposeLocationDisposable()
        // Progress is only shown on the async path, so it is only hidden when canWaitForLocation
        // is true.
        if (canWaitForLocation) dispatcher.hideProgress()
    }

    private fun getLocationViaGps() {
        if (canWaitForLocation) {
            getLocationAsync()
        } else {
            getLocationSync()
        }
    }

    /**
     * Shows a progress indicator and uses the last known location when it is available.
     * Otherwise requests the current location and moves on to the next step
     * once the request succeeds or fails.
     */
    private fun getLocationAsync() {
        TytoLogger.d(TytoModule.TytoRegistrationFlow, "GetGpsLocationStep- getLocationAsync() entered")
        // Progress stays up until onExit hides it, even when a cached location lets the step
        // advance at once.
        dispatcher.showProgress()
        val lastLocation = locationManager.getLastLocation()

        if (lastLocation != null) {
            val locationEntry = locationManager.getLocationEntry(lastLocation)

            if (locationEntry != null) {
                TytoLogger.d(TytoModule.TytoRegistrationFlow, "GetGpsLocationStep - getLocationAsync() lastLocation locationEntry $locationEntry")
                this.locationEntry = locationEntry
                onNext()
            } else {
                TytoLogger.e(TytoModule.TytoRegistrationFlow, "GetGpsLocationStep - getLocationAsync() failed! Unable to get locationEntry from location.")
                onNext()
            }
        } else {
            // Reached only when there is no last known location. Results are delivered on the main
            // thread, so onNext runs there.
            locationManager
                .getLocation(5000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ location: Location ->
                    locationEntry = locationManager.getLocationEntry(location)
                    TytoLogger.d(TytoModule.TytoRegistrationFlow, "GetGpsLocationStep - getLocationAsync() location locationEntry $locationEntry")
                    onNext()
                }) {
                    TytoLogger.e(TytoModule.TytoRegistrationFlow, "GetGpsLocationStep - getLocationAsync() failed! $it")
                    // A failed request still advances, so the flow never stalls on a missing
                    // location.
                    onNext()
                }.also { addLocationDisposable(it) }
        }
    }

    private fun getLocationSync() {
        TytoLogger.d(TytoModule.TytoRegistrationFlow, "GetGpsLocationStep - getLocationSync() entered")
        val location = locationManager.getLastLocation()
        location?.let {
            val locationEntry = locationManager.getLocationEntry(location)
            if (locationEntry != null) {
                TytoLogger.d(TytoModule.TytoRegistrationFlow, "GetGpsLocationStep - getLocationSync() location locationEntry $locationEntry")
                // Only the synchronous path resolves an address. The async path never sets
                // addressEntry.
                val addressEntry = locationManager.getAddressEntry(it)
                TytoLogger.d(TytoModule.TytoRegistrationFlow, "GetGpsLocationStep - getLocationSync() location locationAddress $addressEntry")
                // Both fields are written only when a location entry was obtained. On any failure
                // the previously serialized values remain.
                this.locationEntry = locationEntry
                this.addressEntry = addressEntry
            } else {
                TytoLogger.e(TytoModule.TytoRegistrationFlow, "GetGpsLocationStep - getLocationSync() failed! Unable to get locationEntry from location.")
            }
        } ?: run {
            TytoLogger.e(TytoModule.TytoRegistrationFlow, "GetGpsLocationStep - getLocationSync() failed! No location.")
        }
        // Runs whether or not a location was found.
        onNext()
    }

    private fun addLocationDisposable(disposable: Disposable) {
        // Disposes any earlier request first, so at most one location subscription is held at a
        // time.
        disposeLocationDisposable()
        locationDisposable = disposable
    }

    private fun disposeLocationDisposable() {
        // takeIf skips dispose on a subscription that is already disposed.
        locationDisposable?.takeIf { !it.isDisposed }?.dispose()
    }
}
