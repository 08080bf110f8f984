/*
 * Holds HTTP header names as compile-time constants, so they can be spliced into annotation
 * strings such as the Retrofit @Headers entries in AcademyApi.
 */
package com.torbevik.data.api

object HeadersKeys {
    const val contentType = "Content-Type"
    const val cacheControl = "Cache-Control"
    /**
     * Lowercase unlike its neighbours; HTTP header names compare case-insensitively, so this still
     * names the Accept header.
     */
    const val accept = "accept"
    const val token = "TYTO_TOKEN"
    const val tytoRequestId = "TYTO_REQUEST_ID"
    const val appFlavor = "App-Flavor"
    const val lightAuthenticationToken = "lightAuthenticationToken"
    const val tytoSetIdentifier = "Tyto-Set-Identifier"
    const val userAgent = "User-Agent"
    const val locale = "Locale"
    const val buildDate = "buildDate"
    const val machineIdentifier = "MACHINE_IDENTIFIER"
    const val appName = "applicationName"
    const val appVersion = "applicationVersion"
    const val localTime = "LOCAL_TIME"
    /**
     * AcademyApi sends this header with the value true on every academy endpoint.
     */
    const val extendSessionExpiration = "EXTEND_SESSION_EXPIRATION"
    const val xAmzServerSideEncryption = "x-amz-server-side-encryption"
    const val forceKiosk = "FORCE_KIOSK"
    const val phoneId = "PHONE_ID"
    const val tytoTotp = "TYTO_T"
}
