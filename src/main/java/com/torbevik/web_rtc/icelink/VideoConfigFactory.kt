/*
 * Picks video size from core count: one core 320x240 at 15 fps, two 320x240 at 30, any other value
 * 640x480 at 30.
 */
package com.torbevik.web_rtc.icelink

import fm.icelink.VideoConfig

object VideoConfigFactory {

    private const val SINGLE_CORE = 1
    private const val DUAL_CORE = 2

    fun create(coreCount: Int): VideoConfig {
        return when (coreCount) {
            SINGLE_CORE -> VideoConfig(320, 240, 15.0)
            DUAL_CORE -> VideoConfig(320, 240, 30.0)
            else -> VideoConfig(640, 480, 30.0)
        }
    }
}
