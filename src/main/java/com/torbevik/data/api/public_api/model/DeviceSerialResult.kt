/*
 * Groups a serial lookup status text, an optional server and an optional organization.
 */
package com.torbevik.data.api.public_api.model

import androidx.annotation.Keep
import com.torbevik.domain.models.OrganizationEntry

@Keep
data class DeviceSerialResult(
    val status: String,
    val server: String?,
    val organization: OrganizationEntry?
)
