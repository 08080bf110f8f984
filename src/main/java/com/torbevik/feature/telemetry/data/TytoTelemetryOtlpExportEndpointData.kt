/*
 * Holds an export endpoint URL and name/value headers; every field is nullable and defaults to
 * null.
 */
package com.torbevik.feature.telemetry.data

internal data class TytoTelemetryOtlpExportEndpointData(
    val url: String? = null,
    val headers: List<Header>? = null
) {
    internal data class Header(
        val name: String? = null,
        val value: String? = null
    )
}
