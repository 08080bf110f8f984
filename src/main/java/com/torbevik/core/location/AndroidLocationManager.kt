/*
 * Wraps the platform LocationManager and Geocoder for location fixes, reverse geocoding and zip
 * code checks. getLocation asks for a single fine-accuracy update through RxLocationListener and
 * removes that listener on error, emission, completion or dispose. The geocoding methods take the
 * first address found for the coordinates and shape it into a string, an AddressEntry or a
 * LocationEntry. They return an empty string or null when the lookup throws or finds nothing. Zip
 * code checks query a default-locale Geocoder first and fall back to one using Locale.ROOT.
 */
package com.torbevik.core.location

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import com.torbevik.domain.models.AddressEntry
import com.torbevik.domain.models.LocationEntry
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.PermissionUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

open class AndroidLocationManager(private val contextProvider: ContextProvider) :
    IAndroidLocationManager {

    private val locationManager =
        this.contextProvider.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val geoCoder = Geocoder(contextProvider.context)
    /**
     * Geocoder with the root locale, used only as the second attempt in validateZipCode.
     */
    private val rootGeoCoder = Geocoder(contextProvider.context, Locale.ROOT)

    override fun getLastLocation(): Location? {

        // Among the enabled providers' cached fixes, keeps the one with the smallest accuracy
        // radius, so a 5 m fix beats a 20 m one; null if none has a cached fix.
        val providers = locationManager.getProviders(true)
        var bestLocation: Location? = null
        for (provider in providers) {
            val l = locationManager.getLastKnownLocation(provider) ?: continue
            if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                bestLocation = l
            }
        }
        return bestLocation
    }

    override fun getLocation(timeout: Long): Observable<Location> {
        // Set inside the create block and read by the cleanup callbacks; it stays null when
        // permissions or GPS were missing, so cleanup then does nothing.
        var rxLocationListener: RxLocationListener? = null

        val observable = Observable.create<Location> { emitter ->
            val criteria = Criteria()
            criteria.accuracy = Criteria.ACCURACY_FINE

            val arePermissionsGranted = arePermissionsGranted()
            val isGpsEnabled = isGpsEnabled()

            // Both granted permissions and an enabled GPS provider are required; otherwise the
            // stream errors at once without any request.
            if (arePermissionsGranted && isGpsEnabled) {
                rxLocationListener = RxLocationListener(emitter)
                // A null Looper delivers the callback on the calling thread's looper, which
                // subscribing on the main thread provides.
                locationManager.requestSingleUpdate(criteria, rxLocationListener!!, null)
            } else {
                emitter.onError(Throwable("Location service is not available"))
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnError { rxLocationListener?.let { locationManager.removeUpdates(it) } }
            .doOnNext { rxLocationListener?.let { locationManager.removeUpdates(it) } }
            .doOnComplete { rxLocationListener?.let { locationManager.removeUpdates(it) } }
            .doOnDispose { rxLocationListener?.let { locationManager.removeUpdates(it) } }

        // A timeout of zero or less, such as NO_TIMEOUT, disables the timeout entirely.
        return if (timeout > 0L) {
            observable.timeout(timeout, TimeUnit.MILLISECONDS)
        } else {
            observable
        }
    }

    override fun arePermissionsGranted(): Boolean {
        // Without an activity context the answer is false.
        return contextProvider.activityContext?.let {
            PermissionUtil.isPermissionsAdded(
                it,
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        } ?: return false
    }

    override fun getAddress(location: Location): String {

        val sb = StringBuilder()
        try {
            val address = getRawAndroidAddress(location)

            val cityName = address?.locality
            val stateName = address?.adminArea

            // City and state are joined as "City, State", and a missing part leaves that side
            // empty, as in ", Texas"; no address or a failed lookup gives an empty string.
            address?.let {
                sb.append(cityName ?: "").append(", ")
                sb.append(stateName ?: "")
            }
        } catch (e: Exception) {
            // Lookup failures leave the result empty
        }

        return sb.toString()
    }

    override fun getRawAndroidAddress(location: Location): Address? {
        try {
            val addressList = geoCoder.getFromLocation(location.latitude, location.longitude, 1)
            // An empty result gives null, as does any Throwable from the lookup.
            return addressList?.firstOrNull()
        } catch (e: Throwable) {
            return null
        }
    }

    override fun getAddressEntry(location: Location): AddressEntry? {
        try {
            val address = geoCoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
            address?.let {
                // thoroughfare takes the first full address line when it is non-empty and
                // otherwise falls back to the street name; every other missing field becomes an
                // empty string.
                return AddressEntry(
                    adminArea = address.adminArea ?: "",
                    countryName = address.countryName ?: "",
                    locale = address.locality ?: "",
                    thoroughfare = if (!address.getAddressLine(0).isNullOrEmpty()) address.getAddressLine(0) ?: "" else address.thoroughfare ?: "",
                    subThoroughfare = address.subLocality ?: "",
                    subAdminArea = address.subAdminArea ?: "",
                    postalCode = address.postalCode ?: "",
                )
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    override fun getLocationEntry(location: Location): LocationEntry? {
        try {
            val sLongitude = location.longitude
            val sLatitude = location.latitude

            geoCoder.getFromLocation(sLatitude, sLongitude, 1)?.let { addressList ->
                val address = addressList.firstOrNull()

                // A result lacking a country name or code is rejected as null, while a missing
                // state or zip falls back to an empty string.
                return if (address != null && !address.countryName.isNullOrEmpty() && !address.countryCode.isNullOrEmpty()) {
                    LocationEntry(
                        countryName = address.countryName,
                        countryCode = address.countryCode,
                        state = address.adminArea ?: "",
                        zipCode = address.postalCode ?: ""
                    )
                } else {
                    null
                }
            }

        } catch (e: Exception) {
            return null
        }
        return null
    }

    override fun validateZipCode(locationName: String, zipCode: String, checkState: Boolean): Boolean {
        // The root-locale geocoder is queried only when the default-locale one yields no match.
        return validateZipCode(geoCoder, locationName, zipCode, checkState) || validateZipCode(rootGeoCoder, locationName, zipCode, checkState)
    }

    private fun stateMatches(location: String, state: String): Boolean {
        // Case-insensitive substring test of the state name within the location text; "Washington
        // DC" also matches "District of Columbia".
        return if (location.contains(state, true)) {
            true
        } else if (location.contains("Washington DC", true) && state.contains("District of Columbia", true)) {
            true
        } else {
            false
        }
    }

    private fun validateZipCode(geoCoder: Geocoder, locationName: String, zipCode: String, checkState: Boolean): Boolean {
        try {
            val addressList = geoCoder.getFromLocationName(locationName, 1)
            addressList?.forEach { address ->
                if (address.postalCode == zipCode) {
                    // With checkState false, any address whose postal code equals zipCode counts;
                    // otherwise its admin area must also appear in locationName.
                    if (!checkState || stateMatches(locationName, address.adminArea)) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    override fun isGpsEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    companion object {
        const val NO_TIMEOUT = -1L
    }
}
