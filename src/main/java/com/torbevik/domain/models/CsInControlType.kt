/*
 * Three control modes, with a parser that never returns null and defaults to NONE.
 */
package com.torbevik.domain.models

enum class CsInControlType {
    EXTERNAL_DEVICE,
    TYTO_DEVICE,
    NONE;

    companion object {
        fun fromString(value: String?): CsInControlType {
            // uppercase() ignores locale, so "tyto_device" matches TYTO_DEVICE; null or unknown
            // text reaches else.
            return when (value?.uppercase()) {
                TYTO_DEVICE.name -> TYTO_DEVICE
                EXTERNAL_DEVICE.name -> EXTERNAL_DEVICE
                NONE.name -> NONE
                else -> NONE
            }
        }
    }
}
