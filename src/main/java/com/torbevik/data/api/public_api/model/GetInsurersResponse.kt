/*
 * Carries insurer entries under data; the list is nullable, so readers must handle its absence.
 */
package com.torbevik.data.api.public_api.model

import com.torbevik.flows.feature.registration.model.InsurerEntryResult

data class GetInsurersResponse(
    val data: List<InsurerEntryResult>?,
)
