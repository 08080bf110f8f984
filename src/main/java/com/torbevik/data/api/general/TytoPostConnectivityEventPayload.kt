/*
 * Request body for postConnectivityEvent; visitId defaults to null when none is given.
 */
package com.torbevik.data.api.general

data class TytoPostConnectivityEventPayload(
    val eventType: String,
    val description: String,
    val visitId: Int? = null,
)
