/*
 * Receives the outcome of an MTU change request and only writes it to the manager's log. Neither
 * success nor failure changes any state.
 */
package com.torbevik.feature.night_light.managers

import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.exception.BleException

internal class NightLightMtuChangedCallback(private val manager: Mbz265NightLightManager) : BleMtuChangedCallback() {
    override fun onMtuChanged(mtu: Int) {
        manager.logNl("MTU changed to $mtu")
    }

    override fun onSetMTUFailure(exception: BleException) {
        manager.logNl("MTU failed to changed:  $exception")
    }
}
