/*
 * Enumerates the input kinds a checkup can use, with None as the fallback.
 */
package com.torbevik.domain.device

enum class CheckupInputType {
    Audio,
    Video,
    Temperature,
    Addon,
    Home,
    None
}
