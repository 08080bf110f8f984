/*
 * Body for updateKiosk; its only field, name, defaults to null.
 */
package com.torbevik.data.api.kiosk.model

data class UpdateKioskPayload(
    val name: String? = null
)
