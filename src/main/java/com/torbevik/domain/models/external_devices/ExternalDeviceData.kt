/*
 * Groups optional instructions, asset properties and tip texts for one device state.
 */
package com.torbevik.domain.models.external_devices

data class ExternalDeviceData(
    val instructions: String?,
    val assetProperties: ExternalDeviceAssetProperties?,
    val brandedTips: String?,
    val tips: String?
) {
    /**
     * True only when all four fields are null; an empty string still counts as present.
     */
    fun isEmpty(): Boolean {
        return instructions == null && assetProperties == null && brandedTips == null && tips == null
    }
}
