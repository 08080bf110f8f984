/*
 * Carries a device position and its geocoded address as nullable fields. The companion factory
 * copies them from Android Location and Address objects.
 */
package com.torbevik.data.api.user.model

import android.location.Address
import android.location.Location

data class PutUserGeolocationPayload(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val thoroughfare: String? = null,
    val subThoroughfare: String? = null,
    val locality: String? = null,
    val adminArea: String? = null,
    val subAdminArea: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val postalCode: String? = null,
    val premises: String? = null,
    val featureName: String? = null,
    val addressLines: List<String>? = null,
) {
    companion object {
        /**
         * Either input may be null: a null location leaves only the coordinates null, and a null
         * address leaves every address field null.
         */
        fun createFromAndroid(
            location: Location?,
            address: Address?
        ) = PutUserGeolocationPayload(
            latitude = location?.latitude,
            longitude = location?.longitude,
            thoroughfare = address?.thoroughfare,
            subThoroughfare = address?.subThoroughfare,
            locality = address?.locality,
            adminArea = address?.adminArea,
            subAdminArea = address?.subAdminArea,
            countryCode = address?.countryCode,
            countryName = address?.countryName,
            postalCode = address?.postalCode,
            premises = address?.premises,
            featureName = address?.featureName,
            addressLines = address?.maxAddressLineIndex?.let { maxLineIndex ->
                if (address != null && maxLineIndex >= 0) {
                    (0..maxLineIndex).mapNotNull { address.getAddressLine(it) }
                } else {
                    null
                }
            }
        )
    }
}
