/*
 * Drives one BLE night light over a framed data-point (DP) protocol. It scans for a device whose
 * name starts with "Tyto", connects and turns on notifications; from then on, UI calls become DP
 * write frames, and incoming report frames update fields of localDataManage and trigger
 * dataListener callbacks. Every outgoing frame passes through writeFrame, which builds the 55 AA
 * header, the lengths and the checksum, and keeps at most one frame in flight: the next queued
 * frame goes out only after the device echoes the previous one as a report, or after
 * WRITE_ACK_TIMEOUT_MS. Incoming notify chunks are joined in notifyAssembleBuffer, cut into whole
 * frames, split into DP entries and applied one by one. All listener calls, debounce timers and
 * timeouts run through mainHandler, and currentDevice is the gate: while it is null, writes are
 * dropped and the write pipeline is reset.
 */
package com.torbevik.feature.night_light.managers

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.feature.night_light.model.INightLightStorage
import com.torbevik.feature.night_light.model.MbzDeviceLocalDateTime
import com.torbevik.feature.night_light.model.MBZ_LIGHT_GRID
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.uielements.preset.toTripScheduleForSceneWire
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.main.MainActivity
import com.torbevik.utils.PermissionUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque

/**
 * Takes the app Context, used for the Bluetooth system service and for NightLightState, and an
 * INightLightStorage, which receives scene presets and routine data so they stay in step with what
 * this class writes to or reads from the device.
 */
class Mbz265NightLightManager(
    private val context: Context,
    private val nightLightStorage: INightLightStorage
) : INightLightManager {

    /**
     * Main-thread handler used for every dataListener callback, both slider debounce runnables,
     * the write-ACK timeout and the device-time read timeout; removeCallbacks on it is how each of
     * these is cancelled.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Nullable so releaseNightLightControlSession can detach the UI; callbacks that were already
     * posted read this field only when they run, so after release they do nothing.
     */
    override var dataListener: INightLightDataListener? = null
    /**
     * Local mirror of device state: setters write to it when they issue a command, and
     * applyReportDp overwrites it with whatever the device reports back.
     */
    override val localDataManage: NightLightState = NightLightState(context)

    /**
     * Set in the connect-success callback and cleared on disconnect or release; while it is null,
     * writeFrame drops commands, requestDeviceTime returns at once and the post-notify time sync
     * is skipped.
     */
    private var currentDevice: BleDevice? = null
    override val connectedDevice: BleDevice? get() = currentDevice
    /**
     * Guards the BleManager setup, so init and configuration run once per manager instance.
     */
    private var wasInit = false
    /**
     * True only between requestDeviceTime and either a decodable DP 0x0F report or
     * deviceTimeReadTimeout; it decides whether a time report is passed to
     * onMbz265DeviceTimeReadResult.
     */
    private var awaitingUserDeviceTimeRead = false
    /**
     * Set the first time an itinerary merge returns true. Nothing in this class clears it, so
     * onRoutineEditedExternallyOnDevice fires at most once per manager instance.
     */
    private var routineDriftNoticeWasShown = false
    private var simulatorSearchAttachRunnable: Runnable? = null

    /**
     * Counts as connected when this class holds a device or when BleManager still lists any
     * connected device, so it can be true while currentDevice is null and writes would be dropped.
     */
    override val isNightLightConnected: Boolean get() {
        if (currentDevice != null) return true
        val connected = BleManager.getInstance().allConnectedDevice
        return connected.isNotEmpty()
    }

    /**
     * Returns false when the Bluetooth service or its adapter is unavailable, not only when the
     * radio is switched off.
     */
    override val isBLETurnedOn: Boolean get() {
        val bm = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return bm?.adapter?.isEnabled == true
    }

    /**
     * Checks the same permission array that showBLEPermissionDialog requests; the two null
     * arguments are passed to PermissionUtil unchanged.
     */
    override fun hasBLEPermissions(activity: Activity): Boolean {
        val ok = PermissionUtil.isAllPermissionAdded(
            activity, null, null, MainActivity.OMRON_PERMISSIONS
        )
        logNl("hasBLEPermissions=$ok")
        return ok
    }

    /**
     * The grant result comes back through NightLightPermissionsListener, which receives this
     * manager and the optional callback; this method returns before the user answers.
     */
    override fun showBLEPermissionDialog(activity: Activity, permissionsGrantedCallback: (() -> Unit)?) {
        logNl("showBLEPermissionDialog request")
        PermissionUtil.requestPermissions(
            activity, MainActivity.PERMISSIONS_REQUEST_CODE, MainActivity.OMRON_PERMISSIONS,
            NightLightPermissionsListener(activity, this, permissionsGrantedCallback)
        )
    }

    override fun startNightLightManager() {
        logNl("startNightLightManager enter wasInit=$wasInit")
        // Repeated calls do nothing, so only the first call applies the BleManager configuration
        // below.
        if (wasInit) {
            logNl("startNightLightManager skip (already initialized)")
            return
        }
        wasInit = true
        BleManager.getInstance().init(TorbeVikApplication.instance)
        // Allows one connection at a time and one reconnect attempt after 1000 ms, uses
        // OPERATE_TIMEOUT_MS for GATT operations, and splits outgoing frames into
        // MAX_SINGLE_WRITE_BYTES packets; a 28-byte scene frame, for instance, leaves as 20 + 8
        // bytes.
        BleManager.getInstance()
            .enableLog(true)
            .setMaxConnectCount(1)
            .setReConnectCount(1, 1000)
            .setOperateTimeout(OPERATE_TIMEOUT_MS)
            .setSplitWriteNum(MAX_SINGLE_WRITE_BYTES)
        logNl(
            "startNightLightManager BleManager init done " +
                "(maxConnect=1 reConnect=1 opTimeoutMs=$OPERATE_TIMEOUT_MS)",
        )
    }

    override fun searchForNightLight(callback: INightLightConnectionCallback) {
        logNl("searchForNightLight enter wasInit=$wasInit btOn=$isBLETurnedOn")
        // Runs the BleManager setup lazily, so callers need not call startNightLightManager first.
        if (!wasInit) startNightLightManager()
        // Bluetooth being off is reported through the same connectionTimeout callback as a scan
        // that found nothing, so the UI cannot tell the two apart from this callback alone.
        if (!isBLETurnedOn) {
            logNl("searchForNightLight abort: Bluetooth off -> connectionTimeout")
            mainHandler.post { callback.connectionTimeout() }
            return
        }
        // Only a timeout is set here; matching happens by device name in onScanning, so every
        // scanned device reaches that callback and is filtered there.
        val scanRule = BleScanRuleConfig.Builder()
            .setScanTimeOut(SCAN_TIMEOUT_MS)
            .build()
        logNl(
            "searchForNightLight initScanRule serviceUuid=$SERVICE_UUID " +
                "scanTimeoutMs=$SCAN_TIMEOUT_MS",
        )
        BleManager.getInstance().initScanRule(scanRule)
        BleManager.getInstance().scan(object : BleScanCallback() {
            // Per-scan flag. It stays true once a matching device is picked, so later scan hits
            // and onScanFinished are ignored, and it goes back to false only if the connect
            // attempt fails.
            private var connected = false
            override fun onScanStarted(success: Boolean) {
                logNl("searchForNightLight onScanStarted success=$success")
                if (!success) {
                    logNl("searchForNightLight onScanStarted failed -> connectionTimeout")
                    mainHandler.post { callback.connectionTimeout() }
                }
            }
            override fun onScanning(bleDevice: BleDevice) {
                if (connected) return
                val name = bleDevice.name ?: ""
                // A device without a name is compared as an empty string and so is skipped; the
                // prefix match ignores case, and the first matching device wins.
                if (!name.startsWith("Tyto", ignoreCase = true)) return
                logNl("Tyto device found -> connecting name=$name mac=${bleDevice.mac}")
                // Set before cancelScan and connect, so any later onScanning or onScanFinished
                // call for this scan sees the device as already taken.
                connected = true
                BleManager.getInstance().cancelScan()
                BleManager.getInstance().connect(
                    bleDevice,
                    NightLightBleConnectCallback(
                        { device ->
                            logNl("onConnectSuccess name=${device.name} mac=${device.mac}")
                            // New session: drop any stale ACK queue.
                            clearWriteCommandPipeline()
                            // currentDevice is set before setupNotify and the MTU request, so
                            // writes issued from the connect path, such as the post-notify time
                            // sync, are accepted by writeFrame.
                            currentDevice = device
                            setupNotify(device)
                            // Requests an MTU of 20 and only logs the result; frame size is still
                            // set by the split-write setting, not by the negotiated MTU.
                            BleManager.getInstance().setMtu(
                                device,
                                20,
                                object : BleMtuChangedCallback() {
                                    override fun onSetMTUFailure(exception: BleException?) {
                                        logNl("setMtu(20) failure: $exception")
                                    }
                                    override fun onMtuChanged(mtu: Int) {
                                        logNl("MTU after setMtu request=20 result=$mtu")
                                    }
                                },
                            )
                            // The UI is told about the connection right away, before the notify
                            // subscription is confirmed; reports and write echoes come through
                            // notifications, which onNotifySuccess confirms later.
                            mainHandler.post { callback.onDeviceConnected(device) }
                        },
                        { device, ex ->
                            logNl("onConnectFail name=${device?.name} mac=${device?.mac} ex=$ex")
                            // Resetting the flag marks this scan as having no device again; the
                            // scan was already cancelled, so no new match will arrive from it.
                            connected = false
                            mainHandler.post { callback.connectionTimeout() }
                        },
                        { isActiveDisconnect, device ->
                            logNl(
                                "onDisconnected isActive=$isActiveDisconnect " +
                                    "name=${device.name} mac=${device.mac}",
                            )
                            // Disconnect cleanup: the device is dropped first so queued writes
                            // cannot go out; then the write queue, any partial notify frame and a
                            // pending user time read are discarded before the listener is told.
                            currentDevice = null
                            clearWriteCommandPipeline()
                            clearNotifyAssembleBuffer()
                            awaitingUserDeviceTimeRead = false
                            mainHandler.removeCallbacks(deviceTimeReadTimeout)
                            mainHandler.post { dataListener?.onDeviceDisconnected() }
                        },
                    ),
                )
            }
            override fun onScanFinished(scanResultList: List<BleDevice>?) {
                logNl(
                    "searchForNightLight onScanFinished " +
                        "resultCount=${scanResultList?.size ?: 0} alreadyConnected=$connected",
                )
                // Only a scan that ended without picking a device reports a timeout; after
                // SCAN_TIMEOUT_MS with no matching name, this is the path taken.
                if (!connected) {
                    logNl("searchForNightLight onScanFinished no connection -> connectionTimeout")
                    mainHandler.post { callback.connectionTimeout() }
                }
            }
        })
    }

    override fun cancelNightLightSearch() {
        logNl("cancelNightLightSearch")
        // Also removes a deferred simulator attach if one is pending. cancelScan failures are
        // logged and swallowed, so callers such as release can continue.
        cancelPendingSimulatorSearchAttach()
        try {
            BleManager.getInstance().cancelScan()
        } catch (e: Exception) {
            logNl("cancelNightLightSearch: $e")
        }
    }

    private fun cancelPendingSimulatorSearchAttach() {
        simulatorSearchAttachRunnable?.let { mainHandler.removeCallbacks(it) }
        simulatorSearchAttachRunnable = null
    }

    /** Stops scan and deferred simulator attach; disconnects and detaches listeners. */
    override fun releaseNightLightControlSession() {
        logNl("releaseNightLightControlSession")
        // The listener is detached first, so nothing posted during teardown reaches the UI,
        // including the disconnect callback.
        dataListener = null
        cancelNightLightSearch()
        // Pending slider writes are cancelled rather than flushed, so a color or color-temperature
        // change made in the last second before release stays in localDataManage and is not sent.
        mainHandler.removeCallbacks(postDebouncedColorBleWrite)
        mainHandler.removeCallbacks(postDebouncedColorTempBleWrite)
        pendingDebouncedColorBleWrite = false
        pendingDebouncedColorTempBleWrite = false
        mainHandler.removeCallbacks(deviceTimeReadTimeout)
        awaitingUserDeviceTimeRead = false
        // The write queue and the partial notify buffer are cleared before the link goes down, so
        // nothing left from this session is sent or parsed after a reconnect.
        clearWriteCommandPipeline()
        clearNotifyAssembleBuffer()
        // currentDevice is cleared before disconnecting, so the disconnect callback's cleanup
        // finds it already null and repeats the same clears.
        val dev = currentDevice
        currentDevice = null
        try {
            // With a known device only that link is dropped; otherwise every BleManager connection
            // is dropped, which also covers links this class does not track.
            if (dev != null) {
                BleManager.getInstance().disconnect(dev)
            } else {
                BleManager.getInstance().disconnectAllDevice()
            }
        } catch (e: Exception) {
            logNl("releaseNightLightControlSession disconnect: $e")
            // If disconnecting the single device throws, disconnecting everything is tried next; a
            // second failure is only logged.
            try {
                BleManager.getInstance().disconnectAllDevice()
            } catch (e2: Exception) {
                logNl("releaseNightLightControlSession disconnectAllDevice: $e2")
            }
        }
    }

    /**
     * Three frames are built here: the first goes out at once, and the other two wait in
     * writeCommandQueue, each sent after the previous one is echoed or times out. Without echoes,
     * the third goes out up to 4 s after the first.
     */
    override fun requestAllState() {
        logNl("requestAllState: request device time + firmware + humiture + itineraries")
        syncDeviceTime()
        requestFirmwareVersion()
        requestHumiture()
    }

    /** Send a read request for firmware version [DP_FIRMWARE_VERSION]. */
    private fun requestFirmwareVersion() {
        // The request is a VALUE write of 0 (wire bytes 00 00 00 00); the answer arrives as a DP
        // 0x30 report and is stored in firmwareVersionRaw.
        writeDpValue(DP_FIRMWARE_VERSION, 0)
    }

    /** Send a read request for real-time temperature and humidity [DP_TEMP_HUMIDITY]. */
    private fun requestHumiture() {
        // A single zero byte sent as RAW is the request; the DP 0x15 report carries temperature
        // and humidity in tenths and is decoded in applyReportDp.
        writeDpRaw(DP_TEMP_HUMIDITY, byteArrayOf(0x00))
    }

    /**
     * Music selection (DP 0x0E); the wire value is 0-based.
     * @param soundIndex 1-based catalog index
     */
    override fun setSound(soundIndex: Int) {
        // Clamps to the catalog, then shifts to 0-based: index 1 goes out as 0, index 0 or a
        // negative value also goes out as 0, and an index past the catalog goes out as the last
        // entry.
        val selection = soundIndex.coerceIn(1, NightLightState.SOUND_NAMES.size) - 1
        writeDpValue(DP_MUSIC_SELECTION, selection)
        // The cache keeps the clamped 1-based index, which matches how DP_MUSIC_SELECTION reports
        // are mapped back in applyReportDp.
        localDataManage.currentSoundId = soundIndex.coerceIn(1, NightLightState.SOUND_NAMES.size)
        mainHandler.post { dataListener?.onDataUpdated() }
    }

    override fun selectLightGridIndex(gridIndex: Int, brightnessWire: Int) {
        // For an empty MBZ_LIGHT_GRID, coerceAtLeast turns the range into 0..0, so the position is
        // stored as 0 and getOrNull below returns null before anything is written.
        localDataManage.currentLightPosition =
            gridIndex.coerceIn(0, (MBZ_LIGHT_GRID.size - 1).coerceAtLeast(0))
        val item = MBZ_LIGHT_GRID.getOrNull(localDataManage.currentLightPosition) ?: return
        // brightnessWire is a stored UI value and is mapped through wireBrightnessFromUi before
        // any write.
        val b = wireBrightnessFromUi(brightnessWire)
        // COLOR items send their hue and saturation through the debounced color write, while
        // BREATH and CHANGE set the mode and write brightness at once; in every branch, the mode
        // write is skipped when the cache already holds that mode.
        when (item.lightMode) {
            MbzLightMode.COLOR -> {
                val h = item.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
                val s = item.saturationWire.coerceIn(0, 1000)
                logNlDebug(
                    "selectLightGridIndex index=${localDataManage.currentLightPosition} " +
                        "H=$h S=$s V=$b (DP 0x0A)",
                )
                setLightModeIfChanged(MbzLightMode.COLOR)
                setColor(hue = h, saturation = s, value = b)
            }
            MbzLightMode.BREATH -> {
                logNlDebug(
                    "selectLightGridIndex index=${localDataManage.currentLightPosition} " +
                        "-> BREATH, brightness=$b",
                )
                setLightModeIfChanged(MbzLightMode.BREATH)
                setBrightness(b)
            }
            MbzLightMode.CHANGE -> {
                logNlDebug(
                    "selectLightGridIndex index=${localDataManage.currentLightPosition} " +
                        "-> CHANGE, brightness=$b",
                )
                setLightModeIfChanged(MbzLightMode.CHANGE)
                setBrightness(b)
            }
            else -> {
                // Grid items with any other mode, such as COLOR_TEMPERATURE or SUNRISE, are sent
                // as a solid color built from their hue and saturation, and the device is switched
                // to COLOR.
                logNlDebug(
                    "selectLightGridIndex unexpected lightMode=${item.lightMode} " +
                        "at index=${localDataManage.currentLightPosition} — treating as COLOR",
                )
                val h = item.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
                val s = item.saturationWire.coerceIn(0, 1000)
                setLightModeIfChanged(MbzLightMode.COLOR)
                setColor(hue = h, saturation = s, value = b)
            }
        }
    }

    /** Skip DP_LIGHT_MODE write when the cached device mode matches (avoids redundant BLE traffic). */
    private fun setLightModeIfChanged(mode: MbzLightMode) {
        // The comparison uses the cached mode, which DP 0x09 reports and setLightMode keep
        // current; the cache is updated only after the write has been handed to writeFrame.
        if (localDataManage.lightMode == mode) return
        writeDpEnum(DP_LIGHT_MODE, mode.raw)
        localDataManage.lightMode = mode
    }

    private fun wireBrightnessFromUi(storedBrightness: Int): Int =
        when {
            // Maps the stored UI brightness: 10 and above is clamped to the device V range, 1..9
            // becomes 10, and 0 or a negative value falls back to WIRE_BRIGHTNESS_DEFAULT. For
            // example, 5 gives 10 and 0 gives 505.
            storedBrightness >= 10 -> storedBrightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
            storedBrightness in 1..9 -> 10
            else -> WIRE_BRIGHTNESS_DEFAULT
        }

    /** Volume (DP 0x0D). @param volume 0..100 */
    override fun setVolume(volume: Int) {
        // The clamped volume goes to the device as a 4-byte VALUE, to the cache and to
        // onVolumeChanged; for 50 the frame is 55 AA 00 06 00 08 0D 02 00 04 00 00 00 32 52.
        val v = volume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
        writeDpValue(DP_VOLUME, v)
        localDataManage.deviceVolume = v
        mainHandler.post { dataListener?.onVolumeChanged(v) }
    }

    /** Countdown setting in minutes (DP 0x05); timerMode 1 turns the countdown off. */
    override fun setTimer(hour: Int, minute: Int, timerMode: Int) {
        // timerMode 1 forces 0 minutes whatever hour and minute are. Otherwise 1 h 30 min gives 90
        // minutes, 5400 remaining seconds and onTimerChanged(1, 30), and 25 h is clamped to 1440
        // minutes.
        val totalMinutes = if (timerMode == 1) {
            0
        } else {
            (hour * 60 + minute).coerceIn(0, 1440)
        }
        writeDpValue(DP_COUNTDOWN_SETTING, totalMinutes)
        localDataManage.countdownSettingMinutes = totalMinutes
        // Seeds the remaining-seconds cache from the new setting; later DP 0x06 reports replace
        // it.
        localDataManage.applyCountdownRemainingSeconds(if (totalMinutes > 0) totalMinutes * 60 else 0)
        mainHandler.post { dataListener?.onTimerChanged(totalMinutes / 60, totalMinutes % 60) }
    }

    /**
     * Shorthand entry points; all four go through the enabled setters below and so also send
     * analytics events.
     */
    override fun openSound() = setMusicEnabled(true)
    override fun closeSound() = setMusicEnabled(false)
    override fun openLight() = setLightEnabled(true)
    override fun closeLight() = setLightEnabled(false)

    /** Music switch (DP 0x02). */
    override fun setMusicEnabled(enabled: Boolean) {
        // The analytics event is recorded before the write, so it is logged even when no device is
        // connected and writeFrame drops the command.
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
            if (enabled) AnalyticsActionNames.WHITE_NOISE_ENABLE_SOUND
            else AnalyticsActionNames.WHITE_NOISE_DISABLE_SOUND,
            AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
        )
        writeDpBool(DP_MUSIC_SWITCH, enabled)
        // Cache and listener are updated right away; a later DP 0x02 report overwrites soundOn
        // with the device's own value.
        localDataManage.soundOn = enabled
        mainHandler.post { dataListener?.onSoundFmPlaybackState(true, enabled) }
    }

    /** Light switch (DP 0x08). */
    override fun setLightEnabled(enabled: Boolean) {
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
            if (enabled) AnalyticsActionNames.WHITE_NOISE_ENABLE_LIGHT
            else AnalyticsActionNames.WHITE_NOISE_DISABLE_LIGHT,
            AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
        )
        writeDpBool(DP_LIGHT_SWITCH, enabled)
        localDataManage.lightOn = enabled
        mainHandler.post { dataListener?.onLightStateChanged(enabled) }
    }

    override fun setPlaybackSource(source: MbzPlaybackSource) {
        // Writes first, then updates the cache and the listener, without waiting for the device's
        // DP 0x01 report.
        writePlaybackSourceDp(source)
        localDataManage.playbackSource = source
        mainHandler.post { dataListener?.onPlaybackSourceChanged(source) }
    }

    private fun writePlaybackSourceDp(source: MbzPlaybackSource) {
        // Five-byte payload with the source value in its last byte, index 4, which is where
        // playbackSourceRawFromReport reads it back from reports.
        val payload = byteArrayOf(
            0x01,
            0x01,
            0x00,
            0x01,
            source.raw.toByte()
        )
        writeFrame(DP_PLAYBACK_SOURCE, DP_TYPE_BOOL, payload)
    }

    /** Next/previous track (DP 0x03). @param next true = next, false = previous */
    override fun skipTrack(next: Boolean) {
        // Nothing is cached and no listener is called here; any resulting track state arrives only
        // through reports.
        writeDpEnum(DP_MUSIC_CONTROL, if (next) MUSIC_CONTROL_NEXT_WIRE else MUSIC_CONTROL_PREVIOUS_WIRE)
    }

    /** Light mode (DP 0x09). */
    override fun setLightMode(mode: MbzLightMode) {
        // Unlike setLightModeIfChanged, this always writes, even when the cache already holds the
        // mode.
        writeDpEnum(DP_LIGHT_MODE, mode.raw)
        localDataManage.lightMode = mode
    }

    override fun setColor(hue: Int, saturation: Int, value: Int) {
        // Values are clamped and cached immediately, so the UI and the later debounced write both
        // see the latest drag position.
        val h = hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
        val s = saturation.coerceIn(0, 1000)
        val v = value.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        localDataManage.hue = h
        localDataManage.saturation = s
        localDataManage.deviceBrightness = v
        // While a write is scheduled, further calls only update the cache. The runnable reads the
        // cache when it fires, so a drag of many steps sends one frame with the final values about
        // LIGHT_SLIDER_BLE_DEBOUNCE_MS after the first step.
        if (pendingDebouncedColorBleWrite) return
        pendingDebouncedColorBleWrite = true
        mainHandler.removeCallbacks(postDebouncedColorBleWrite)
        mainHandler.postDelayed(postDebouncedColorBleWrite, LIGHT_SLIDER_BLE_DEBOUNCE_MS)
    }

    /**
     * Brightness is written at once without debounce; it also lands in deviceBrightness, which the
     * next debounced color write reuses as V.
     */
    override fun setBrightness(value: Int) {
        val v = value.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        writeDpValue(DP_BRIGHTNESS, v)
        localDataManage.deviceBrightness = v
        mainHandler.post { dataListener?.onBrightnessChanged(v) }
    }

    /**
     * Same debounce scheme as setColor: the value is cached now, and one DP 0x0C VALUE write with
     * the latest value goes out when the timer fires or on flush.
     */
    override fun setColorTemperature(value: Int) {
        val v = value.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX)
        localDataManage.colorTemperature = v
        if (pendingDebouncedColorTempBleWrite) return
        pendingDebouncedColorTempBleWrite = true
        mainHandler.removeCallbacks(postDebouncedColorTempBleWrite)
        mainHandler.postDelayed(postDebouncedColorTempBleWrite, LIGHT_SLIDER_BLE_DEBOUNCE_MS)
    }

    /**
     * Sends any scheduled color or color-temperature write right away instead of waiting for the
     * timer; each timer is removed first so the frame is not sent twice.
     */
    override fun flushDebouncedLightSliderWrites() {
        if (pendingDebouncedColorBleWrite) {
            mainHandler.removeCallbacks(postDebouncedColorBleWrite)
            pendingDebouncedColorBleWrite = false
            writeColorLightDpToDevice()
        }
        if (pendingDebouncedColorTempBleWrite) {
            mainHandler.removeCallbacks(postDebouncedColorTempBleWrite)
            pendingDebouncedColorTempBleWrite = false
            writeColorTemperatureDpToDevice()
        }
    }

    /**
     * Builds the color frame from the cache, not from arguments, so it carries the newest H, S and
     * V; it is sent as a STRING DP of 12 hex characters.
     */
    private fun writeColorLightDpToDevice() {
        val payload = encodeColorLightPayload(
            hue = localDataManage.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX),
            saturation = localDataManage.saturation.coerceIn(0, 1000),
            value = localDataManage.deviceBrightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX),
        )
        writeFrame(DP_LIGHT_COLOR, DP_TYPE_STRING, payload)
    }

    /**
     * Reads the cached value, clamps it to the color-temperature range and sends it as a 4-byte
     * VALUE.
     */
    private fun writeColorTemperatureDpToDevice() {
        writeDpValue(DP_COLOR_TEMPERATURE, localDataManage.colorTemperature.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX))
    }

    /** Child lock (DP 0x07). */
    override fun setChildLock(enabled: Boolean) {
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
            if (enabled) AnalyticsActionNames.WHITE_NOISE_CHILD_LOCK_ON
            else AnalyticsActionNames.WHITE_NOISE_CHILD_LOCK_OFF,
            AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
        )
        writeDpBool(DP_CHILD_LOCK, enabled)
        localDataManage.childLockOn = enabled
        mainHandler.post { dataListener?.onChildLockChanged(enabled) }
    }

    /** Writes DP 0x0F Time Calibration with the given local wall-clock fields. */
    override fun syncDeviceTime(dateTime: MbzDeviceLocalDateTime) {
        logNl("syncDeviceTime $dateTime")
        // Seven bytes: the year as a big-endian u16, then month, day, hour, minute and second as
        // one byte each; decodeTime reads reports with the same layout.
        val buffer = ByteBuffer.allocate(6 + 1).order(ByteOrder.BIG_ENDIAN)
        buffer.putShort(dateTime.year.toShort())
        buffer.put(dateTime.month.toByte())
        buffer.put(dateTime.dayOfMonth.toByte())
        buffer.put(dateTime.hour.toByte())
        buffer.put(dateTime.minute.toByte())
        buffer.put(dateTime.second.toByte())
        // Sent as RAW on DP 0x0F; the cache takes the time that was sent at once, and a later
        // report can replace it.
        writeDpRaw(DP_TIME_CALIBRATION, buffer.array())
        localDataManage.deviceTime = dateTime
    }

    /** Writes the current local wall-clock on DP 0x0F. */
    override fun syncDeviceTime() {
        // Used after notify is enabled and by requestAllState; unlike requestDeviceTime, it does
        // not wait for an echo or report a result.
        syncDeviceTime(MbzDeviceLocalDateTime.now())
    }

    override fun requestDeviceTime() {
        // Without a device no echo can come, so the request is refused instead of starting a
        // timeout that could only report null.
        if (currentDevice == null) {
            logNl("requestDeviceTime skipped: not connected")
            return
        }
        logNl("requestDeviceTime: DP 0x0F calibration (phone time) + echo in notify for UI toast")
        // The flag and the timeout are armed before the write, so a fast echo still finds
        // awaitingUserDeviceTimeRead set; any earlier timeout is removed first so only one is
        // pending.
        awaitingUserDeviceTimeRead = true
        mainHandler.removeCallbacks(deviceTimeReadTimeout)
        mainHandler.postDelayed(deviceTimeReadTimeout, DEVICE_TIME_READ_TIMEOUT_MS)
        syncDeviceTime(MbzDeviceLocalDateTime.now())
    }

    override fun preview(config: MbzPreviewConfig) {
        // 14-byte body: enabled, lightEnabled, light mode, then H, S and V as big-endian u16, the
        // music flag, the music selection clamped to 0..35, the volume, and the color temperature
        // as u16; applyPreviewReport reads reports at the same offsets.
        val value = ByteBuffer.allocate(14).order(ByteOrder.BIG_ENDIAN)
        value.put((if (config.enabled) 1 else 0).toByte())
        value.put((if (config.lightEnabled) 1 else 0).toByte())
        value.put(config.lightMode.raw.toByte())
        value.putShort(config.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX).toShort())
        value.putShort(config.saturation.coerceIn(0, 1000).toShort())
        value.putShort(config.brightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX).toShort())
        value.put((if (config.musicEnabled) 1 else 0).toByte())
        value.put(config.musicSelection.coerceIn(0, 35).toByte())
        value.put(config.volume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX).toByte())
        value.putShort(config.colorTemperature.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX).toShort())
        // Nothing is cached here; previewActive and previewSnapshot change only when the device
        // reports DP 0x13.
        writeDpRaw(DP_PREVIEW_SETTINGS, value.array())
    }

    override fun upsertScene(programIndex: Int, scene: PresetItem) {
        // A program index outside 0..7 throws IllegalArgumentException before anything is sent or
        // saved.
        require(programIndex in 0..7) { "programIndex must be 0..7" }
        // The copy forces the preset's own programIndex to the slot it is written to, so the wire
        // body, storage and the cached list agree.
        val p = scene.copy(programIndex = programIndex)
        // Light and music fields come from the preset's trip-schedule form; only its light, mode,
        // color, music, volume and color-temperature parts are encoded.
        val trip = p.toTripScheduleForSceneWire()
        // Body layout, 14 bytes: program index, light flag, mode, H, S and V as u16, music flag,
        // selection 0..35, volume, and color temperature as u16.
        val value = ByteBuffer.allocate(SCENE_WIRE_BYTES).order(ByteOrder.BIG_ENDIAN)
        value.put(p.programIndex.toByte())
        value.put((if (trip.lightEnabled) 1 else 0).toByte())
        value.put(trip.lightMode.raw.toByte())
        value.putShort(trip.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX).toShort())
        value.putShort(trip.saturation.coerceIn(0, 1000).toShort())
        value.putShort(trip.brightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX).toShort())
        value.put((if (trip.musicEnabled) 1 else 0).toByte())
        value.put(trip.musicSelection.coerceIn(0, 35).toByte())
        value.put(trip.volume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX).toByte())
        value.putShort(trip.colorTemperature.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX).toShort())
        val valueBytes = value.array()
        // A 3-byte header comes before the body (DATA_OP_MODIFY, DATA_OP_SCENE_KIND and the
        // index), so the index appears twice in the 17-byte DP value.
        val bytes = byteArrayOf(
            DATA_OP_MODIFY.toByte(),
            DATA_OP_SCENE_KIND.toByte(),
            programIndex.toByte()
        ) + valueBytes
        writeDpRaw(DP_DATA_OPERATION, bytes)
        // Storage and the cached scene list are updated at once, without waiting for the device's
        // DP 0x14 result, which is only kept raw in lastDataOperationPayload.
        applyLocalSceneListAfterUpsert(p)
    }

    override fun deleteScene(programIndex: Int) {
        require(programIndex in 0..7) { "programIndex must be 0..7" }
        // Delete sends opcode byte 2 where upsert sends DATA_OP_MODIFY, with the same kind and
        // index bytes and no body.
        val bytes = byteArrayOf(
            2,
            DATA_OP_SCENE_KIND.toByte(),
            programIndex.toByte()
        )
        writeDpRaw(DP_DATA_OPERATION, bytes)
        applyLocalSceneListAfterDelete(programIndex)
    }

    private fun applyLocalSceneListAfterUpsert(p: PresetItem) {
        nightLightStorage.setSavedPreset(p.programIndex, p)
        // Replaces any scene with the same programIndex and keeps the list ordered: cached 0 and 3
        // plus an upsert of 1 gives 0, 1, 3, and upserting 3 again still leaves three entries.
        localDataManage.scenes = (localDataManage.scenes.filter {
            it.programIndex != p.programIndex
        } + p).sortedBy { it.programIndex }
        mainHandler.post { dataListener?.onDataUpdated() }
    }

    private fun applyLocalSceneListAfterDelete(programIndex: Int) {
        nightLightStorage.removeSavedPreset(programIndex)
        // The filter leaves the cached list unchanged when the index is not present, but the
        // listener is still notified.
        localDataManage.scenes = localDataManage.scenes.filter { it.programIndex != programIndex }
        mainHandler.post { dataListener?.onDataUpdated() }
    }

    override fun upsertTrip(slot: Int, trip: MbzTripSchedule) {
        // Trip slots are 0..5, matching MAX_TRIP_ITINERARIES; any other value throws before
        // writing.
        require(slot in 0..5) { "slot must be 0..5" }
        // 21-byte body in the layout parseItineraryReport reads: slot, enabled, light flag, mode,
        // H/S/V as u16, music flag, selection, volume, start minute u16 (0..1439), duration u16
        // (1..1440), week mask, child lock, and color temperature u16.
        val value = ByteBuffer.allocate(TRIP_WIRE_BYTES).order(ByteOrder.BIG_ENDIAN)
        value.put(slot.toByte())
        value.put((if (trip.enabled) 1 else 0).toByte())
        value.put((if (trip.lightEnabled) 1 else 0).toByte())
        value.put(trip.lightMode.raw.toByte())
        value.putShort(trip.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX).toShort())
        value.putShort(trip.saturation.coerceIn(0, 1000).toShort())
        value.putShort(trip.brightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX).toShort())
        value.put((if (trip.musicEnabled) 1 else 0).toByte())
        value.put(trip.musicSelection.coerceIn(0, 35).toByte())
        value.put(trip.volume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX).toByte())
        value.putShort(trip.startMinuteOfDay.coerceIn(0, 1439).toShort())
        value.putShort(trip.durationMinutes.coerceIn(1, 1440).toShort())
        // weekMask goes out unclamped; only its low 8 bits survive toByte.
        value.put(trip.weekMask.toByte())
        value.put((if (trip.childLock) 1 else 0).toByte())
        value.putShort(trip.colorTemperature.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX).toShort())
        val valueBytes = value.array()
        // Prefixed like scenes, with DATA_OP_MODIFY, DATA_OP_TRIP_KIND and the slot, giving a
        // 24-byte DP value.
        val bytes = byteArrayOf(DATA_OP_MODIFY.toByte(), DATA_OP_TRIP_KIND.toByte(), slot.toByte()) + valueBytes
        // Unlike scenes, nothing local changes here; tripItineraries and storage follow only when
        // the device sends a DP 0x12 report.
        writeDpRaw(DP_DATA_OPERATION, bytes)
    }

    override fun deleteTrip(slot: Int) {
        require(slot in 0..5) { "slot must be 0..5" }
        // Uses the same opcode 2 and kind byte as deleteScene's pattern, with no body; local state
        // again waits for a DP 0x12 report.
        val bytes = byteArrayOf(2, DATA_OP_TRIP_KIND.toByte(), slot.toByte())
        writeDpRaw(DP_DATA_OPERATION, bytes)
    }

    override fun removeBinding() {
        // Sends BOOL true on DP 0x16; the matching report is only logged by applyReportDp, and no
        // local state is cleared here.
        writeDpBool(DP_REMOVE_BINDING, true)
    }

    private fun setupNotify(device: BleDevice) {
        // Each new subscription starts with an empty assembly buffer, so bytes from an earlier
        // link cannot prefix the first frame.
        clearNotifyAssembleBuffer()
        logNl(
            "setupNotify mac=${device.mac} " +
                "service=$SERVICE_UUID notify=$NOTIFY_UUID",
        )
        // Notify results arrive in notifyCallback: success schedules the time sync, data goes to
        // appendNotifyAndParseFrames, and failure drops the link.
        BleManager.getInstance().notify(
            device,
            SERVICE_UUID,
            NOTIFY_UUID,
            notifyCallback
        )
    }

    private fun clearNotifyAssembleBuffer() {
        notifyAssembleBuffer = byteArrayOf()
    }

    /**
     * Buffer notify chunks and parse complete frames; a frame may arrive split across notifications.
     */
    private fun appendNotifyAndParseFrames(chunk: ByteArray) {
        // Empty chunks return early and leave the buffer as it was.
        if (chunk.isEmpty()) return
        logNlDebug(
            "notify rx chunk len=${chunk.size} hex=" +
                chunk.joinToString("") { "%02X".format(it) },
        )
        // The leftover tail from earlier chunks is prepended; when there is none, a copy is taken,
        // so later slicing works on this class's own array and not on the caller's.
        val combined =
            when {
                notifyAssembleBuffer.isEmpty() -> chunk.copyOf()
                else -> notifyAssembleBuffer + chunk
            }
        notifyAssembleBuffer = combined
        var offset = 0
        // Scans for frames: a position without 55 AA is skipped one byte at a time, a header whose
        // DP length lies outside FRAME_DP_SEGMENT_MIN..MAX_NOTIFY_DP_SECTION_BYTES is skipped the
        // same way, and a header whose frame is not complete yet stops the loop.
        while (offset < combined.size) {
            // Fewer than six remaining bytes cannot hold a header yet, so they are kept for the
            // next chunk.
            if (offset + FRAME_HEADER_BYTES > combined.size) break
            if (combined[offset].toInt() and 0xFF != FRAME_HEADER_1 ||
                combined[offset + 1].toInt() and 0xFF != FRAME_HEADER_2
            ) {
                offset++
                continue
            }
            val dpSectionLen =
                ((combined[offset + 4].toInt() and 0xFF) shl 8) or
                    (combined[offset + 5].toInt() and 0xFF)
            if (dpSectionLen !in FRAME_DP_SEGMENT_MIN..MAX_NOTIFY_DP_SECTION_BYTES) {
                logNlDebug(
                    "notify assemble: skip invalid dpSectionLen=$dpSectionLen at offset=$offset",
                )
                offset++
                continue
            }
            // Header, DP section and one checksum byte; a volume report with an 8-byte DP section
            // is 15 bytes in total.
            val totalFrameLen = FRAME_HEADER_BYTES + dpSectionLen + 1
            // Example: a 15-byte frame that arrives as 10 bytes and then 5 stops here on the first
            // call with all 10 bytes kept, and is parsed whole once the second chunk makes 15.
            if (offset + totalFrameLen > combined.size) {
                logNlDebug(
                    "notify assemble: incomplete frame needTotal=$totalFrameLen " +
                        "have=${combined.size - offset} bytes at offset=$offset",
                )
                break
            }
            val frame = combined.copyOfRange(offset, offset + totalFrameLen)
            parseFrame(frame)
            offset += totalFrameLen
        }
        // Only bytes after the last complete frame survive. Junk skipped before a kept header is
        // dropped, and a buffer that ended exactly on a frame boundary becomes empty.
        notifyAssembleBuffer =
            if (offset < combined.size) {
                combined.copyOfRange(offset, combined.size)
            } else {
                byteArrayOf()
            }
    }

    /** Feeds a simulated notify payload through the same assembly path as real BLE notifications. */
    internal fun deliverSimulatorNotifyChunk(chunk: ByteArray) {
        // Simulated chunks share the buffer with real notifications, so they also take part in
        // write-ACK matching and can release the pending write.
        appendNotifyAndParseFrames(chunk)
    }

    private fun parseFrame(bytes: ByteArray) {
        // Frames from appendNotifyAndParseFrames have already passed the header and length checks;
        // these checks repeat them for any other caller.
        if (bytes.size < 8) {
            logNlDebug("parseFrame ignore: too short len=${bytes.size}")
            return
        }
        if (bytes[0].toInt() and 0xFF != FRAME_HEADER_1 || bytes[1].toInt() and 0xFF != FRAME_HEADER_2) {
            logNlDebug("parseFrame ignore: bad header ${bytes.take(2).joinToString { "%02X".format(it) }}")
            return
        }
        val cw = bytes[3].toInt() and 0xFF
        // Only device reports (CW 0x07) are handled; frames with any other command word are
        // dropped before ACK matching.
        if (cw != CW_BLUETOOTH_REPORT) {
            logNlDebug("parseFrame skip cw=0x%02X (not report)".format(cw))
            return
        }
        // ACK matching runs before the DP content is applied, so an echo both releases the next
        // queued write and updates the cache like any other report.
        tryConsumeNotifyAsWriteAck(bytes)
        val dpSectionLen = ((bytes[4].toInt() and 0xFF) shl 8) or (bytes[5].toInt() and 0xFF)
        if (dpSectionLen !in FRAME_DP_SEGMENT_MIN..MAX_NOTIFY_DP_SECTION_BYTES) {
            logNlDebug("parseFrame ignore: bad dpSectionLen=$dpSectionLen")
            return
        }
        // Six header bytes, the DP section and one checksum byte; the checksum byte is not part of
        // what parseReportPayload receives.
        val expectedTotalLen = 6 + dpSectionLen + 1
        if (bytes.size < expectedTotalLen) {
            logNl("parseFrame incomplete: need $expectedTotalLen bytes have ${bytes.size}")
            return
        }
        logNl("RECV (${bytes.size} B): ${formatBytesSpaced(bytes)}")
        logNl("Data segment length: $dpSectionLen bytes, multiple dpIDs")
        parseReportPayload(bytes.copyOfRange(6, 6 + dpSectionLen))
        // One onDataUpdated call per frame, posted after every DP in it has been applied, in
        // addition to the per-DP callbacks that applyReportDp posts.
        mainHandler.post { dataListener?.onDataUpdated() }
    }

    /** Playback source byte of a DP 0x01 report: byte 4 when present, otherwise the last byte; 0 when empty. */
    private fun playbackSourceRawFromReport(data: ByteArray): Int =
        when {
            // Example: the report value 01 01 00 01 02 yields 2, a one-byte value 02 also yields
            // 2, and an empty value yields 0.
            data.size >= 5 -> data[4].toInt() and 0xFF
            data.isNotEmpty() -> data.last().toInt() and 0xFF
            else -> 0
        }

    private fun parseReportPayload(payload: ByteArray) {
        var i = 0
        var dpCount = 0
        // Each entry is dpId, type, a big-endian u16 length and that many value bytes; fewer than
        // four trailing bytes end the loop without a log.
        while (i + DP_ID_LEN_BYTES <= payload.size) {
            val dpId = payload[i].toInt() and 0xFF
            val type = payload[i + 1].toInt() and 0xFF
            // Report DP length is big-endian u16.
            val len = ((payload[i + 2].toInt() and 0xFF) shl 8) or
                (payload[i + 3].toInt() and 0xFF)
            val start = i + DP_ID_LEN_BYTES
            // A length that runs past the section ends parsing; entries before it have already
            // been applied and stay applied.
            if (start + len > payload.size) {
                logNlDebug(
                    "parseReportPayload: truncated dpId=0x%02X need=%d have=%d".format(
                        dpId,
                        DP_ID_LEN_BYTES + len,
                        payload.size - i,
                    ),
                )
                break
            }
            val value = payload.copyOfRange(start, start + len)
            dpCount++
            logNl(
                String.format(
                    "dpId=0x%02X (%s), dataType=0x%02X, value=%s",
                    dpId,
                    dpIdLabel(dpId),
                    type,
                    formatReportValue(type, value),
                ),
            )
            applyReportDp(dpId, type, value)
            // Example: the section 0D 02 00 04 00 00 00 32 is a single entry, volume 50; i then
            // moves to 8, which ends the loop.
            i = start + len
        }
        logNl("Parsed $dpCount dpID(s)")
    }

    /**
     * The when covers every MbzLightMode value with no else branch, so adding an enum constant
     * fails compilation here until a label is added.
     */
    private fun lightModeLabel(mode: MbzLightMode): String = when (mode) {
        MbzLightMode.COLOR -> "Color light"
        MbzLightMode.COLOR_TEMPERATURE -> "Color temperature"
        MbzLightMode.BREATH -> "Breathing"
        MbzLightMode.CHANGE -> "Changing"
        MbzLightMode.SUNRISE -> "Sunrise"
        MbzLightMode.SUNSET -> "Sunset"
    }

    private fun formatMinuteOfDay(minutes: Int): String {
        // Clamped to one day, so end times past midnight read 24:00: a start of 1320 with 600
        // minutes gives 1920, which is logged as 24:00.
        val m = minutes.coerceIn(0, 1440)
        val h = m / 60
        val min = m % 60
        return "%02d:%02d".format(h, min)
    }

    /** Bit0=Sun … bit6=Sat (see MbzTripSchedule.weekMask). */
    private fun formatWeekBits(bits: Int): String {
        // 0x7F prints Daily and 0 prints Once; 0x41 sets bits 0 and 6 and prints "Sun, Sat", and a
        // value with only bits above 6 set also prints Once.
        if (bits == 0x7F) return "Daily"
        if (bits == 0) return "Once"
        val names = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
        val parts = (0..6).filter { (bits and (1 shl it)) != 0 }.map { names[it] }
        return if (parts.isEmpty()) "Once" else parts.joinToString(", ")
    }

    /**
     * Dispatches one report entry by dpId; each branch decodes its bytes in its own way, most
     * write to localDataManage, and some also post their own listener callback.
     */
    private fun applyReportDp(dpId: Int, type: Int, data: ByteArray) {
        when (dpId) {
            DP_COUNTDOWN_SETTING -> {
                // decodeValue reads 1, 2 or 4 bytes; any other length yields 0, which
                // onTimerChanged then receives as 0 h 0 min.
                localDataManage.countdownSettingMinutes = decodeValue(data)
                logNl("→ Countdown setting: ${localDataManage.countdownSettingMinutes} min")
                mainHandler.post {
                    dataListener?.onTimerChanged(
                        localDataManage.countdownSettingMinutes / 60,
                        localDataManage.countdownSettingMinutes % 60,
                    )
                }
            }
            DP_COUNTDOWN_REMAINING_SECONDS -> {
                // Example: 5400 s is cached and reported as active with 1 h, 30 min and 0 s; the
                // listener receives the cached value as it stands after
                // applyCountdownRemainingSeconds, not the raw one.
                val sec = decodeUnsignedInt32Be(data)
                localDataManage.applyCountdownRemainingSeconds(sec)
                val totalSec = localDataManage.countdownRemainingSeconds
                logNl(
                    "→ Countdown remaining: ${totalSec}s (${totalSec / 60} min ${totalSec % 60} s)",
                )
                mainHandler.post {
                    dataListener?.onTimerStateChanged(
                        totalSec > 0,
                        totalSec / 3600,
                        (totalSec / 60) % 60,
                        totalSec % 60,
                    )
                }
            }
            DP_MUSIC_SWITCH -> {
                // Only a first byte of exactly 1 counts as on; 0, any other value or an empty
                // value reads as off. The light switch and child lock below use the same rule.
                localDataManage.soundOn = data.firstOrNull() == 1.toByte()
                logNl("→ Music switch: ${if (localDataManage.soundOn) "On" else "Off"}")
                mainHandler.post {
                    dataListener?.onSoundFmPlaybackState(true, localDataManage.soundOn)
                }
            }
            DP_LIGHT_SWITCH -> {
                localDataManage.lightOn = data.firstOrNull() == 1.toByte()
                logNl("→ Light switch: ${if (localDataManage.lightOn) "On" else "Off"}")
                mainHandler.post { dataListener?.onLightStateChanged(localDataManage.lightOn) }
            }
            DP_PLAYBACK_SOURCE -> {
                val raw = playbackSourceRawFromReport(data)
                // The label is Music only for MbzPlaybackSource.MUSIC; every other result of
                // fromRaw is logged as Bluetooth.
                val src = MbzPlaybackSource.fromRaw(raw)
                localDataManage.playbackSource = src
                val label =
                    if (src == MbzPlaybackSource.MUSIC) "Music" else "Bluetooth"
                logNl(String.format("→ Mode: %s (raw=0x%02X)", label, raw))
                mainHandler.post { dataListener?.onPlaybackSourceChanged(src) }
            }
            DP_LIGHT_MODE -> {
                // An empty value is treated as raw 0. No dedicated listener is called; the change
                // reaches the UI through the frame's onDataUpdated.
                localDataManage.lightMode = MbzLightMode.fromRaw(data.firstOrNull()?.toInt() ?: 0)
                logNl("→ Light mode: ${lightModeLabel(localDataManage.lightMode)}")
            }
            DP_BRIGHTNESS -> {
                localDataManage.deviceBrightness = decodeValue(data)
                logNl("→ Brightness: ${localDataManage.deviceBrightness}")
                mainHandler.post { dataListener?.onBrightnessChanged(localDataManage.deviceBrightness) }
            }
            DP_COLOR_TEMPERATURE -> {
                // Stored without clamping; like light mode, it reaches the UI only through
                // onDataUpdated.
                localDataManage.colorTemperature = decodeValue(data)
                logNl("→ Color temperature: ${localDataManage.colorTemperature}")
            }
            DP_VOLUME -> {
                localDataManage.deviceVolume = decodeValue(data)
                logNl("→ Volume: ${localDataManage.deviceVolume}")
                mainHandler.post { dataListener?.onVolumeChanged(localDataManage.deviceVolume) }
            }
            DP_MUSIC_SELECTION -> {
                val wireMusic = decodeValue(data)
                // Wire values 0 to size-1 become catalog ids 1 to size, the inverse of setSound;
                // anything else, such as a negative 4-byte value, is clamped to 1..size.
                val catalogId =
                    if (wireMusic in 0 until NightLightState.SOUND_NAMES.size) {
                        wireMusic + 1
                    } else {
                        wireMusic.coerceIn(1, NightLightState.SOUND_NAMES.size)
                    }
                localDataManage.currentSoundId = catalogId
                logNl("→ Music selection: wire=$wireMusic catalog=$catalogId")
            }
            DP_TIME_CALIBRATION -> {
                // The cache takes the decoded time even when it is null; only a non-null time
                // answers a pending requestDeviceTime, so an undecodable echo leaves the answer to
                // deviceTimeReadTimeout.
                val localTime = decodeTime(data)
                localDataManage.deviceTime = localTime
                logNl("→ Time calibration: $localTime")
                if (awaitingUserDeviceTimeRead && localTime != null) {
                    awaitingUserDeviceTimeRead = false
                    mainHandler.removeCallbacks(deviceTimeReadTimeout)
                    mainHandler.post { dataListener?.onMbz265DeviceTimeReadResult(localTime) }
                }
            }
            DP_CHILD_LOCK -> {
                val childLockOn = data.firstOrNull() == 1.toByte()
                localDataManage.childLockOn = childLockOn
                logNl("→ Child lock: ${if (childLockOn) "On" else "Off"}")
                mainHandler.post { dataListener?.onChildLockChanged(childLockOn) }
            }
            DP_CHILD_LOCK_LED -> {
                if (data.isNotEmpty()) {
                    // Only a first byte of exactly 1 means on; an empty value leaves the previous
                    // state in place.
                    localDataManage.childLockLedOn = data[0].toInt() == 1
                    logNl(
                        "→ Child lock LED: ${if (localDataManage.childLockLedOn == true) "On" else "Off"}",
                    )
                }
            }
            DP_CLASSIC_BT_STATUS -> {
                if (data.isNotEmpty()) {
                    // Statuses 0, 1 and 2 get names in the log; other values are stored and logged
                    // raw.
                    localDataManage.classicBtStatus = data[0].toInt() and 0xFF
                    val label = when (localDataManage.classicBtStatus) {
                        0 -> "reconnecting"
                        1 -> "advertising"
                        2 -> "connected"
                        else -> "raw=${localDataManage.classicBtStatus}"
                    }
                    logNl(String.format("→ Classic Bluetooth status: %s (0x%02X)", label, localDataManage.classicBtStatus))
                }
            }
            DP_FIRMWARE_VERSION -> {
                // Stored as decodeValue returns it; with four bytes the value is signed, so the
                // hex form in the log shows the exact bits.
                val version = decodeValue(data)
                localDataManage.firmwareVersionRaw = version
                logNl(String.format("→ Firmware version: raw=$version (0x%08X)", version))
            }
            DP_PREVIEW_SETTINGS -> {
                applyPreviewReport(data)
                val snap = localDataManage.previewSnapshot
                val snapLabel =
                    if (snap == null) ""
                    else "${lightModeLabel(snap.lightMode)}, H=${snap.hue} S=${snap.saturation} V=${snap.brightness}, CT=${snap.colorTemperature}"
                logNl("→ Preview: active=${localDataManage.previewActive} $snapLabel")
            }
            DP_SCENE_SETTINGS -> {
                logNl("→ Scene settings: ${data.size} bytes, parsing…")
            }
            DP_DATA_OPERATION -> {
                // Kept verbatim as the latest scene or trip operation result; it is not
                // interpreted here.
                localDataManage.lastDataOperationPayload = data.copyOf()
                logNl("→ Data operation result: ${data.size} bytes ${formatBytesSpaced(data)}")
            }
            DP_TEMP_HUMIDITY -> {
                // Temperature and humidity are big-endian u16 values in tenths: 00 E6 01 F4 gives
                // 230 and 500, logged as 23.0 °C and 50.0 %. Values shorter than four bytes are
                // ignored.
                if (data.size >= 4) {
                    localDataManage.temperatureRaw =
                        ((data[0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF)
                    localDataManage.humidityRaw =
                        (data[3].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8)
                    val temp = localDataManage.temperatureRaw / 10.0
                    val hum = localDataManage.humidityRaw / 10.0
                    logNl(
                        String.format(
                            "→ Temperature: %.1f°C, humidity: %.1f%%",
                            temp,
                            hum,
                        ),
                    )
                }
            }
            DP_REMOVE_BINDING -> {
                logNl("→ Remove binding: ${formatReportValue(DP_TYPE_BOOL, data)}")
            }
            DP_LIGHT_COLOR -> {
                // decodeColor accepts the 12-character hex form this class sends and a 6-byte
                // binary form; an unreadable value leaves H, S and V unchanged.
                val hsv = decodeColor(data)
                if (hsv != null) {
                    localDataManage.hue = hsv.first
                    localDataManage.saturation = hsv.second
                    localDataManage.deviceBrightness = hsv.third
                    logNl(
                        "→ Color light: H=${hsv.first}, S=${hsv.second}, V=${hsv.third}",
                    )
                } else {
                    logNl("→ Color light: (could not decode len=${data.size})")
                }
            }
            DP_SCENE_LAUNCH -> {
                if (data.isNotEmpty()) {
                    // Stored 0-based as received; the log shows the 1-based scene number.
                    val index = data[0].toInt() and 0xFF
                    localDataManage.lastSceneLaunchIndex = index
                    logNl("→ Scene launch: index=$index (scene ${index + 1})")
                }
            }
            DP_TRIP_TRIGGER -> {
                if (data.isNotEmpty()) {
                    val t = data[0].toInt() and 0xFF
                    localDataManage.lastTripTrigger = t
                    // 0 clears the active slot, 1..6 map to slots 0..5, and any other value keeps
                    // the previous slot, while lastTripTrigger still records the raw value.
                    localDataManage.activeTripSlot = when {
                        t == 0 -> null
                        t in 1..6 -> t - 1
                        else -> localDataManage.activeTripSlot
                    }
                    val slotLabel = localDataManage.activeTripSlot?.let { s ->
                        "slot=$s (human=${s + 1})"
                    } ?: "none (closed)"
                    logNl(
                        String.format(
                            "→ Active trip: %s, raw=0x%02X (%d)",
                            slotLabel,
                            t,
                            t,
                        ),
                    )
                }
            }
            DP_TRIP_SETTINGS -> {
                logNl("→ Itinerary settings: ${data.size} bytes, parsing…")
                val parsed = parseItineraryReport(data)
                // An empty or too-short report parses to no slots and changes nothing, so the
                // previous list and storage stay as they were.
                if (parsed.isNotEmpty()) {
                    localDataManage.tripItineraries = parsed
                    // Storage first drops routine data for slots the device no longer reports,
                    // then merges the new list; the Boolean the merge returns decides whether the
                    // external-edit notice is shown.
                    nightLightStorage.pruneRoutineMetaToActiveSlots(parsed.map { it.slot }.toSet())
                    val fromRemote = nightLightStorage.mergeItinerariesFromDevice(parsed)
                    logNl("→ Itinerary count: ${parsed.size}")
                    parsed.forEach { slot ->
                        val h = slot.schedule
                        val endM = h.startMinuteOfDay + h.durationMinutes
                        logNl(
                            "   Schedule ${slot.slot + 1}: ${if (h.enabled) "enabled" else "disabled"}, " +
                                "lights ${if (h.lightEnabled) "on" else "off"}, " +
                                lightModeLabel(h.lightMode) + ", " +
                                "music ${if (h.musicEnabled) "on (" + h.musicSelection + ")" else "off"}, " +
                                "vol ${h.volume}, " +
                                "${formatMinuteOfDay(h.startMinuteOfDay)}–${formatMinuteOfDay(endM)}, " +
                                formatWeekBits(h.weekMask),
                        )
                    }
                    logNl("Itinerary parse complete: ${parsed.size} set(s)")
                    // The once-only check runs inside the posted block, so the flag is read and
                    // set on the main thread.
                    mainHandler.post {
                        if (fromRemote && !routineDriftNoticeWasShown) {
                            routineDriftNoticeWasShown = true
                            dataListener?.onRoutineEditedExternallyOnDevice()
                        }
                    }
                }
            }
            else -> {
                logNl("→ Unhandled dpId 0x%02X, len=${data.size}".format(dpId))
            }
        }
    }

    /**
     * Parse concatenated itinerary slots from a DP 0x12 report.
     * Each slot is [TRIP_WIRE_BYTES] bytes, at most [MAX_TRIP_ITINERARIES] slots:
     * slot, enabled, lightEnabled, lightMode, hue16, saturation16, brightness16,
     * musicEnabled, musicSelection, volume, startMinuteOfDay16, durationMinutes16,
     * weekMask, childLock, colorTemperature16.
     */
    private fun parseItineraryReport(valueBytes: ByteArray): List<MbzItinerarySlot> {
        if (valueBytes.isEmpty()) return emptyList()
        val slotSize = TRIP_WIRE_BYTES
        val maxSlots = MAX_TRIP_ITINERARIES
        // Only whole 21-byte slots count, at most six: 45 bytes give two slots with the last three
        // bytes ignored, and 200 bytes give six.
        val count = (valueBytes.size / slotSize).coerceAtMost(maxSlots)
        val slots = mutableListOf<MbzItinerarySlot>()
        for (i in 0 until count) {
            val o = i * slotSize
            if (o + TRIP_WIRE_BYTES > valueBytes.size) break
            // The slot number comes from byte 0 of each record, not from the record's position in
            // the report.
            val slot = valueBytes[o].toInt() and 0xFF
            val b19 = valueBytes[o + 19].toInt() and 0xFF
            val b20 = valueBytes[o + 20].toInt() and 0xFF
            // Color temperature is the record's last u16 and is clamped to the UI range; the other
            // 16-bit fields are kept as sent.
            val temp16 = ((b19) shl 8) or b20
            val schedule = MbzTripSchedule(
                enabled = valueBytes[o + 1] == 1.toByte(),
                lightEnabled = valueBytes[o + 2] == 1.toByte(),
                lightMode = MbzLightMode.fromRaw(valueBytes[o + 3].toInt() and 0xFF),
                hue = ((valueBytes[o + 4].toInt() and 0xFF) shl 8) or (valueBytes[o + 5].toInt() and 0xFF),
                saturation = ((valueBytes[o + 6].toInt() and 0xFF) shl 8) or (valueBytes[o + 7].toInt() and 0xFF),
                brightness = ((valueBytes[o + 8].toInt() and 0xFF) shl 8) or (valueBytes[o + 9].toInt() and 0xFF),
                musicEnabled = valueBytes[o + 10] == 1.toByte(),
                musicSelection = valueBytes[o + 11].toInt() and 0xFF,
                volume = valueBytes[o + 12].toInt() and 0xFF,
                startMinuteOfDay = ((valueBytes[o + 13].toInt() and 0xFF) shl 8) or (valueBytes[o + 14].toInt() and 0xFF),
                durationMinutes = ((valueBytes[o + 15].toInt() and 0xFF) shl 8) or (valueBytes[o + 16].toInt() and 0xFF),
                weekMask = valueBytes[o + 17].toInt() and 0xFF,
                childLock = valueBytes[o + 18] == 1.toByte(),
                colorTemperature = temp16.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX),
            )
            slots.add(MbzItinerarySlot(slot = slot, schedule = schedule))
        }
        return slots
    }

    private fun applyPreviewReport(data: ByteArray) {
        if (data.isEmpty()) return
        // previewActive follows byte 0 of any non-empty report; an empty report leaves both
        // preview fields unchanged.
        localDataManage.previewActive = data[0] == 1.toByte()
        // The snapshot is only parsed while preview is active.
        if (localDataManage.previewActive && data.size >= PREVIEW_REPORT_DATA_BYTES) {
            val tempRaw =
                ((data[12].toInt() and 0xFF) shl 8) or (data[13].toInt() and 0xFF)
            localDataManage.previewSnapshot = MbzPreviewConfig(
                enabled = true,
                lightEnabled = data[1] == 1.toByte(),
                lightMode = MbzLightMode.fromRaw(data[2].toInt() and 0xFF),
                hue = ((data[3].toInt() and 0xFF) shl 8) or (data[4].toInt() and 0xFF),
                saturation = ((data[5].toInt() and 0xFF) shl 8) or (data[6].toInt() and 0xFF),
                brightness = ((data[7].toInt() and 0xFF) shl 8) or (data[8].toInt() and 0xFF),
                musicEnabled = data[9] == 1.toByte(),
                musicSelection = data[10].toInt() and 0xFF,
                volume = data[11].toInt() and 0xFF,
                colorTemperature = tempRaw.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX),
            )
        } else {
            // An inactive or too-short report clears the snapshot, so previewSnapshot is non-null
            // only while the device reports an active preview with a full body.
            localDataManage.previewSnapshot = null
        }
    }

    /**
     * The four helpers all end in writeFrame and differ only in type byte and payload: BOOL and
     * ENUM send one byte, VALUE four, and RAW the bytes as given.
     */
    private fun writeDpBool(dpId: Int, enabled: Boolean) {
        writeFrame(dpId, DP_TYPE_BOOL, byteArrayOf(if (enabled) 1 else 0))
    }

    private fun writeDpEnum(dpId: Int, value: Int) {
        writeFrame(dpId, DP_TYPE_ENUM, byteArrayOf(value.toByte()))
    }

    private fun writeDpValue(dpId: Int, value: Int) {
        // ByteBuffer is big-endian by default, so 50 becomes 00 00 00 32 and a negative value is
        // sent as its two's-complement bytes.
        val bytes = ByteBuffer.allocate(4).putInt(value).array()
        writeFrame(dpId, DP_TYPE_VALUE, bytes)
    }

    private fun writeDpRaw(dpId: Int, raw: ByteArray) {
        writeFrame(dpId, DP_TYPE_RAW, raw)
    }

    /** One outstanding BLE write until confirmed by notify (echo) or timeout. */
    private data class PendingWrite(
        val dpId: Int,
        val type: Int,
        val payload: ByteArray,
        val fullFrame: ByteArray,
    )

    /**
     * FIFO of frames waiting behind pendingWriteAck; commands leave in the order writeFrame was
     * called.
     */
    private val writeCommandQueue = ArrayDeque<PendingWrite>()
    /**
     * The one frame in flight. While it is non-null, writeFrame only queues; it is cleared by a
     * matching echo, by the ACK timeout or by a pipeline reset.
     */
    private var pendingWriteAck: PendingWrite? = null

    /** BLE notify parse buffer; partial frames are accumulated across callbacks. */
    private var notifyAssembleBuffer: ByteArray = ByteArray(0)

    /** UI-only debounce so HSV/brightness slider drags do not spam GATT writes; frames still go out in order. */
    private var pendingDebouncedColorBleWrite = false
    private var pendingDebouncedColorTempBleWrite = false
    /**
     * The flag is cleared before writing, so a setColor call made after this point schedules a
     * fresh write instead of being absorbed into this one.
     */
    private val postDebouncedColorBleWrite =
        Runnable {
            pendingDebouncedColorBleWrite = false
            writeColorLightDpToDevice()
        }
    /**
     * Color-temperature counterpart of the runnable above; it reads
     * localDataManage.colorTemperature when it fires.
     */
    private val postDebouncedColorTempBleWrite =
        Runnable {
            pendingDebouncedColorTempBleWrite = false
            writeColorTemperatureDpToDevice()
        }

    private val writeAckTimeoutRunnable =
        Runnable {
            // On timeout the unanswered frame is dropped, not resent, and the queue moves on, so
            // with a silent device the queued commands still go out, one every
            // WRITE_ACK_TIMEOUT_MS.
            val p = pendingWriteAck
            logNl(
                "write ACK timeout (${WRITE_ACK_TIMEOUT_MS}ms) dpId=0x%02X — sending next queued command".format(
                    p?.dpId ?: 0,
                ),
            )
            completePendingWriteAndContinue()
        }

    /** Reports a missing result to the listener when no DP 0x0F echo arrived after [requestDeviceTime]. */
    private val deviceTimeReadTimeout =
        Runnable {
            // A late run after the echo has arrived, or after disconnect or release cleared the
            // flag, does nothing.
            if (!awaitingUserDeviceTimeRead) return@Runnable
            awaitingUserDeviceTimeRead = false
            // A null result tells the listener that no device time was received in time.
            mainHandler.post { dataListener?.onMbz265DeviceTimeReadResult(null) }
        }

    /**
     * Drops queued commands and cancels the current ACK wait. After disconnect or reconnect, stale pending
     * state must not block new writes (otherwise [writeFrame] appends to the queue but never sends).
     */
    private fun clearWriteCommandPipeline() {
        // The timeout must be removed too: if left in place, it would later clear whatever frame
        // is pending at that moment and send the next one out of turn.
        mainHandler.removeCallbacks(writeAckTimeoutRunnable)
        pendingWriteAck = null
        writeCommandQueue.clear()
    }

    private fun scheduleWriteAckTimeout() {
        // Restarts the window for the frame just sent; removing first keeps at most one timeout
        // scheduled at a time.
        mainHandler.removeCallbacks(writeAckTimeoutRunnable)
        mainHandler.postDelayed(writeAckTimeoutRunnable, WRITE_ACK_TIMEOUT_MS)
    }

    /**
     * A notify acknowledges a write when it is a report (CW 0x07) for a sent command (CW 0x06) with the
     * same length, header, version and DP body bytes (checksum excluded).
     */
    private fun isNotifyAckForSentWrite(sent: ByteArray, recv: ByteArray): Boolean {
        // Both frames need a header plus two bytes so the slices below stay valid; the sizes must
        // be equal because the echo repeats the DP section byte for byte.
        if (sent.size < FRAME_HEADER_BYTES + 2 || recv.size < FRAME_HEADER_BYTES + 2) return false
        if (sent.size != recv.size) return false
        if (sent[0].toInt() and 0xFF != FRAME_HEADER_1 || sent[1].toInt() and 0xFF != FRAME_HEADER_2) return false
        if (recv[0].toInt() and 0xFF != FRAME_HEADER_1 || recv[1].toInt() and 0xFF != FRAME_HEADER_2) return false
        // The version byte must match, the sent frame must be an app command, and the received
        // frame must be a device report.
        if (sent[2].toInt() and 0xFF != recv[2].toInt() and 0xFF) return false
        if (sent[3].toInt() and 0xFF != CW_APP_ECHO) return false
        if (recv[3].toInt() and 0xFF != CW_BLUETOOTH_REPORT) return false
        // The comparison covers the length field and all DP bytes and leaves out the last byte,
        // because the checksums differ: a volume-50 command ends in 52, and its echo, whose
        // command word is one higher, ends in 53.
        return sent.copyOfRange(4, sent.size - 1).contentEquals(recv.copyOfRange(4, recv.size - 1))
    }

    private fun tryConsumeNotifyAsWriteAck(recvFrame: ByteArray) {
        // Only the in-flight frame is compared; reports that do not mirror it, such as unrelated
        // state reports, leave the wait running.
        val pending = pendingWriteAck ?: return
        if (!isNotifyAckForSentWrite(pending.fullFrame, recvFrame)) return
        logNlDebug(
            "write ACK matched notify for dpId=0x%02X".format(pending.dpId),
        )
        completePendingWriteAndContinue()
    }

    private fun completePendingWriteAndContinue() {
        // Shared by the echo path and the timeout path; either way the next queued frame is tried
        // at once.
        mainHandler.removeCallbacks(writeAckTimeoutRunnable)
        pendingWriteAck = null
        sendNextQueuedWriteIfIdle()
    }

    private fun sendNextQueuedWriteIfIdle() {
        // Does nothing while a frame is still awaiting its echo, which keeps one frame in flight.
        if (pendingWriteAck != null) return
        val dev = currentDevice
        // With no link, the queue is dropped rather than kept for a later connection.
        if (dev == null) {
            writeCommandQueue.clear()
            return
        }
        // An empty queue leaves the pipeline idle, so the next writeFrame sends directly.
        val next = writeCommandQueue.pollFirst() ?: return
        pendingWriteAck = next
        logNlDebug(
            "write queue: sending next dpId=0x%02X type=0x%02X remaining=%d".format(
                next.dpId,
                next.type,
                writeCommandQueue.size,
            ),
        )
        // The frame is written first and the timeout started right after, so the window counts
        // from the send call.
        doBleWrite(dev, next.fullFrame)
        scheduleWriteAckTimeout()
    }

    /**
     * Write success or failure reported by BleManager does not move the queue; only an echo or the
     * ACK timeout does, so a failed write costs WRITE_ACK_TIMEOUT_MS before the next frame.
     */
    private fun doBleWrite(device: BleDevice, finalArr: ByteArray) {
        logNl(
            "split - ${BleManager.getInstance().splitWriteNum} write tx " +
                "len=${finalArr.size} hex=${finalArr.joinToString("") { "%02X".format(it) }}",
        )
        // operateTimeout set in startNightLightManager via BleManager.getInstance().setOperateTimeout(OPERATE_TIMEOUT_MS)
        BleManager.getInstance().write(
            device,
            SERVICE_UUID,
            WRITE_UUID,
            finalArr,
            writeCallback
        )
    }

    /**
     * Frame layout: 55 AA, EDITION, CW_APP_ECHO, the DP section length as u16, then dpId, type,
     * payload length as u16, the payload, and a checksum byte equal to the sum of all preceding
     * bytes modulo 256.
     */
    private fun buildWriteFrameBytes(dpId: Int, type: Int, payload: ByteArray): ByteArray {
        val dpSectionLen = DP_ID_LEN_BYTES + payload.size
        // The capacity includes room for the checksum, so position() marks the end of the bytes
        // written so far.
        val out = ByteBuffer.allocate(FRAME_HEADER_BYTES + dpSectionLen + 1).order(ByteOrder.BIG_ENDIAN)
        out.put(FRAME_HEADER_1.toByte())
        out.put(FRAME_HEADER_2.toByte())
        out.put(EDITION.toByte())
        out.put(CW_APP_ECHO.toByte())
        out.putShort(dpSectionLen.toShort())
        out.put(dpId.toByte())
        out.put(type.toByte())
        out.putShort(payload.size.toShort())
        out.put(payload)
        val full = out.array().copyOf(out.position())
        var checksumByte = 0
        // Example: 55 AA 00 06 00 08 0D 02 00 04 00 00 00 32 sums to 0x152, so the checksum byte
        // is 52.
        full.forEach { checksumByte = (checksumByte + (it.toInt() and 0xFF)) and 0xFF }
        return full + checksumByte.toByte()
    }

    private fun writeFrame(dpId: Int, type: Int, payload: ByteArray) {
        val device = currentDevice
        // Without a device the command is dropped, not queued; most callers update localDataManage
        // right after this call, so the cache can run ahead of the device until a report corrects
        // it.
        if (device == null) {
            logNl("writeFrame skipped: no connectedDevice dpId=0x%02X type=0x%02X".format(dpId, type))
            // Queue can hold commands while BLE is down; GATT is gone so ACKs will never arrive.
            // Reset the ACK pipeline so the next writeFrame after reconnect sends immediately instead of
            // appending to writeCommandQueue forever.
            clearWriteCommandPipeline()
            return
        }
        logNlDebug(
            "writeFrame dpId=0x%02X type=0x%02X payloadLen=%d mac=${device.mac}".format(
                dpId,
                type,
                payload.size,
            ),
        )
        val finalArr = buildWriteFrameBytes(dpId, type, payload)
        // The full frame is kept with the command because ACK matching compares the echo against
        // these exact bytes.
        val pending = PendingWrite(dpId = dpId, type = type, payload = payload, fullFrame = finalArr)
        // Another frame is still awaiting its echo, so this one waits and goes out later from
        // sendNextQueuedWriteIfIdle.
        if (pendingWriteAck != null) {
            writeCommandQueue.add(pending)
            logNlDebug("writeFrame queued dpId=0x%02X queueSize=${writeCommandQueue.size}".format(dpId))
            return
        }
        // The pipeline is idle, so this frame becomes the pending one and goes out immediately.
        pendingWriteAck = pending
        doBleWrite(device, finalArr)
        scheduleWriteAckTimeout()
    }

    /**
     * One and two bytes are read as unsigned big-endian values, four bytes as a signed Int, and
     * any other length, including 0 or 3, gives 0.
     */
    private fun decodeValue(data: ByteArray): Int {
        val buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)
        return when (data.size) {
            1 -> buffer.get().toInt() and 0xFF
            2 -> buffer.short.toInt() and 0xFFFF
            4 -> buffer.int
            else -> 0
        }
    }

    /** Unsigned big-endian 32-bit value; shorter payloads fall back to [decodeValue]. */
    private fun decodeUnsignedInt32Be(data: ByteArray): Int {
        // Only the first four bytes are read, so any bytes after them are ignored.
        if (data.size < 4) return decodeValue(data)
        val buffer = ByteBuffer.wrap(data, 0, 4).order(ByteOrder.BIG_ENDIAN)
        return (buffer.int.toLong() and 0xFFFF_FFFFL).toInt()
    }

    /**
     * Payload is either 12 ASCII hex chars (4 per H, S, V) or at least 6 raw big-endian bytes.
     */
    private fun decodeColor(data: ByteArray): Triple<Int, Int, Int>? {
        // A 12-byte value is tried first as hex text: "00f003e801f4" gives H 240, S 1000 and V 500
        // before clamping. Twelve bytes that are not hex fall through to the binary form.
        if (data.size == 12) {
            val ascii = String(data, Charsets.US_ASCII)
            if (ascii.length == 12 && ascii.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) {
                val h = ascii.substring(0, 4).toInt(16)
                val s = ascii.substring(4, 8).toInt(16)
                val b = ascii.substring(8, 12).toInt(16)
                return Triple(
                    h.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX),
                    s.coerceIn(0, 1000),
                    b.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX),
                )
            }
        }
        // Binary form: the first six bytes are read as three big-endian u16 values and extra bytes
        // are ignored; shorter values return null.
        if (data.size >= 6) {
            val buffer = ByteBuffer.wrap(data, 0, 6).order(ByteOrder.BIG_ENDIAN)
            val h = buffer.short.toInt() and 0xFFFF
            val s = buffer.short.toInt() and 0xFFFF
            val v = buffer.short.toInt() and 0xFFFF
            return Triple(
                h.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX),
                s.coerceIn(0, 1000),
                v.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX),
            )
        }
        return null
    }

    /** Device wire: 12 ASCII hex chars — three 4-digit lowercase groups (H, S, V). */
    private fun encodeColorLightPayload(hue: Int, saturation: Int, value: Int): ByteArray =
        String.format("%04x%04x%04x", hue, saturation, value).toByteArray(Charsets.US_ASCII)

    /**
     * Mirror of syncDeviceTime's 7-byte layout; shorter values give null, and checking the fields
     * is left to MbzDeviceLocalDateTime.fromWireFieldsOrNull.
     */
    private fun decodeTime(data: ByteArray): MbzDeviceLocalDateTime? {
        if (data.size < 7) return null
        val year = ((data[0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF)
        val month = data[2].toInt() and 0xFF
        val day = data[3].toInt() and 0xFF
        val hour = data[4].toInt() and 0xFF
        val minute = data[5].toInt() and 0xFF
        val second = data[6].toInt() and 0xFF
        return MbzDeviceLocalDateTime.fromWireFieldsOrNull(year, month, day, hour, minute, second)
    }

    private fun formatBytesSpaced(bytes: ByteArray): String =
        bytes.joinToString(" ") { "%02X".format(it.toInt() and 0xFF) }

    /**
     * Log labels only; ids not listed print as Unknown with their hex value.
     */
    private fun dpIdLabel(dpId: Int): String = when (dpId) {
        DP_PLAYBACK_SOURCE -> "Mode"
        DP_MUSIC_SWITCH -> "Music switch"
        DP_MUSIC_CONTROL -> "Music control"
        DP_CLASSIC_BT_STATUS -> "Bluetooth status"
        DP_COUNTDOWN_SETTING -> "Countdown setting"
        DP_COUNTDOWN_REMAINING_SECONDS -> "Countdown remaining"
        DP_CHILD_LOCK -> "Child lock"
        DP_LIGHT_SWITCH -> "Light switch"
        DP_LIGHT_MODE -> "Light mode"
        DP_LIGHT_COLOR -> "Color light selection"
        DP_BRIGHTNESS -> "Brightness"
        DP_COLOR_TEMPERATURE -> "Color temperature"
        DP_VOLUME -> "Volume"
        DP_MUSIC_SELECTION -> "Music selection"
        DP_TIME_CALIBRATION -> "Time calibration"
        DP_SCENE_LAUNCH -> "Scene launch"
        DP_SCENE_SETTINGS -> "Scene settings"
        DP_TRIP_SETTINGS -> "Itinerary settings"
        DP_PREVIEW_SETTINGS -> "Preview"
        DP_DATA_OPERATION -> "Data operation"
        DP_TEMP_HUMIDITY -> "Temperature and humidity"
        DP_REMOVE_BINDING -> "Remove binding"
        DP_TRIP_TRIGGER -> "Trip trigger"
        DP_CHILD_LOCK_LED -> "Child lock LED"
        DP_FIRMWARE_VERSION -> "Firmware version"
        else -> "Unknown(0x%02X)".format(dpId)
    }

    /**
     * Formats a value for logs by its report type byte: RAW as decimal bytes, STRING as text when
     * every byte is printable ASCII, ENUM and BOOL from the first byte, and VALUE as a big-endian
     * Int when four bytes are present.
     */
    private fun formatReportValue(dataType: Int, data: ByteArray): String {
        return when (dataType) {
            DP_TYPE_RAW -> data.joinToString(" ") { (it.toInt() and 0xFF).toString() }
            DP_TYPE_STRING -> {
                if (data.isNotEmpty() && data.all { (it.toInt() and 0xFF) in 32..126 }) {
                    String(data, Charsets.US_ASCII)
                } else {
                    formatBytesSpaced(data)
                }
            }
            DP_TYPE_ENUM -> {
                if (data.isNotEmpty()) {
                    val v = data[0].toInt() and 0xFF
                    "0x%02X (%d)".format(v, v)
                } else {
                    "—"
                }
            }
            DP_TYPE_BOOL -> {
                if (data.isNotEmpty()) {
                    val v = data[0].toInt() and 0xFF
                    "0x%02X (%d)".format(v, v)
                } else {
                    "—"
                }
            }
            DP_TYPE_VALUE -> {
                if (data.size >= 4) {
                    ByteBuffer.wrap(data, 0, 4).order(ByteOrder.BIG_ENDIAN).int.toString()
                } else {
                    data.joinToString(" ") { (it.toInt() and 0xFF).toString() }
                }
            }
            else -> formatBytesSpaced(data)
        }
    }

    private val notifyCallback = object : BleNotifyCallback() {
        override fun onNotifySuccess() {
            logNl("notify enabled (AE02)")
            // The post-connect time sync waits POST_NOTIFY_ENABLE_MS after the subscription
            // succeeds and is skipped if the link dropped in the meantime; its echo then arrives
            // through the new subscription.
            mainHandler.postDelayed(
                {
                    if (currentDevice == null) return@postDelayed
                    // On connect, sync DP 0x0F time calibration.
                    logNl("post-connect: syncDeviceTime() (DP 0x0F time calibration)")
                    syncDeviceTime()
                },
                POST_NOTIFY_ENABLE_MS,
            )
        }
        override fun onNotifyFailure(exception: BleException) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "MBZnightlight: notify failed: $exception")
            // Without notify no reports or echoes can arrive, so the link is dropped and the
            // disconnect callback informs the listener.
            currentDevice?.let { BleManager.getInstance().disconnect(it) }
        }
        override fun onCharacteristicChanged(data: ByteArray) {
            // Any exception from assembly or parsing is logged here instead of escaping into the
            // BLE library's callback.
            runCatching { appendNotifyAndParseFrames(data) }.onFailure {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "MBZnightlight: parse error: ${it.message}")
            }
        }
    }

    private val writeCallback = object : BleWriteCallback() {
        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
            logNlDebug("write ok bytes=${justWrite.joinToString(" ") { "%02X".format(it) }}")
            // DP commands are ACKed by notify echo; see completePendingWriteAndContinue / isNotifyAckForSentWrite.
        }
        // A failed write is only logged; the frame stays pending until the ACK timeout releases
        // the queue.
        override fun onWriteFailure(exception: BleException) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "MBZnightlight: write failed: $exception")
        }
    }

    /**
     * Protocol logging at warning level with the shared prefix; internal, so code elsewhere in the
     * module can log under the same tag.
     */
    internal fun logNl(msg: String) {
        TytoLogger.w(TytoModule.TytoModuleGeneral, "$LOG_PREFIX: $msg")
    }

    /**
     * Debug-level variant, used for per-chunk, per-write and queue tracing.
     */
    private fun logNlDebug(msg: String) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "$LOG_PREFIX: $msg")
    }

    companion object {
        private const val LOG_PREFIX = "MBZnightlight"

        /**
         * Packet size for BleManager's split writes; it equals the MTU of 20 that the connect
         * callback requests.
         */
        private const val MAX_SINGLE_WRITE_BYTES = 20

        /** UI slider drags: write to BLE at most this often. */
        private const val LIGHT_SLIDER_BLE_DEBOUNCE_MS = 1_000L

        /** Default BLE scan timeout in ms. */
        private const val SCAN_TIMEOUT_MS = 60000L

        private const val SIMULATOR_SEARCH_ATTACH_DELAY_MS = 1000L

        /** Delay after notify enable before the post-connect time sync. */
        private const val POST_NOTIFY_ENABLE_MS = 450L

        /** BleManager operate timeout for connect and GATT. */
        private const val OPERATE_TIMEOUT_MS = 5000

        /**
         * GATT service that holds both characteristics; writes go to WRITE_UUID and reports come
         * from NOTIFY_UUID.
         */
        private const val SERVICE_UUID = "0000ffe5-0000-1000-8000-00805f9b34fb"
        private const val WRITE_UUID = "0000ffe9-0000-1000-8000-00805f9b34fb"
        private const val NOTIFY_UUID = "0000ffe8-0000-1000-8000-00805f9b34fb"

        /**
         * Command word of frames the app sends; the device's echo of a command carries
         * CW_BLUETOOTH_REPORT instead, which is how isNotifyAckForSentWrite tells the two apart.
         */
        private const val CW_APP_ECHO = 0x06
        private const val CW_BLUETOOTH_REPORT = 0x07
        /**
         * Every frame starts with these two bytes, and the assembler resynchronises on this pair
         * after noise.
         */
        private const val FRAME_HEADER_1 = 0x55
        private const val FRAME_HEADER_2 = 0xAA

        /**
         * dpId, type and a u16 length: the fixed part before each DP value, both in write frames
         * and in reports.
         */
        private const val DP_ID_LEN_BYTES = 4

        /** Minimum bytes for dpId + dataType + len (length field may say len=0). */
        private const val FRAME_DP_SEGMENT_MIN = DP_ID_LEN_BYTES

        /** Largest DP section accepted from a notify frame. */
        private const val MAX_NOTIFY_DP_SECTION_BYTES = 512

        /** Frame header: 55 AA, version, command word, 2-byte DP section length. */
        private const val FRAME_HEADER_BYTES = 6

        /** Maximum number of itinerary slots (0–5). */
        private const val MAX_TRIP_ITINERARIES = 6

        /** Per-slot wire width for DP 0x12 parsing. */
        private const val TRIP_WIRE_BYTES = 21

        /** Scene wire body length for DP 0x14, starting with the program index. */
        private const val SCENE_WIRE_BYTES = 14

        /** Minimum DP 0x13 report length for a preview snapshot. */
        private const val PREVIEW_REPORT_DATA_BYTES = 14

        /**
         * DP ids shared by the write helpers, the report dispatch in applyReportDp and dpIdLabel,
         * so changing one changes both directions.
         */
        private const val DP_PLAYBACK_SOURCE = 0x01
        private const val DP_MUSIC_SWITCH = 0x02
        private const val DP_MUSIC_CONTROL = 0x03
        private const val DP_CLASSIC_BT_STATUS = 0x04
        private const val DP_COUNTDOWN_SETTING = 0x05
        private const val DP_COUNTDOWN_REMAINING_SECONDS = 0x06
        private const val DP_CHILD_LOCK = 0x07
        private const val DP_LIGHT_SWITCH = 0x08
        private const val DP_LIGHT_MODE = 0x09
        private const val DP_LIGHT_COLOR = 0x0A
        private const val DP_BRIGHTNESS = 0x0B
        private const val DP_COLOR_TEMPERATURE = 0x0C
        private const val DP_VOLUME = 0x0D
        private const val DP_MUSIC_SELECTION = 0x0E
        private const val DP_TIME_CALIBRATION = 0x0F
        private const val DP_SCENE_LAUNCH = 0x10
        private const val DP_SCENE_SETTINGS = 0x11
        private const val DP_TRIP_SETTINGS = 0x12
        private const val DP_PREVIEW_SETTINGS = 0x13

        /** Ack wait before dropping the frame and sending the next queued command. */
        private const val WRITE_ACK_TIMEOUT_MS = 2000L

        private const val DP_DATA_OPERATION = 0x14
        private const val DP_TEMP_HUMIDITY = 0x15
        private const val DP_REMOVE_BINDING = 0x16
        private const val DP_TRIP_TRIGGER = 0x17
        private const val DP_CHILD_LOCK_LED = 0x20
        private const val DP_FIRMWARE_VERSION = 0x30

        /**
         * Type byte written after each dpId; reports carry the same codes, which formatReportValue
         * uses to pick a log format.
         */
        private const val DP_TYPE_RAW = 0x00
        private const val DP_TYPE_VALUE = 0x02
        private const val DP_TYPE_STRING = 0x03
        private const val DP_TYPE_BOOL = 0x01
        private const val DP_TYPE_ENUM = 0x04

        /**
         * First byte of a DP 0x14 value and the kind bytes that follow it; scenes and trips use
         * different kinds, while the delete methods write opcode 2 inline.
         */
        private const val DATA_OP_MODIFY = 1
        private const val DATA_OP_SCENE_KIND = 0
        private const val DATA_OP_TRIP_KIND = 2

        private const val MUSIC_CONTROL_PREVIOUS_WIRE = 0
        private const val MUSIC_CONTROL_NEXT_WIRE = 1

        /**
         * Brightness sent when the stored UI value is 0 or negative.
         */
        private const val WIRE_BRIGHTNESS_DEFAULT = 505

        /**
         * Version byte written into every frame; an echo must carry the same value to count as an
         * ACK.
         */
        private const val EDITION = 0

        /** Max wait for the DP 0x0F echo after a manual time sync. */
        private const val DEVICE_TIME_READ_TIMEOUT_MS = 3000L
    }
}
