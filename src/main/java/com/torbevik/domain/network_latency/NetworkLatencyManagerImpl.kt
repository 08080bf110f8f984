/*
 * Tracks recent device round-trip times, derives a network mode from them and reports changes to
 * registered listeners. setDeviceManager has to run first: it seeds the mode from the current
 * connection, subscribes to connection-state changes and routes RTT callbacks into
 * onDeviceRttReceived. A connection change clears the RTT window and forces NON or GOOD. Each RTT
 * sample recomputes GOOD or BAD from a trimmed average.
 */
package com.torbevik.domain.network_latency

import com.torbevik.core.containers.LimitedArrayList
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DeviceState
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class NetworkLatencyManagerImpl(private val settingsManager: SettingsManager): NetworkLatencyManager {
    private var deviceManager: DeviceManager? = null

    /**
     * Keyed by caller-chosen strings, so registering again under a key replaces the earlier
     * listener. LinkedHashMap notifies in first-registration order.
     */
    private var deviceConnectivityStatusListeners = LinkedHashMap<String, ((TdNetworkMode) -> Unit)>()
    private val rttQueueMaxSize = 7
    /**
     * Window of recent RTT samples, created with a limit of 7. Every connection-state callback
     * empties it.
     */
    private var rttQueue = LimitedArrayList<Long>(rttQueueMaxSize)
    override var currentTdNetworkMode: TdNetworkMode = TdNetworkMode.NON
        private set
    /**
     * Lets the state listener tell a real connect or disconnect apart from a repeated report of
     * the same state.
     */
    private var lastDeviceConnectionState: DeviceState = DeviceState.DISCONNECTED

    override fun setDeviceManager(deviceManager: DeviceManager) {
        this.deviceManager = deviceManager

        // Seeding here notifies nobody. Later registrants get the seeded mode from
        // addTdConnectivityStatusListener.
        lastDeviceConnectionState = if (deviceManager.isDeviceConnected)
            DeviceState.CONNECTED else DeviceState.DISCONNECTED

        currentTdNetworkMode = if (deviceManager.isDeviceConnected)
            TdNetworkMode.GOOD else TdNetworkMode.NON

        // Any state other than DISCONNECTED resets the mode to GOOD. Samples from the previous
        // connection are dropped first.
        deviceManager.addDeviceStateListener("NetworkLatencyManager", { state ->
            rttQueue.clear()

            val isDeviceConnectionChanged = lastDeviceConnectionState != state
            lastDeviceConnectionState = state

            currentTdNetworkMode = when (state) {
                DeviceState.DISCONNECTED ->  TdNetworkMode.NON
                else -> TdNetworkMode.GOOD
            }

            // Listeners hear about the reset only when the connection state itself changed, so a
            // repeated CONNECTED report updates the mode silently.
            if (isDeviceConnectionChanged)
                notifyStateChanged()
        })
        deviceManager.setDeviceRttListener { onDeviceRttReceived(it) }
    }

    override fun onDeviceRttReceived(rttMili: Long) {
        // A threshold of 0 in the user params falls back to 400 ms.
        val threshold = if (settingsManager.getUserParams().deviceConnectivityTestTimeThreshold == 0)
            400
        else
            settingsManager.getUserParams().deviceConnectivityTestTimeThreshold

        rttQueue.add(rttMili)

        val lastTdNetworkMode = currentTdNetworkMode

        val average = getDeviceRttAverage()

        // BAD needs more than 7 / 2 = 3 samples. Example with threshold 400 and samples 300, 500,
        // 600, 700: dropping 700 leaves 1400 / 3 = 466, so the mode becomes BAD.
        currentTdNetworkMode = if (average > threshold && rttQueue.size > rttQueueMaxSize / 2)
            TdNetworkMode.BAD else TdNetworkMode.GOOD

        if (lastTdNetworkMode != currentTdNetworkMode)
            notifyStateChanged()

        TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "NetworkLatencyManager.cpp::" +
                "onDeviceRttReceived() $rttMili rttQueue.size=${rttQueue.size} average=${average}")
    }

    /**
     * Passing null unregisters the key. Otherwise the listener is stored and called at once with
     * the current mode.
     */
    override fun addTdConnectivityStatusListener(key: String, listener: ((TdNetworkMode) -> Unit)?) {
        if (listener == null) {
            deviceConnectivityStatusListeners.remove(key)
            return
        }

        deviceConnectivityStatusListeners[key] = listener
        listener(currentTdNetworkMode)
    }

    private fun notifyStateChanged() {
        deviceConnectivityStatusListeners.forEach { it.value.invoke(currentTdNetworkMode) }
    }

    // Average of the queued RTTs, leaving out the largest one when there is more than one
    private fun getDeviceRttAverage(): Long {
        var sum: Long = 0
        rttQueue.forEach { sum += it }

        // A total of zero or less returns 0 early, which also covers an empty window and avoids
        // dividing by zero.
        var deviceRttTotal = if (sum > 0) sum else return 0

        val cnt = rttQueue.size
        // Dropping the single largest sample damps one spike: 100, 100, 900 gives 200 / 2 = 100. A
        // lone sample is returned as is.
        return if (cnt > 1) {
            deviceRttTotal -= rttQueue.max()
            deviceRttTotal / (cnt - 1)
        } else {
            deviceRttTotal / cnt
        }
    }
}
