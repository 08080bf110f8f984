/*
 * Holds the response data as untyped Gson JSON, which may be absent.
 */
package com.torbevik.data.api.public_api.model

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class DeviceSerialResponse(
    val data: JsonObject?,
)
