/*
 * Registration report data: email, status, mobileDevice, externalIdentifier, appVersion and
 * appName are required, while scannedData, code, deepLinkInfo, the country, state and GPS fields,
 * registrationIdentifier and step may be null.
 */
package com.torbevik.data.api.public_api.model

data class RegistrationReportPayload(
    val email: String,

    val status: RegistrationReportStatus,

    val scannedData: String?,

    val deviceSerialNumber: String?,

    val mobileDevice: RegistrationReportMobileDevice,

    val code: String?,

    val externalIdentifier: String,

    val appVersion: String,

    val appName: String,

    val deepLinkInfo: String?,

    val country: String?,

    val state: String?,

    val gpsCountry: String?,

    val gpsState: String?,
    
    val registrationIdentifier: String?,

    val step: String?
)
