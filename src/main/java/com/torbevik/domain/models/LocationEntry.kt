/*
 * Holds a location's country name and code, state and ZIP code as non-null strings.
 */
package com.torbevik.domain.models

data class LocationEntry (var countryName: String,
                          var countryCode: String,
                          var state: String,
                          var zipCode: String)
