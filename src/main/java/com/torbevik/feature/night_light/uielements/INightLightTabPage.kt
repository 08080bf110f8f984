package com.torbevik.feature.night_light.uielements

import com.torbevik.feature.night_light.managers.INightLightManager

/**
 * Minimal contract for any night-light tab page.
 */
interface INightLightTabPage {
    /**
     * Wires the tab to the current [manager].
     */
    fun setManager(manager: INightLightManager)
}
