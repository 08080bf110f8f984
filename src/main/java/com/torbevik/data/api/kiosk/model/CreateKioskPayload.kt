/*
 * Body for createKiosk; mobileDevice and identifier are required, while name and registrationCode
 * default to null.
 */
package com.torbevik.data.api.kiosk.model

data class CreateKioskPayload(
    val mobileDevice: String,
    val identifier: String,
    val name: String? = null,
    val registrationCode: String? = null
)
