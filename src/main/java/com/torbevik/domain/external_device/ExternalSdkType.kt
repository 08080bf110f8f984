/*
 * Names two external SDKs, each with a lower-case string type.
 */
package com.torbevik.domain.external_device

internal enum class ExternalSdkType(val type: String) {
    OMRON("omron"),
    MEDM("medm")
}
