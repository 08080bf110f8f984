/*
 * Holds the parts of a postal address as mutable strings, none of which may be null.
 */
package com.torbevik.domain.models

data class AddressEntry(
    var adminArea: String,
    var countryName: String,
    var locale: String,
    var thoroughfare: String,
    var subThoroughfare: String,
    var subAdminArea: String,
    var postalCode: String
)
