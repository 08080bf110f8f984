/*
 * Holds the media service URLs of a placement as Gson reads them, and each one is nullable.
 */
package com.torbevik.data.api.chime.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName ties each field to its JSON key, so renaming a property keeps the wire format,
 * while changing a key string stops that field from being filled.
 */
data class MediaPlacement(
    @SerializedName("audioFallbackUrl")
    val audioFallbackUrl: String?,
    @SerializedName("audioHostUrl")
    val audioHostUrl: String?,
    @SerializedName("screenDataUrl")
    val screenDataUrl: String?,
    @SerializedName("screenSharingUrl")
    val screenSharingUrl: String?,
    @SerializedName("screenViewingUrl")
    val screenViewingUrl: String?,
    @SerializedName("signalingUrl")
    val signalingUrl: String?,
    @SerializedName("turnControlUrl")
    val turnControlUrl: String?,
    @SerializedName("eventIngestionUrl")
    val eventIngestionUrl: String?
)
