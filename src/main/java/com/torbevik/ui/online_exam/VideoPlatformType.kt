/*
 * Video platform kinds keyed by integer code; getByValue(1), or any unknown code, yields
 * ServerBase.
 */
package com.torbevik.ui.online_exam

enum class VideoPlatformType(val value: Int) {
    ServerBase(0),
    ChimeNativeSdk(2),
    FM(3),
    ;

    companion object {
        fun getByValue(value: Int) =
            VideoPlatformType.values().firstOrNull { it.value == value } ?: ServerBase
    }
}
