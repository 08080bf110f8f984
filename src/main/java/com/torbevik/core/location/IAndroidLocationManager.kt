/*
 * Declares the location operations the app uses: last known and fresh fixes, permission and GPS
 * checks, reverse geocoding into strings or domain entries, and zip code validation. Fresh fixes
 * default to a 60000 ms timeout.
 */
package com.torbevik.core.location

import android.location.Address
import android.location.Location

import com.torbevik.domain.models.AddressEntry
import com.torbevik.domain.models.LocationEntry

import io.reactivex.Observable

interface IAndroidLocationManager {
    fun getLastLocation(): Location?
    fun getLocation(timeout: Long = 60000): Observable<Location>
    fun arePermissionsGranted(): Boolean
    fun getAddress(location: Location): String
    fun getRawAndroidAddress(location: Location): Address?
    fun getAddressEntry(location: Location): AddressEntry?
    fun getLocationEntry(location: Location): LocationEntry?
    fun validateZipCode(locationName: String, zipCode: String, checkState: Boolean): Boolean
    fun isGpsEnabled(): Boolean
}
