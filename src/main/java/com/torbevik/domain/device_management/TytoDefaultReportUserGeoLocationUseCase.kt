/*
 * Reports the logged-in user's device location to the backend, once or on a repeating timer, using
 * the user parameters from SettingsManager. invoke() builds a chain that takes one location fix,
 * turns it into a PutUserGeolocationPayload with the resolved address, and sends it through
 * UserRepository. The subscription is kept in locationDisposable, which both blocks a second start
 * and is cleared on logout. RxBus events restart reporting when permissions are granted and stop
 * it when the user is logged out.
 */
package com.torbevik.domain.device_management

import com.torbevik.core.extensions.applyBackgroundSchedulers
import com.torbevik.core.extensions.isSafeDisposed
import com.torbevik.core.extensions.observeOnIoScheduler
import com.torbevik.core.extensions.safeDispose
import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.data.LoggedInStateChanged
import com.torbevik.data.RxBus
import com.torbevik.data.TytoOnPermissionsGrantedEvent
import com.torbevik.data.api.user.model.PutUserGeolocationPayload
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TytoDefaultReportUserGeoLocationUseCase(
    private val locationManager: IAndroidLocationManager,
    private val userRepository: UserRepository,
    private val settingsManager: SettingsManager
) : TytoReportUserGeoLocationUseCase {
    /**
     * Holds the running report subscription; invoke() starts a new one only when isSafeDisposed()
     * holds for this value.
     */
    private var locationDisposable: Disposable? = null

    init {
        // A permissions-granted event retries invoke(), since a call made before permissions
        // existed would have done nothing.
        RxBus.listen(TytoOnPermissionsGrantedEvent::class.java).subscribe({
            invoke()
        }, {})

        RxBus.listen(LoggedInStateChanged::class.java)
            .subscribe({ loggedInStateChanged ->
                if (loggedInStateChanged?.isLoggedIn != true)
                    // Any event that is not a confirmed login, including a null event, stops
                    // reporting and clears the field so a later invoke() can start again.
                    disposeLocationDisposable()
            }, {})
    }

    override fun invoke() {
        if (settingsManager.isUserLoggedIn()) {
            val manageSets = settingsManager.getUserParams().enableSetManagement
            // Reporting needs all three: set management enabled, no active subscription, and
            // location permissions granted.
            if (manageSets && locationDisposable.isSafeDisposed() && locationManager.arePermissionsGranted()) {
                // A lambda, so each timer tick gets a fresh chain: take(1) uses one fix, and
                // onErrorReturn turns a failure into a logged false, so a single failed update
                // does not end the repeating timer.
                val createObservable = {
                    (locationManager.getLocation().observeOnIoScheduler()
                        .take(1).map { geoLocationData ->
                            val address = locationManager.getRawAndroidAddress(geoLocationData)
                            PutUserGeolocationPayload.createFromAndroid(geoLocationData, address)
                        }
                        .switchMap {
                            userRepository.putUserGeolocation(it).toObservable()
                        }.map { true }.onErrorReturn {
                            TytoLogger.e(TytoModuleGeneral, "TytoDefaultReportUserGeoLocationUseCase failed to update geo location ${it.message}")
                            false
                        })
                }
                // A null or non-positive frequency means a single report; for example 15 minutes
                // becomes 15 * 60 * 1000L = 900000 ms.
                val refreshFrequencyInt = settingsManager.getUserParams().geoLocationUpdateFrequencyMinutes ?: 0
                val refreshFrequencyIntMS = if(refreshFrequencyInt > 0) refreshFrequencyInt * 60 * 1000L else null
                val mainObservable = refreshFrequencyIntMS?.let {
                    // interval starts at 0, so the first report is sent at once; switchMap drops
                    // an unfinished report when the next tick arrives.
                    Observable.interval(0, refreshFrequencyIntMS, TimeUnit.MILLISECONDS).switchMap { switchMapVal -> createObservable() }
                } ?: createObservable()

                locationDisposable = mainObservable.applyBackgroundSchedulers().subscribe({
                    if (it) {
                        TytoLogger.i(TytoModuleGeneral, "TytoDefaultReportUserGeoLocationUseCase successfully updated geo location")
                    }
                }, {
                    // Only reached by errors that escape the inner onErrorReturn.
                    TytoLogger.e(TytoModuleGeneral, "TytoDefaultReportUserGeoLocationUseCase Observable critical error - this should never happen ${it.message}")
                })

            }
        }
    }

    private fun disposeLocationDisposable() {
        locationDisposable?.safeDispose()
        locationDisposable = null
    }
}
