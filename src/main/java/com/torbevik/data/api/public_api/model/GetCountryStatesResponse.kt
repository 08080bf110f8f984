/*
 * Wraps the list of states, which may be null when data is missing.
 */
package com.torbevik.data.api.public_api.model

import androidx.annotation.Keep
import com.torbevik.flows.feature.registration.model.CountryStateEntryResult

@Keep
data class GetCountryStatesResponse(
    val data: List<CountryStateEntryResult>?,
)
