/*
 * Turns hardware volume key presses into steps of 5 on the connected night light's volume.
 */
package com.torbevik.feature.night_light.uielements

import android.view.KeyEvent
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.model.NightLightUiRanges

object NightLightHardwareVolumeKeys {

    private const val STEP = 5

    /**
     * @return true if the key event was consumed (volume adjusted).
     */
    fun dispatchKeyEvent(
        event: KeyEvent,
        manager: INightLightManager,
        onApplied: ((Int) -> Unit)? = null
    ): Boolean {
        // Only key-down events count, so the matching key-up is not consumed and is left to the
        // system.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val delta = when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> STEP
            KeyEvent.KEYCODE_VOLUME_DOWN -> -STEP
            else -> return false
        }
        // While disconnected, the key is not consumed, so the system handles it.
        if (!manager.isNightLightConnected) return false
        // Clamped to VOLUME_MIN..VOLUME_MAX, so a press at a bound sends the same value again and
        // still returns true.
        val next = (manager.localDataManage.deviceVolume + delta).coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
        manager.setVolume(next)
        onApplied?.invoke(next)
        return true
    }
}
