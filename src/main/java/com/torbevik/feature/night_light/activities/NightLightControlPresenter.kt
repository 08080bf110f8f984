package com.torbevik.feature.night_light.activities

import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.model.INightLightStorage
import com.torbevik.ui.base.ApiCheckPresenter
import javax.inject.Inject

/**
 * Night-light control presenter, driving [INightLightManager] and holding [INightLightStorage].
 */
class NightLightControlPresenter : ApiCheckPresenter<NightLightControlPresenter.View>() {

    interface View

    @Inject lateinit var nightLightManager: INightLightManager
    @Inject lateinit var nightLightStorage: INightLightStorage

    /** True when the search was cancelled on stop while the night light was not connected. */
    private var cancelledScanWhileDisconnected = false

    override fun onTakeView(view: View) {
        super.onTakeView(view)
    }

    /** Starts the night-light manager. */
    fun initNightLightManager() {
        nightLightManager.startNightLightManager()
    }

    /**
     * Cancels the search when not connected. Remembers that it was cancelled so
     * [consumeReconnectAfterForeground] can report whether to retry.
     */
    fun onActivityStopped() {
        // When connected there is no search to cancel. Resetting the flag keeps an earlier cancel
        // from asking for a reconnect later.
        if (nightLightManager.isNightLightConnected) {
            cancelledScanWhileDisconnected = false
            return
        }
        nightLightManager.cancelNightLightSearch()
        cancelledScanWhileDisconnected = true
    }

    /**
     * Returns true if a search was cancelled on stop and the night light is still not connected.
     * Clears the cancel flag exactly once per consume call.
     */
    fun consumeReconnectAfterForeground(): Boolean {
        // The flag is cleared before the connection check. A second call returns false until
        // another stop cancels the search again.
        if (!cancelledScanWhileDisconnected) return false
        cancelledScanWhileDisconnected = false
        return !nightLightManager.isNightLightConnected
    }

    /** Releases the night-light control session. */
    fun onControlActivityDestroyed() {
        nightLightManager.releaseNightLightControlSession()
    }

    override fun needToCheckInitState(): Boolean = false

}
