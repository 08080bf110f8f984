/*
 * Holds the country name and country code strings used for the United States.
 */
package com.torbevik.domain.models

object LocationEntryConsts {
    const val COUNTRY_NAME_USA = "United States"
    const val COUNTRY_CODE_USA = "US"
}
