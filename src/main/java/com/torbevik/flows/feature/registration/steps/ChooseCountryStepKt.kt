package com.torbevik.flows.feature.registration.steps

/**
 * Country code for which the country step keeps the current server.
 */
internal const val US_COUNTRY_CODE = "US"
