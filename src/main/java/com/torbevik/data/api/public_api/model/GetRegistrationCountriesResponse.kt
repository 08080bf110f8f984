/*
 * Carries registration country entries under data; the list itself may be null.
 */
package com.torbevik.data.api.public_api.model

import com.torbevik.domain.models.RegistrationCountryEntry

data class GetRegistrationCountriesResponse(
    val data: List<RegistrationCountryEntry>?,
)
