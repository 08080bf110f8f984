/*
 * Bridges a one-shot LocationListener to an RxJava ObservableEmitter. The first location is
 * emitted and completes the stream, and a disabled provider ends it with an error; both are
 * skipped once the emitter is disposed.
 */
package com.torbevik.core.location

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

import io.reactivex.ObservableEmitter

class RxLocationListener(private val emitter: ObservableEmitter<Location>) : LocationListener {

    override fun onLocationChanged(location: Location) {
        if (!emitter.isDisposed) {
            emitter.onNext(location)
            emitter.onComplete()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {
        if (!emitter.isDisposed) {
            emitter.onError(Throwable())
        }
    }
}
