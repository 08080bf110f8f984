/*
 * Describes a mobile device for registration: platform and push token are required, the endpoint
 * may be null.
 */
package com.torbevik.data.api.public_api.model

data class RegistrationReportMobileDevice(
    val endPoint: String?,
    val platform: String,
    val pushToken: String
)
