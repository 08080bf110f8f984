/*
 * Holds optional asset details for an external device; any field may be absent.
 */
package com.torbevik.domain.models.external_devices

data class ExternalDeviceAssetProperties(
    val type: String?,
    val url: String?,
    val relativePath: String?,
    val localName: String?,
    val loop: Boolean?,
    val branded: Boolean?,
    val partlyBranded: Boolean?
) {
    /**
     * Exact, case-sensitive match; a null type returns false.
     */
    fun isLottie(): Boolean = type == "lottie"
}
